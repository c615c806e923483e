/*
 * Drives the three-step join. The gallery page chooses clips into
 * MergeGalleryFragment.selectedVideos, updateOrder carries that choice into the order page's
 * videoList, and the details page reads that list to build the job. The crop card sits over the
 * pages: loadSourceFile copies the clip's kept range into cropRange, the range bar edits that
 * copy, and only hideCropPanel stores it in MergeGalleryFragment.ranges. Both lists and the range
 * map are static and shared by the fragments, which is why onCreate empties the gallery's list and
 * map first.
 */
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
import video.bestapp.editor.Video_Trimmer.interfaces.OnRangeSeekBarListener;
import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;
import video.bestapp.editor.databinding.MergeActivityBinding;
import video.bestapp.editor.model.VideoProperties;

/**
 * Join videos (home tile "7"): three pages that don't swipe, chosen by the tabs and the next
 * button: the gallery (MergeGalleryFragment), the order of the chosen clips
 * (VideoSelectedFragment) and the output's details with the save buttons (MergeInfoFragment).
 * The crop card plays one chosen clip, and Add keeps the range set on its range bar for that clip.
 */
public class MergeActivity extends BaseActivity {
    public MergeActivityBinding binding;
    public MergeGalleryFragment stepOneFragment;
    VideoSelectedFragment stepTwoFragment;
    MergeInfoFragment stepThreeFragment;
    /** The crop card's range in percent of the clip, as the range bar reports it. */
    float[] cropRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.merge_activity);
        binding.setActivity(this);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A visit starts with nothing chosen, and the next button waits below the screen
        // (displayHeight is the screen height) until VideoSelectedFragment moves it up for two clips.
        MergeGalleryFragment.selectedVideos.clear();
        MergeGalleryFragment.ranges.clear();
        binding.fab.setTranslationY(displayHeight);
        stepOneFragment = new MergeGalleryFragment();
        stepTwoFragment = new VideoSelectedFragment();
        stepThreeFragment = new MergeInfoFragment();
        // getItem returns the instances held in the fields, so the activity can call showInfo and
        // updateSelection on the fragments the pager shows.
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
        binding.timeLineBar.addOnRangeSeekBarListener(new OnRangeSeekBarListener() {
            @Override
            public void onRangeInit(RangeSeekBarView rangeSeekBar, int index, float value) {
            }

            @Override
            public void onRangeSeek(RangeSeekBarView rangeSeekBar, int index, float value) {
                // index is the thumb, 0 for the start and 1 for the end. Because cropRange is the
                // card's own array, seeking changes no stored range until Add.
                cropRange[index] = value;
            }

            @Override
            public void onRangeSeekStart(RangeSeekBarView rangeSeekBar, int index, float value) {
            }

            @Override
            public void onRangeSeekStop(RangeSeekBarView rangeSeekBar, int index, float value) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back key.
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
        // With fewer than two clips the call does nothing. For example, one chosen clip and a
        // press of next on the order page leave the pager on page 1.
        if (MergeGalleryFragment.selectedVideos.size() >= 2) {
            // The order is refreshed before showInfo, because showInfo reads videoList.
            updateOrder();
            stepThreeFragment.showInfo();
            binding.viewPager.setCurrentItem(2);
        }
    }

    public void goToNextStep() {
        // From the gallery, next goes to the order page; from the order or details page, it tries
        // the details page.
        if (binding.viewPager.getCurrentItem() == 0) {
            showSecondPage();
        } else {
            showThirdPageIfReady();
        }
    }

    /**
     * Plays a chosen clip (the order page's selectedPosition) in the crop card, its range bar at
     * the range kept for it, else the whole clip.
     */
    public void loadSourceFile(String path) {
        // The range key is the order page's entry at selectedPosition, not the path argument; the
        // path only sets the title and what plays.
        float[] range = MergeGalleryFragment.ranges.get(VideoSelectedFragment.videoList.get(stepTwoFragment.selectedPosition));
        // Cloning means moving the thumbs can't alter the kept array. A clip never trimmed starts
        // at 0 to 100.
        cropRange = range == null ? new float[]{0, 100} : range.clone();
        binding.timeLineBar.setThumbValue(0, cropRange[0]);
        binding.timeLineBar.setThumbValue(1, cropRange[1]);
        // Redrawn once, after both thumbs are set.
        binding.timeLineBar.refresh();
        binding.txtTitle.setText(new File(path).getName());
        binding.rlDimmed.setVisibility(View.VISIBLE);
        binding.cardCrop.setVisibility(View.VISIBLE);
        binding.timeLineView.setVideo(Uri.parse(path));
        binding.videoView.setVideoURI(Uri.parse(path));
        binding.videoView.start();
    }

    /**
     * Add: the clip joins with the range set on the card.
     */
    public void hideCropPanel() {
        // Stores the card's array itself, and the next loadSourceFile clones it again. For
        // example, thumbs at 10 and 60 on a 20 s clip keep {10, 60}, which
        // MergeInfoFragment.rangeOf turns into 2 s to 12 s.
        MergeGalleryFragment.ranges.put(VideoSelectedFragment.videoList.get(stepTwoFragment.selectedPosition), cropRange);
        onMergeClick();
    }

    /**
     * Back: closes the card, the clip's range unchanged.
     */
    public void onMergeClick() {
        // Playback stops before the card hides, so the clip doesn't keep playing unseen.
        binding.videoView.stopPlayback();
        binding.rlDimmed.setVisibility(View.GONE);
        binding.cardCrop.setVisibility(View.GONE);
    }

    /**
     * The order page's list (after its add tile) keeps the order the user gave it: clips no longer
     * chosen leave it and newly chosen ones are added at its end.
     */
    private void updateOrder() {
        // subList is a view, so retainAll and add change videoList itself; index 0, the add tile,
        // is left out, and adds land at the list's end.
        List<VideoProperties> clips = VideoSelectedFragment.videoList.subList(1, VideoSelectedFragment.videoList.size());
        clips.retainAll(MergeGalleryFragment.selectedVideos);
        for (VideoProperties video : MergeGalleryFragment.selectedVideos) {
            // For example, order [B, A] with choice [A, B, C] gives [B, A, C], and order [B, A]
            // with choice [A, C] gives [A, C].
            if (!clips.contains(video)) {
                clips.add(video);
            }
        }
        // Notified once, after both the removals and the additions.
        VideoSelectedFragment.selectedAdapter.notifyDataSetChanged();
    }
}
