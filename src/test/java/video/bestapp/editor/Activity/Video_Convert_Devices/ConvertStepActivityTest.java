/*
 * Drives ConvertStepActivity's three step fragments through its next and back buttons under
 * Robolectric, and checks which step is shown. After each click, step() runs 600 ms of main-looper
 * time and reads the simple names of the fragments that are not hidden. The tests cover moving
 * forward and back, staying on the last step, finishing on back from the first step, re-creation,
 * and stopping or destroying the screen before its first idle.
 */
package video.bestapp.editor.Activity.Video_Convert_Devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConvertStepActivityTest {

    /**
     * Returns the concatenated names of every visible fragment, so two visible steps would give
     * "Step1FragmentStep2Fragment" and fail the equality checks; a single name therefore means
     * exactly one step is showing.
     */
    private static String step(ConvertStepActivity activity, View fab) {
        if (fab != null) fab.performClick();
        // Moves the paused main looper's clock forward 600 ms, so delayed work the activity posted
        // runs before the fragments are read.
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
        // A next click on the last step keeps step 3 rather than moving past it.
        assertEquals("Step3Fragment", step(activity, next));
        assertEquals("Step2Fragment", step(activity, back));
        assertEquals("Step1Fragment", step(activity, back));
        // Back on the first step has no step to return to, so the activity must finish instead.
        step(activity, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenShowsOneStepAndMovesOnFromIt() {
        ActivityController<ConvertStepActivity> controller = Robolectric.buildActivity(ConvertStepActivity.class).setup();
        step(controller.get(), null);
        step(controller.get(), controller.get().binding.fabNext);
        // Re-creation goes through the saved-state path; step 2 was current before it, yet the
        // assertion below expects step 1.
        ConvertStepActivity activity = controller.recreate().get();
        assertEquals("Step1Fragment", step(activity, null));
        // The manager must still hold exactly two fragments after restore, so re-creation may not
        // stack new step fragments on the restored ones.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertEquals("Step2Fragment", step(activity, activity.binding.fabNext));
    }

    @Test
    public void leavingTheScreenBeforeTheFirstStepShowsThenComingBack() {
        ActivityController<ConvertStepActivity> controller = Robolectric.buildActivity(ConvertStepActivity.class).setup();
        // Pauses, saves state and stops before any idle, so the first step's posted work is still
        // pending while the screen is stopped; after restart it must still show step 1.
        controller.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Step1Fragment", step(controller.restart().start().resume().get(), null));

        controller = Robolectric.buildActivity(ConvertStepActivity.class).setup();
        // Destroys before the delayed work runs; the idle afterwards has no assertion and only
        // checks that the pending work does not throw on a destroyed screen.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
