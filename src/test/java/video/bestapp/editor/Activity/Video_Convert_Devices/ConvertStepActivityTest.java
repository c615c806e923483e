package video.bestapp.editor.Activity.Video_Convert_Devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertStepActivityTest {

    private static String step(ConvertStepActivity activity, View fab) {
        if (fab != null) fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String shown = "";
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown += f.getClass().getSimpleName();
        }
        return shown;
    }

    @Test
    public void nextAndBackMoveBetweenTheThreeSteps() {
        ConvertStepActivity activity = Robolectric.buildActivity(ConvertStepActivity.class).setup().get();
        View next = activity.binding.fabNext, back = activity.binding.fabBack;
        assertEquals("Step1Fragment", step(activity, null));
        assertEquals("Step2Fragment", step(activity, next));
        assertEquals("Step3Fragment", step(activity, next));
        assertEquals("Step3Fragment", step(activity, next));
        assertEquals("Step2Fragment", step(activity, back));
        assertEquals("Step1Fragment", step(activity, back));
        step(activity, back);
        assertTrue(activity.isFinishing());
    }
}
