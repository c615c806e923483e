/*
 * Opens GIFTrimmerActivity on clips made by FFmpeg, sets the two range thumbs by calling
 * onRangeSeek directly, and checks the GIF the queue writes. The normal button queues the range at
 * the source rate. The advance button goes through GIFGridView, whose reverse order is checked by
 * frame brightness on a clip that fades from black to white. A still image without a duration must
 * raise the trim toast. The queue is emptied before each test so runQueued sees only the row the
 * test created.
 */
package video.bestapp.editor.Activity.GIFConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import video.bestapp.editor.R;
import video.bestapp.editor.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class GIFTrimmerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void emptyQueue() throws Exception {
        TestMedia.clearQueue();
    }

    /** Opens the screen on the clip and waits for the probe to set the range. */
    private GIFTrimmerActivity open(File clip) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GIFTrimmerActivity.class).putExtra("path", clip.getPath());
        GIFTrimmerActivity activity = Robolectric.buildActivity(GIFTrimmerActivity.class, intent).setup().get();
        // The time selection text fills in only after the clip is probed; until then the range is
        // unset and the thumbs would have nothing to map onto.
        TestMedia.idleUntil(() -> activity.binding.textTimeSelection.getText().length() > 0);
        return activity;
    }

    @Test
    public void normalQueuesAGifWithTheRangesFrames() throws Exception {
        File clip = TestMedia.make(tmp.getRoot(), "clip.mp4", "testsrc=size=160x120:rate=10:duration=3", null);
        GIFTrimmerActivity trimmer = open(clip);
        trimmer.onRangeSeek(trimmer.binding.timeLineBar, 0, 34f); // 1.02 s
        trimmer.onRangeSeek(trimmer.binding.timeLineBar, 1, 70f); // 2.1 s
        // The normal export queues the job directly, with no intermediate screen, so runQueued can
        // run it at once.
        trimmer.binding.txtNormal.performClick();

        File gif = new File(TestMedia.runQueued().VideoDestinationPath);
        assertTrue(gif.getName().startsWith("clip") && gif.getName().endsWith(".gif"));
        assertEquals("10", TestMedia.probe(gif, "stream=nb_read_frames", "v")); // 1 s (whole seconds) at 10 fps
    }

    @Test
    public void advanceReverseGifRunsFromTheRangesEndToItsStart() throws Exception {
        // Black fading to white over 3 s: a frame's brightness tells its time.
        File clip = TestMedia.make(tmp.getRoot(), "fade.mp4", "color=c=white:size=160x120:rate=10:duration=3,fade=in:st=0:d=3", null);
        GIFTrimmerActivity trimmer = open(clip);
        trimmer.onRangeSeek(trimmer.binding.timeLineBar, 0, 34f); // 1.02 s
        trimmer.onRangeSeek(trimmer.binding.timeLineBar, 1, 70f); // 2.1 s
        trimmer.binding.txtAdvance.performClick();
        // The advance export extracts frames before it opens the grid, so the test waits for the
        // launch without consuming the intent.
        TestMedia.idleUntil(() -> shadowOf(trimmer).peekNextStartedActivity() != null);

        GIFGridView grid = Robolectric.buildActivity(GIFGridView.class, shadowOf(trimmer).getNextStartedActivity()).setup().get();
        // The range becomes whole seconds: 1.02 s to 2.1 s is kept as 1 s, extracted at 100 frames
        // a second, so close to 100 files.
        int frames = grid.displayedFiles.size();
        assertEquals(100, frames, 3); // 1 s (whole seconds) at 100 frames a second
        grid.findViewById(R.id.txtreverse).performClick();
        // Reversing reorders the frames without adding or dropping any.
        assertEquals(frames, grid.displayedFiles.size());
        grid.findViewById(R.id.fabright).performClick();

        File gif = new File(TestMedia.runQueued().VideoDestinationPath);
        // The GIF holds exactly the frames the grid showed, so none were lost while encoding.
        assertEquals(String.valueOf(frames), TestMedia.probe(gif, "stream=nb_read_frames", "v"));
        // Index -1 reads the last frame, and [0] is its first channel, which rises with brightness
        // on the grey fade.
        int first = TestMedia.pixel(gif, 0)[0], last = TestMedia.pixel(gif, -1)[0];
        // After reversing, the first frame comes from about 2 s of a 3 s fade to 255 (about 170)
        // and the last from about 1 s (about 85); the bounds allow for encoding loss.
        assertTrue(first + " at 2 s", first > 140 && first < 200);
        assertTrue(last + " at 1 s", last > 60 && last < 110);
    }

    @Test
    public void aStillWithoutDurationShowsTheToast() throws Exception {
        // A single red frame written as PNG has no duration, so the probe cannot set a range.
        File still = TestMedia.make(tmp.getRoot(), "still.png", "color=c=red:size=64x48", null, "-frames:v", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GIFTrimmerActivity.class).putExtra("path", still.getPath());
        GIFTrimmerActivity activity = Robolectric.buildActivity(GIFTrimmerActivity.class, intent).setup().get();
        String message = activity.getString(R.string.cut_Trim_video);
        TestMedia.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }
}
