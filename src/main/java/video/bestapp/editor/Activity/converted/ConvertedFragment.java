/*
 * Hosts two list tabs, video and audio, in a ViewPager joined to a TabLayout, with an options menu
 * for searching and sorting. onCreateView reuses or creates the two list fragments, then
 * setupPager adds them video first, so page 0 is video and page 1 is audio. The menu handlers rely
 * on that order to pick which list to act on. Search text goes to the current tab's adapter
 * filter, and each sort choice is stored in Preferences before the current tab re-sorts.
 */
package video.bestapp.editor.Activity.converted;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import video.bestapp.editor.Activity.converted.chooser.AudioFileFragment;
import video.bestapp.editor.Activity.converted.chooser.VideoFileFragment;
import video.bestapp.editor.Activity.pager.TabPagerAdapter;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;

public class ConvertedFragment extends Fragment {

    private View rootView;
    private ViewPager viewPager;
    private VideoFileFragment videoList;
    private AudioFileFragment audioList;
    private TabLayout tabs;
    /**
     * Page opened first. It is 0 (video) unless the arguments carry a "pagerPosition".
     */
    private int currentPage = 0;

    private void setupPager(ViewPager viewPager) {
        // The child fragment manager is used because the pages are nested inside this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(videoList, getResources().getString(R.string.video));
        adapter.addFragment(audioList, getResources().getString(R.string.audio));
        viewPager.setAdapter(adapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt falls back to 0 when the key is absent, so arguments without "pagerPosition"
            // still open the video tab.
            currentPage = bundle.getInt("pagerPosition", 0);
        }
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call, neither onCreateOptionsMenu nor onOptionsItemSelected runs for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sort, menu);
        MenuItem searchItem = menu.findItem(R.id.search_action);

        final SearchView searchView = (SearchView) MenuItemCompat
                .getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.search));

        try {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only drops focus, which hides the keyboard; filtering has already
                    // happened on each text change.
                    searchView.clearFocus();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.e("Search", "" + newText);
                    try {
                        // filter the list shown on the current tab
                        if (viewPager.getCurrentItem() == 0) {
                            // While a tab's adapter is still null, the typed text is ignored for
                            // that tab.
                            if (videoList.adapter != null) {
                                // After trim, a query of only spaces becomes empty, and every path
                                // contains the empty string, so the full list returns.
                                videoList.adapter.getFilter().filter(newText.trim());
                            }
                        } else {
                            if (audioList.adapter != null) {
                                audioList.adapter.getFilter().filter(newText.trim());
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Returning false leaves the SearchView free to run its own default handling
                    // too.
                    return false;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The sort codes shared with Preferences are 0 for date taken, 1 for name and 2 for size.
        // Any other stored value leaves no sort item checked.
        int sortBy = Preferences.getSortBy(getActivity());
        boolean sortAscending = Preferences.isSortAscending(getActivity());

        switch (sortBy) {
            case 0:
                menu.findItem(R.id.date_taken_sort_action).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.name_sort_action).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.size_sort_action).setChecked(true);
                break;
            default:
                break;
        }

        // The ascending item is a separate checkbox, independent of which sort key is checked.
        menu.findItem(R.id.ascending_sort_action).setChecked(sortAscending);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each sort item stores its code and then re-sorts only the visible tab. The other tab is
        // not refreshed here.
        switch (item.getItemId()) {
            case R.id.name_sort_action:
                item.setChecked(true);
                Preferences.setSortBy(getActivity(), 1);
                if (viewPager.getCurrentItem() == 0)
                    videoList.showSortedMedia();
                else
                    audioList.showSortedMedia();
                break;
            case R.id.date_taken_sort_action:
                item.setChecked(true);
                Preferences.setSortBy(getActivity(), 0);
                if (viewPager.getCurrentItem() == 0)
                    videoList.showSortedMedia();
                else
                    audioList.showSortedMedia();
                break;
            case R.id.size_sort_action:
                item.setChecked(true);
                Preferences.setSortBy(getActivity(), 2);
                if (viewPager.getCurrentItem() == 0)
                    videoList.showSortedMedia();
                else
                    audioList.showSortedMedia();
                break;
            case R.id.ascending_sort_action:
                // The checkbox is toggled by hand, and the new checked state is what gets stored,
                // so the menu and Preferences agree.
                item.setChecked(!item.isChecked());
                Preferences.setSortAscending(getActivity(), item.isChecked());
                if (viewPager.getCurrentItem() == 0)
                    videoList.showSortedMedia();
                else
                    audioList.showSortedMedia();
                break;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both lists must exist before setupPager adds them. The pager shows the pages that the
        // child fragment manager still holds (after a recreation) instead of new ones, so those
        // become the lists.
        videoList = new VideoFileFragment();
        audioList = new AudioFileFragment();
        for (Fragment kept : getChildFragmentManager().getFragments()) {
            if (kept instanceof VideoFileFragment) videoList = (VideoFileFragment) kept;
            if (kept instanceof AudioFileFragment) audioList = (AudioFileFragment) kept;
        }

        rootView = inflater.inflate(R.layout.converted_av, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        setupPager(viewPager);
        tabs = rootView.findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run after
        // setupPager has set one.
        tabs.setupWithViewPager(viewPager);
        return rootView;
    }
}
