package video.bestapp.editor.audio;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.Video_Gallary.MediaModel;
import video.bestapp.editor.Video_Gallary.adapter.AudioAdapter;
import video.bestapp.editor.Video_Trimmer.AudioTrimmerActivity;
import video.bestapp.editor.sort.MediaSortComparators;

/**
 * Shows the device's music files in a two-column grid, sorted by the stored audio sort preference
 * and filtered by the search box. Tapping a non-empty file opens AudioTrimmerActivity with its
 * path in the "path" extra.
 */
public class AudioChooserFragment extends Fragment implements AudioAdapter.AudioItemClickListener {
    public ArrayList<String> paths = new ArrayList<>();
    public Cursor cursor;
    public int columnIndex;
    public ArrayList<MediaModel> mediaList;
    private LinearLayout progressLayout;
    public AudioAdapter adapter;
    private TextView emptyMessage;
    private RecyclerView recyclerView;
    public View rootView;
    /**
     * sort
     */
    private int sortType;
    private boolean ascending;
    public static boolean enabled = true;


    public AudioChooserFragment() {
        // The instance is kept across configuration changes, so rootView, mediaList and adapter
        // survive and onCreateView reuses the existing view instead of reloading.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    // loads the audio from the system.
    public void loadAudio() {
        try {
            String[] projection = {
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION
            };
            // Rows whose IS_MUSIC flag is 0 are left out of the query.
            String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
            // Any exception from the query or from reading the rows, a null cursor included, is
            // printed and not rethrown; the progress indicator then gives way to the empty message.
            cursor = getActivity().getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
            // read the audio files from the obtained cursor.
            readAudioFiles();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
            emptyMessage.setText(getString(R.string.no_audio));
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Positions refer to the adapter's displayed, possibly filtered, list, so the item is
        // looked up there. mediaList keeps the full list for a later sort.
        ArrayList<MediaModel> displayedMedia = adapter.displayedMedia;
        File f = new File(displayedMedia.get(position).path);
        long length = f.length();
        // File.length() is 0 for missing or empty files. Taps on those start nothing.
        if (length != 0) {
            Intent intent = new Intent(getActivity(), AudioTrimmerActivity.class);
            intent.putExtra("path", displayedMedia.get(position).path);
            startActivity(intent);
        }
    }

    // reads the audio files from the cursor obtained.
    public void readAudioFiles() {
        // gets the total number of audio in the system.
        int totalAudio = cursor.getCount();
        //check if there are any audios in external storage of user
        if (totalAudio > 0) {
            emptyMessage.setVisibility(View.GONE);
        /* Get the column from the actual cursor and move to the first row in the cursor. */
            columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            cursor.moveToFirst();
        /* Iterate over all the audios in the system. */
            mediaList = new ArrayList<>();
            for (int i = 0; i < totalAudio; i++) {
            /* goto a specific position in the cursor. */
                cursor.moveToPosition(i);
                String data = cursor.getString(columnIndex);
                Long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                File f = new File(data);
                // Only existing, non-empty regular files are kept, so mediaList can end up shorter
                // than totalAudio, or even empty.
                if (f.isFile() && f.length() > 0) {
                /* add the audio data to the media list to be used later on. */
                    mediaList.add(new MediaModel(data, false, albumId, true));
                }
            }

            // For an empty list sortAndDisplay returns without touching the views.
            sortAndDisplay();
        }
        if (mediaList == null || mediaList.isEmpty()) {
            // No rows, or none of them an existing non-empty file: the progress indicator is
            // hidden and the empty message is shown instead.
            progressLayout.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
            // set the message to be showed if the user does not have any audio files in the phone.
            emptyMessage.setText(getString(R.string.no_audio));
        }
    }

    //method to sort and display the audiolist
    public void sortAndDisplay() {
        // With an empty list, or none loaded yet, no adapter is created, so adapter stays null and
        // the search handler skips filtering.
        if (mediaList != null && mediaList.size() > 0) {
            // Codes match the ones written in onOptionsItemSelected. Any other value leaves the
            // list in cursor order.
            int sortBy = Preferences.getSortByAudio(getActivity());
            // get the type of the sort i.e. ascending or descending and save it in the ascending variable.
            ascending = Preferences.isSortAscending(getActivity());
            // get the comparators for sort.
            MediaSortComparators comparators = new MediaSortComparators(ascending);

            switch (sortBy) {

                case 0:
                    // sort the list via date taken.
                    Collections.sort(mediaList, comparators.dateComparator());
                    break;
                case 1:
                    // sort the list via name.
                    Collections.sort(mediaList, comparators.nameComparator());
                    break;
                case 2:
                    // sort the list via size taken.
                    Collections.sort(mediaList, comparators.sizeComparator());
                    break;
            }
            // A fresh adapter is built on every sort, so the click listener must be registered
            // again, and a search filter on the previous adapter does not carry over.
            adapter = new AudioAdapter(getActivity());
            adapter.useFileThumbnails = false;
            progressLayout.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
            adapter.setMedia(mediaList);
            registerItemClickListener();
        }
    }

    public void registerItemClickListener() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_sort, menu);
        final MenuItem menuItem = menu.findItem(R.id.search_action);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering already happens on each text change, so submit only drops focus.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e("Search", "" + newText);
                try {
                    // adapter is null until the list has loaded. Text typed before that is
                    // ignored.
                    if (adapter != null)
                        adapter.getFilter().filter(newText.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the SearchView's default handling of text changes in
                // place.
                return false;
            }
        });
        // Menu checks are set from the stored preferences, not from the current list order.
        sortType = Preferences.getSortByAudio(getActivity());
        ascending = Preferences.isSortAscending(getActivity());
        switch (sortType) {
            case 0:
                menu.findItem(R.id.date_taken_sort_action).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.name_sort_action).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.size_sort_action).setChecked(true);
                break;
        }
        menu.findItem(R.id.ascending_sort_action).setChecked(ascending);
        super.onCreateOptionsMenu(menu, menuInflater);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // if there is no view already inflated then the first time the view
        // hierarchy is inflated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.gallery_view_grid_layout_media_chooser, container, false);
            progressLayout = rootView.findViewById(R.id.linear_progress);
            // The progress indicator stays visible until a non-empty list is shown or the empty
            // message replaces it.
            progressLayout.setVisibility(View.VISIBLE);
            recyclerView = rootView.findViewById(R.id.recycleview);
            RecyclerView.LayoutManager layoutManager =
                    new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
            emptyMessage = rootView.findViewById(R.id.tv_empty_list_msg);

            // reset the audio sort type to size.
            Preferences.setSortByAudio(getActivity(), 2);
            // Because the sort preference is forced to size just above, every newly created view
            // starts sorted by size. The load runs 1000 ms later on this thread's looper, and the
            // query runs on that thread too.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadAudio();
                }
            }, 1000);
            // load the audio files from the system.
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // settings in case the user selects any option from the fragment's options menu.
        switch (item.getItemId()) {
            case R.id.date_taken_sort_action:
                // Each sort item saves its code and re-sorts the current list right away.
                item.setChecked(true);
                Preferences.setSortByAudio(getActivity(), 0);
                sortAndDisplay();
                break;

            case R.id.name_sort_action:
                item.setChecked(true);
                Preferences.setSortByAudio(getActivity(), 1);
                sortAndDisplay();
                break;

            case R.id.size_sort_action:
                item.setChecked(true);
                Preferences.setSortByAudio(getActivity(), 2);
                sortAndDisplay();
                break;

            case R.id.ascending_sort_action:
                // The checked state is flipped by hand and the new value is saved before
                // re-sorting, so the stored direction follows the checkbox.
                item.setChecked(!item.isChecked());
                Preferences.setSortAscending(getActivity(), item.isChecked());
                sortAndDisplay();
                break;
        }

        // Handled items still go to super, which returns false, so the selection is not reported
        // as consumed.
        return super.onOptionsItemSelected(item);
    }

}
