/*
 * Starts the app the way the launcher does and checks the home screen. The launcher activity is
 * read from the package manager's launch intent. It must start MainActivity within a second, and
 * the test builds MainActivity from that same intent. The checks cover the home grid's tile labels
 * and their order, the screens the first two tiles open, re-attaching the home fragment, and
 * opening the task queue from the drawer before the grid has filled.
 */
package video.bestapp.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.bestapp.editor.Activity.Library_Browse.Library_Browse_Activity;
import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.Activity.TaskListFragment;
import video.bestapp.editor.Activity.Video_Detail_material;
import video.bestapp.editor.VideoJoiner.Home.MergeActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsHomeGridAndTilesOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the launcher activity from the manifest through the package manager, so the test
        // follows whichever activity is declared as the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The launcher screen is expected to start MainActivity by posted work within one second
        // of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Builds MainActivity from the intent the launcher sent, so any extras it carried reach
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView grid = main.findViewById(R.id.recycleview);
        List<String> labels = new ArrayList<>();
        // Reads the labels from the grid's laid-out child views, in on-screen order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        // The expected order follows the grid, not the numbering of the resource names; for
        // example, homeservice8 is second.
        int[] expected = {R.string.homeservice1, R.string.homeservice8, R.string.homeservice3, R.string.homeservice7,
                R.string.homeservice2, R.string.homeservice4, R.string.homeservice5};
        List<String> expectedLabels = new ArrayList<>();
        for (int id : expected) {
            expectedLabels.add(main.getString(id));
        }
        assertEquals(expectedLabels, labels);

        grid.getChildAt(0).performClick();
        assertEquals(Library_Browse_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The first tile also sets Library_Browse_Activity's static detailActivityClass, which the
        // next screen uses, to Video_Detail_material.
        assertEquals(Video_Detail_material.class, Library_Browse_Activity.detailActivityClass);
        grid.getChildAt(1).performClick();
        assertEquals(MergeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeViewMadeAgainListsEachTileOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Detaching and attaching the home fragment destroys and rebuilds its view while the
        // fragment instance stays the same.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Seven tiles once each; a rebuilt view that appended to the existing list would count 14.
        assertEquals(7, ((RecyclerView) main.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    /**
     * The drawer item is chosen before any idle, so the home grid's posted filling runs afterwards
     * and must not replace the task list in the container.
     */
    @Test
    public void taskQueuePickedBeforeTheHomeGridFillsOpensIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_task_queue, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TaskListFragment);
    }
}
