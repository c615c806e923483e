/*
 * Checks the speed screen, the reverse screen and RangeTrimmerActivity.atempo. The first two tests
 * open a screen on a 2 s clip with TrimTest.start and wait for its probe through awaitProbe. They
 * then set the speed or range, tap done, and check the queued output with TrimTest.runQueued. The
 * reverse test also compares small frames of the output against frames of the source. The last
 * test calls atempo directly, with no screen.
 */
package video.bestapp.editor.Video_Trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.bestapp.editor.TestMedia.clip;
import static video.bestapp.editor.TestMedia.frame;
import static video.bestapp.editor.TestMedia.idleUntil;
import static video.bestapp.editor.Video_Trimmer.TrimTest.runQueued;
import static video.bestapp.editor.Video_Trimmer.TrimTest.start;

import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.bestapp.editor.Activity.Slow_Fast_Video.Slow_Fast_Video;
import video.bestapp.editor.R;
import video.bestapp.editor.ReverseVideo.ReverseTrimmerActivity;

@RunWith(RobolectricTestRunner.class)
public class SpeedReverseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void awaitProbe(RangeTrimmerActivity screen) throws Exception {
        idleUntil(() -> ((TextView) screen.findViewById(R.id.textTimeSelection)).getText().length() > 0);
    }

    @Test
    public void twiceAsFastHalvesAndHalfSpeedDoubles() throws Exception {
        File source = clip(tmp.getRoot(), "clip.mp4", 2);
        // The arrays go in pairs: 2x fast should turn the 2 s clip into 1 s, and 2x slow should
        // turn it into 4 s.
        int[] labels = {R.id.f2x, R.id.s2x};
        double[] seconds = {1, 4};
        for (int i = 0; i < labels.length; i++) {
            // Each round opens a new screen, and start empties the queue so runQueued sees only
            // that round's row.
            Slow_Fast_Video screen = start(Slow_Fast_Video.class, source);
            awaitProbe(screen);
            screen.findViewById(labels[i]).performClick();
            // The speed label must end with the tapped button's own text.
            assertTrue(((TextView) screen.findViewById(R.id.txtspeed)).getText().toString().endsWith(
                    ((TextView) screen.findViewById(labels[i])).getText().toString()));
            screen.findViewById(R.id.txtdone).performClick();
            runQueued(screen, seconds[i]);
        }
    }

    @Test
    public void reverseWritesTheRangeBackwards() throws Exception {
        File source = clip(tmp.getRoot(), "clip.mp4", 2);
        ReverseTrimmerActivity screen = start(ReverseTrimmerActivity.class, source);
        awaitProbe(screen);
        screen.findViewById(R.id.imgsetting).performClick();
        // The tap on the settings icon opens a PopupWindow, and its content view holds the
        // reverse-audio box and its done button.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.chkreverseaudio).performClick();
        popup.findViewById(R.id.txtdone).performClick();
        // The bar argument is null here, so the screen's onRangeSeek is used without a bar.
        screen.onRangeSeek(null, 0, 25);
        screen.onRangeSeek(null, 1, 75);
        screen.findViewById(R.id.txtdone).performClick();
        // The span from 25 to 75 of the 2 s clip is expected to last 1 s.
        File output = runQueued(screen, 1);
        // 0.5 s to 1.5 s at 25 fps holds frames 13 to 37: the output starts with the last.
        byte[] first = frame(output, 0, "16:12"), last = frame(source, 37, "16:12"), start = frame(source, 13, "16:12");
        // If the first output frame is closer to source frame 37 than to frame 13, the range was
        // written backwards.
        assertTrue(difference(first, last) < difference(first, start));
    }

    private static long difference(byte[] a, byte[] b) {
        long sum = 0;
        // The sum adds the unsigned byte differences over a's length, so b must be at least as
        // long; both frames here are 16:12, 576 bytes each.
        for (int i = 0; i < a.length; i++) sum += Math.abs((a[i] & 255) - (b[i] & 255));
        return sum;
    }

    @Test
    public void atempoIsChainedOutsideHalfToTwice() {
        // Each atempo step stays within 0.5 to 2.0: 4 is 2.0 × 2.0, 3 is 2.0 × 1.5, 0.25 is 0.5 ×
        // 0.5, and 0.75 needs one step.
        assertEquals("atempo=2.0,atempo=2.0", RangeTrimmerActivity.atempo(4));
        assertEquals("atempo=2.0,atempo=1.5", RangeTrimmerActivity.atempo(3));
        assertEquals("atempo=0.5,atempo=0.5", RangeTrimmerActivity.atempo(0.25f));
        assertEquals("atempo=0.75", RangeTrimmerActivity.atempo(0.75f));
    }
}
