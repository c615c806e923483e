/*
 * Drives the range seek bar with synthetic touches and checks every listener callback in order.
 * With the thumbs at 25 and 60, each is dragged past the other, and both times the reported value
 * stops at 60, so the thumbs never cross.
 */
package video.bestapp.editor.Video_Trimmer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.bestapp.editor.Video_Trimmer.interfaces.OnRangeSeekBarListener;

@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarViewTest {
    private final List<String> heard = new ArrayList<>();
    private RangeSeekBarView bar;

    private boolean touch(int action, float x) {
        // Down and event times are both 0, and y = 50 is mid-height of the 100 px bar; the result
        // says whether the bar consumed the event.
        return bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
    }

    @Test
    public void thumbsReportPercentAndStartStaysBeforeEnd() {
        bar = new RangeSeekBarView(RuntimeEnvironment.getApplication(), null);
        bar.addOnRangeSeekBarListener(new OnRangeSeekBarListener() {
            public void onRangeInit(RangeSeekBarView v, int thumb, float value) { heard.add("init " + thumb + " " + value); }
            public void onRangeSeek(RangeSeekBarView v, int thumb, float value) { heard.add("seek " + thumb + " " + value); }
            public void onRangeSeekStart(RangeSeekBarView v, int thumb, float value) { heard.add("start " + thumb + " " + value); }
            public void onRangeSeekStop(RangeSeekBarView v, int thumb, float value) { heard.add("stop " + thumb + " " + value); }
        });
        int w = bar.getThumbs().get(0).getThumbWidth();
        // The strip between the thumbs' outer edges is 1000 px: 10 px a percent, 0% at x = w.
        bar.layout(0, 0, 1000 + 2 * w, 100);
        bar.setThumbValue(0, 25);
        bar.setThumbValue(1, 60);
        bar.refresh();

        // 25% is at x = w + 250, and thumb 0 lies left of its mark, so its middle is w/2 further
        // left.
        touch(MotionEvent.ACTION_DOWN, w + 250 - w / 2f); // the middle of thumb 0, left of 25%
        // A 100 px move is 10 percent, so 25 becomes 35.
        touch(MotionEvent.ACTION_MOVE, w + 350 - w / 2f);
        // By position this is 90%, but the log expects 60: the start thumb is held at the end
        // thumb's value.
        touch(MotionEvent.ACTION_MOVE, w + 900);           // past the end thumb
        touch(MotionEvent.ACTION_UP, w + 900);
        touch(MotionEvent.ACTION_DOWN, w + 600 + w / 2f);  // the end thumb, right of 60%
        // By position this is 10%, yet the log expects 60, the start thumb's value.
        touch(MotionEvent.ACTION_MOVE, w + 100);           // below the start thumb
        touch(MotionEvent.ACTION_UP, w + 100);
        assertFalse(touch(MotionEvent.ACTION_DOWN, w + 800)); // away from both thumbs

        assertEquals(Arrays.asList("init 0 0.0", "init 1 100.0",
                "start 0 25.0", "seek 0 35.0", "seek 0 60.0", "stop 0 60.0",
                "start 1 60.0", "seek 1 60.0", "stop 1 60.0"), heard);
    }
}
