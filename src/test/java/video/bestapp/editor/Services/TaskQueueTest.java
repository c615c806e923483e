/*
 * Runs real ffmpeg conversions through the queue from end to end. queue() inserts status-1 rows
 * with ascending ids, and startQueuePage() opens MainActivity on navigation position 1.
 * startService() then takes the service intent the app asked the system to start and builds
 * Ffmpeg_Service from it. onMessage collects the MessageEvent strings the service posts on
 * EventBus. For "fail" and "finish" it also reads the running row's status through the service's
 * dbQueue. In these tests a failing row is at status 3 when "fail" arrives and at status 4 when
 * "finish" arrives.
 */
package video.bestapp.editor.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.bestapp.editor.TestMedia.idleUntil;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.Activity.converted.ConvertedFragment;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.Database.VideoTaskDatabase;
import video.bestapp.editor.Database.dao.TaskDao;
import video.bestapp.editor.Database.event.MessageEvent;
import video.bestapp.editor.R;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.a.TaskAdapter;
import video.bestapp.editor.model.TaskModel;

/** The task queue: rows queued as the screens queue them, run by Ffmpeg_Service, shown by TaskListFragment. */
@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final TaskDao dao = VideoTaskDatabase.getInstance(app).taskDao();
    /**
     * Messages in arrival order, such as "start", "fail", "success" and "finish".
     */
    private final List<String> events = new ArrayList<>();
    /** Status of the running row when "fail" or "finish" arrives, read after the service's pending saves. */
    private final List<Integer> statusAtEvent = new ArrayList<>();
    /**
     * Progress texts of the first list row, sampled on each poll while a conversion runs.
     */
    private final List<String> progressSeen = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private Ffmpeg_Service service;
    /**
     * videoid of the service's first task when "start" arrived; the status reads on "fail" and
     * "finish" look up this row.
     */
    private int runningId;
    /**
     * Added to 1000 so rows get ascending ids, 1000, 1001 and so on, in the order they are queued.
     */
    private int nextId;

    @Before
    public void setUp() {
        TestMedia.clearQueue();
        // Registering lets onMessage receive the service's events; tearDown unregisters so a later
        // test's instance is the only subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onMessage(MessageEvent event) throws Exception {
        events.add(event.getMessage());
        if (event.getMessage().equals("start")) {
            // The first entry in service.taskModels is taken as the row being run.
            runningId = service.taskModels.get(0).videoid;
        }
        if (event.getMessage().equals("fail") || event.getMessage().equals("finish")) {
            // submit(...).get() blocks the posting thread until the status read has run on
            // dbQueue.
            statusAtEvent.add(service.dbQueue.submit(() -> status(runningId)).get());
        }
    }

    @Test
    public void queuedConversionRunsToItsOutputWithProgress() throws Exception {
        File in = TestMedia.clip(tmp.getRoot(), "in.mp4", 3);
        File out = new File(tmp.getRoot(), "out.mp4");
        // -re makes ffmpeg read the input at its own rate, so the three-second clip runs long
        // enough for several progress samples.
        queue(new String[]{"-y", "-re", "-i", in.getPath(), "-s", "96x72", out.getPath()}, in, out);
        startQueuePage();
        RecyclerView list = main.get().findViewById(R.id.recycleview);
        startService();
        idleUntil(() -> {
            if (list.getChildCount() > 0) {
                progressSeen.add(((TextView) list.getChildAt(0).findViewById(R.id.txt_progress)).getText().toString());
            }
            return events.contains("finish");
        });
        assertEquals(List.of(4), statusAtEvent);
        // The pattern takes 1 to 100 percent, so "25%" matches while "0%" does not; at least one
        // nonzero reading must have been shown.
        assertTrue(progressSeen.stream().anyMatch(p -> p.matches("([1-9]\\d?|100)%")));
        // Decodes the output's video stream to ffmpeg's null output, to check that the file can be
        // read back.
        TestMedia.exec("ffmpeg", "-v", "error", "-i", out.getPath(), "-map", "0:v", "-f", "null", "-");
        // After the finish, the main screen is expected to switch to the converted-outputs page.
        idleUntil(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ConvertedFragment);
    }

    @Test
    public void progressLinesGivePercentAndTimeLeft() throws Exception {
        // A service started without an intent, used only to call parseProgress directly.
        service = Robolectric.buildService(Ffmpeg_Service.class).create().startCommand(0, 1).get();
        TaskModel task = new TaskModel();
        task.commandString = "-i,,in.mp4,,out.mp4";
        // The duration line gives 100 seconds and the progress line time=25 s, so progress is 25 /
        // 100 = 25 percent.
        service.parseProgress("  Duration: 00:01:40.00, start: 0.000000, bitrate: 350 kb/s", task);
        service.parseProgress("frame= 750 fps=250 q=-1.0 size=  1024kB time=00:00:25.00 bitrate= 335.5kbits/s speed=8.3x", task);
        assertEquals(25, task.progress);
        // Time left is 100 − 25 = 75 s, shown as "01:15"; the speed=8.3x field does not shorten
        // it.
        assertEquals("01:15", task.statusMessage);
    }

    @Test
    public void badInputFailsWithDialog() throws Exception {
        File out = new File(tmp.getRoot(), "bad.mp4");
        queue(new String[]{"-y", "-i", new File(tmp.getRoot(), "missing.mp4").getPath(), out.getPath()}, new File("missing.mp4"), out);
        startQueuePage();
        startService();
        idleUntil(() -> events.contains("finish"));
        // A missing input is read at status 3 on "fail" and at 4 on "finish", and the page must
        // then show the "Convert Fail" dialog.
        assertEquals(List.of(3, 4), statusAtEvent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Convert Fail", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void deleteIconCancelsRunningTaskAndNextStarts() throws Exception {
        File in = TestMedia.clip(tmp.getRoot(), "in.mp4", 1);
        File longOut = new File(tmp.getRoot(), "long.mp4");
        File out = new File(tmp.getRoot(), "next.mp4");
        // A 60-second lavfi test source read with -re keeps the first row running while it is
        // deleted; in is only recorded as its source path.
        queue(new String[]{"-y", "-re", "-f", "lavfi", "-i", "testsrc=duration=60", longOut.getPath()}, in, longOut);
        queue(new String[]{"-y", "-i", in.getPath(), out.getPath()}, in, out);
        startQueuePage();
        ServiceController<Ffmpeg_Service> first = startService();
        // Output bytes on disk show ffmpeg is actually running before the delete.
        idleUntil(() -> longOut.length() > 0);
        RecyclerView list = main.get().findViewById(R.id.recycleview);
        list.getChildAt(0).findViewById(R.id.imgdelete).performClick();
        // The neutral button confirms the delete of the running row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Waits until the app asks to stop the service, then destroys it as the system would.
        idleUntil(() -> shadowOf(app).getNextStoppedService() != null);
        first.destroy();
        idleUntil(() -> events.contains("finish"));
        assertEquals(List.of(3, 4), statusAtEvent);
        // The cancelled row's partial output must be removed.
        assertFalse(longOut.exists());
        // A fresh service start must pick up the second row, which then succeeds.
        startService();
        idleUntil(() -> events.stream().filter("finish"::equals).count() == 2);
        assertEquals(List.of(3, 4, 4), statusAtEvent);
        assertEquals(List.of("start", "fail", "finish", "start", "success", "finish"), events);
        TestMedia.exec("ffmpeg", "-v", "error", "-i", out.getPath(), "-map", "0:v", "-f", "null", "-");
    }

    @Test
    public void deletingAWaitingRowChangesTheListOnTheMainThread() throws Exception {
        File in = new File(tmp.getRoot(), "in.mp4");
        queue(new String[]{"-y", "-i", in.getPath(), new File(tmp.getRoot(), "a.mp4").getPath()}, in, new File(tmp.getRoot(), "a.mp4"));
        queue(new String[]{"-y", "-i", in.getPath(), new File(tmp.getRoot(), "b.mp4").getPath()}, in, new File(tmp.getRoot(), "b.mp4"));
        startQueuePage();
        RecyclerView list = main.get().findViewById(R.id.recycleview);
        idleUntil(() -> list.getChildCount() == 2);
        List<TaskModel> rows = new ArrayList<>();
        TestMedia.offMain(() -> rows.addAll(dao.getByStatus(1)));
        // what the delete icon's confirmation does for the waiting (second) row
        rows.get(1).status = 2;
        ((TaskAdapter) list.getAdapter()).deleteTask(rows.get(1), false);
        // The main thread stays still until the delete's thread has marked the row and ended: the
        // list the RecyclerView lays out may change only along with its notice, on the main thread.
        long end = System.currentTimeMillis() + 30000;
        int[] marked = new int[1];
        // Keeps polling until the row reads status 2 and no thread still has TaskAdapter frames on
        // its stack, meaning the delete's background work has ended.
        while (marked[0] != 2 || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith(TaskAdapter.class.getName())))) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            TestMedia.offMain(() -> marked[0] = status(rows.get(1).videoid));
        }
        // The main looper has not run yet, so the adapter must still report both rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // Only once the main thread runs may the adapter and the laid-out list drop to one row.
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
    }

    @Test
    public void rateDialogAfterFirstSuccessThenAfterMoreThanAWeek() {
        startQueuePage();
        assertTrue(rateDialogOnSuccess());
        // 7 × 24 − 1 = 167 hours ago is under a week, so no dialog; 7 × 24 + 1 = 169 hours ago is
        // over a week, so the dialog appears again.
        Preferences.setRateDate(app, CommonUtils.formatTimestamp(Calendar.getInstance().getTimeInMillis() - (7 * 24 - 1) * 3600000L, "yyyy-MM-dd'T'HH:mm:ss"));
        assertFalse(rateDialogOnSuccess());
        Preferences.setRateDate(app, CommonUtils.formatTimestamp(Calendar.getInstance().getTimeInMillis() - (7 * 24 + 1) * 3600000L, "yyyy-MM-dd'T'HH:mm:ss"));
        assertTrue(rateDialogOnSuccess());
    }

    /** Whether a success, as the service announces it, makes the queue page show the rate dialog (closed after). */
    private boolean rateDialogOnSuccess() {
        // Posts the success event from the test thread as the service would, then idles so the
        // page can add the "rate" dialog fragment.
        EventBus.getDefault().post(new MessageEvent("success"));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("rate");
        if (rate != null) {
            // Dismissing the dialog leaves the next call free to find only a newly shown dialog.
            rate.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rate != null;
    }

    private void queue(String[] args, File in, File out) throws Exception {
        TaskModel task = new TaskModel();
        task.videoid = 1000 + nextId++; // screens draw 1000-9999 at random; the queue runs in id order
        task.key_id = CommonUtils.generateUuid();
        task.title = out.getName();
        task.command = args;
        task.status = 1;
        task.duration = "3000";
        task.type = "video";
        task.VideoSourcePath = in.getPath();
        task.VideoDestinationPath = out.getPath();
        // Stores the command both as an array and as the joined string the service parses.
        task.commandString = CommonUtils.joinWithSeparator(args);
        TestMedia.offMain(() -> dao.insert(task));
    }

    private void startQueuePage() {
        // Navigation position 1 opens the task-queue page.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("navigatePosition", 1)).setup();
    }

    /** Runs the service the fragment or the delete icon asked for, as the system would. */
    private ServiceController<Ffmpeg_Service> startService() throws InterruptedException {
        Intent[] started = new Intent[1];
        // Polls until the app has asked to start a service and keeps that intent.
        idleUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        // Counts "start" events so far, so the wait below only ends on a new one.
        long starts = events.stream().filter("start"::equals).count();
        ServiceController<Ffmpeg_Service> controller = Robolectric.buildService(Ffmpeg_Service.class, started[0]).create().startCommand(0, 1);
        service = controller.get();
        // A command that fails at once may end before a check could see it running; its start event stays.
        idleUntil(() -> events.stream().filter("start"::equals).count() > starts);
        return controller;
    }

    /**
     * Finds the row's status by scanning statuses 1 to 4 in turn; 0 means the row is in none of
     * them, for example after it was deleted. It calls the DAO directly, so callers run it off the
     * main thread or on dbQueue.
     */
    private int status(int id) {
        for (int s = 1; s <= 4; s++) {
            for (TaskModel t : dao.getByStatus(s)) {
                if (t.videoid == id) {
                    return s;
                }
            }
        }
        return 0;
    }
}
