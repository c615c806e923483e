/*
 * Trimming tests, plus the start and runQueued helpers that AudioTest and SpeedReverseTest share.
 * start empties the task queue and opens a screen with the file in its "path" extra. runQueued
 * then runs the single queued row and checks the output's length within 0.25 s. It also checks
 * that the screen went on to an activity with navigatePosition 1. The tests cut 4 s clips at 25
 * and 75 down to 2 s, and check that a file that does not probe closes the trimmer with a failure
 * toast.
 */
package video.bestapp.editor.Video_Trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.bestapp.editor.TestMedia.clip;
import static video.bestapp.editor.TestMedia.duration;
import static video.bestapp.editor.TestMedia.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import video.bestapp.editor.Activity.Trim_Video.Trim_Video;
import video.bestapp.editor.R;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.model.TaskModel;

@RunWith(RobolectricTestRunner.class)
public class TrimTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the screen on the file, the task queue emptied first. */
    static <T extends Activity> T start(Class<T> screen, File file) {
        // Emptying the queue here keeps TestMedia.runQueued's one-row check true for the screen
        // opened next.
        TestMedia.clearQueue();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("path", file.getPath());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The queued row runs into a file of about the given seconds, and the task queue opened. */
    static File runQueued(Activity screen, double seconds) throws Exception {
        TaskModel task = TestMedia.runQueued();
        File output = new File(task.VideoDestinationPath);
        // The output must last within 0.25 s of the expected length, e.g. 1.75 to 2.25 s for 2.
        assertEquals(seconds, duration(output), 0.25);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getIntExtra's default of 0 makes a missing extra fail this check.
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("navigatePosition", 0));
        return output;
    }

    @Test
    public void trimmerQueuesTheRangeBetweenTheThumbs() throws Exception {
        TrimmerActivity screen = start(TrimmerActivity.class, clip(tmp.getRoot(), "clip.mp4", 4));
        idleUntil(() -> screen.binding.textTimeSelection.getText().length() > 0);
        // Thumbs at 25 and 75 on the 4 s clip keep the middle 2 s, which runQueued checks below.
        screen.onRangeSeek(screen.binding.timeLineBar, 0, 25);
        screen.onRangeSeek(screen.binding.timeLineBar, 1, 75);
        screen.binding.txtDone.performClick();
        assertTrue(runQueued(screen, 2).getName().endsWith(".mp4"));
    }

    @Test
    public void trimVideoQueuesTheRangeOfTheBars() throws Exception {
        Trim_Video screen = start(Trim_Video.class, clip(tmp.getRoot(), "clip.mp4", 4));
        idleUntil(() -> ((TextView) screen.findViewById(R.id.txt_duration)).getText().length() > 0);
        ((SeekBar) screen.findViewById(R.id.seekbar_start)).setProgress(25);
        ((SeekBar) screen.findViewById(R.id.seekbar_end)).setProgress(75);
        // With the bars at 25 and 75 on a 4 s clip, the queued cut is expected to last 2 s.
        screen.findViewById(R.id.cardview_convert).performClick();
        runQueued(screen, 2);
    }

    @Test
    public void aFileThatDoesNotProbeClosesTheTrimmer() throws Exception {
        File bad = tmp.newFile("bad.mp4");
        // A text file under an .mp4 name cannot be probed; the wait ends once the screen finishes,
        // and it must show the convertion_is_fail toast.
        Files.write(bad.toPath(), "not a video".getBytes());
        TrimmerActivity screen = start(TrimmerActivity.class, bad);
        idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.convertion_is_fail), ShadowToast.getTextOfLatestToast());
    }
}
