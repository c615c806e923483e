package video.bestapp.editor.VideoJoiner.Home;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.util.List;

import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.MergeActivityBinding;
import video.bestapp.editor.model.VideoProperties;

/**
 * Join videos (home tile "7"): three pages that don't swipe, chosen by the tabs and the next
 * button: the gallery (MergeGalleryFragment), the order of the chosen clips
 * (VideoSelectedFragment) and the output's details with the save buttons (MergeInfoFragment).
 * The crop card plays one chosen clip.
 */
public class MergeActivity extends BaseActivity {
    public MergeActivityBinding binding;
    public MergeGalleryFragment stepOneFragment;
    VideoSelectedFragment stepTwoFragment;
    MergeInfoFragment stepThreeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.merge_activity);
        binding.setActivity(this);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A visit starts with nothing chosen, and the next button waits below the screen
        // (themeId is the screen height) until VideoSelectedFragment moves it up for two clips.
        MergeGalleryFragment.selectedVideos.clear();
        binding.fab.setTranslationY(themeId);
        stepOneFragment = new MergeGalleryFragment();
        stepTwoFragment = new VideoSelectedFragment();
        stepThreeFragment = new MergeInfoFragment();
        final Fragment[] pages = {stepOneFragment, stepTwoFragment, stepThreeFragment};
        // All three pages stay alive, so the order page keeps its list while the gallery shows.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showFirstPage() {
        binding.viewPager.setCurrentItem(0);
    }

    public void showSecondPage() {
        updateOrder();
        binding.viewPager.setCurrentItem(1);
    }

    /**
     * The details page needs two clips at least.
     */
    public void showThirdPageIfReady() {
        if (MergeGalleryFragment.selectedVideos.size() >= 2) {
            updateOrder();
            stepThreeFragment.showInfo();
            binding.viewPager.setCurrentItem(2);
        }
    }

    public void goToNextStep() {
        if (binding.viewPager.getCurrentItem() == 0) {
            showSecondPage();
        } else {
            showThirdPageIfReady();
        }
    }

    /**
     * Plays a chosen clip in the crop card.
     */
    public void loadSourceFile(String path) {
        binding.txtTitle.setText(new File(path).getName());
        binding.rlDimmed.setVisibility(View.VISIBLE);
        binding.cardCrop.setVisibility(View.VISIBLE);
        binding.timeLineView.setVideo(Uri.parse(path));
        binding.videoView.setVideoURI(Uri.parse(path));
        binding.videoView.start();
    }

    public void hideCropPanel() {
        binding.videoView.stopPlayback();
        binding.rlDimmed.setVisibility(View.GONE);
        binding.cardCrop.setVisibility(View.GONE);
    }

    public void onMergeClick() {
        hideCropPanel();
    }

    /**
     * The order page's list (after its add tile) keeps the order the user gave it: clips no longer
     * chosen leave it and newly chosen ones are added at its end.
     */
    private void updateOrder() {
        List<VideoProperties> clips = VideoSelectedFragment.videoList.subList(1, VideoSelectedFragment.videoList.size());
        clips.retainAll(MergeGalleryFragment.selectedVideos);
        for (VideoProperties video : MergeGalleryFragment.selectedVideos) {
            if (!clips.contains(video)) {
                clips.add(video);
            }
        }
        VideoSelectedFragment.selectedAdapter.notifyDataSetChanged();
    }
}
