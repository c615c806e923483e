/*
 * Exercises TaskDao from the app's VideoTaskDatabase singleton: inserting, updating, deleting and
 * reading TaskModel rows by status, an insert made through AvDataHelper, and the LiveData query.
 * The DAO calls are run through TestMedia.offMain, and their results are collected into lists so
 * they can be asserted afterwards on the test thread. Each test begins with deleteAll, so rows
 * left in the shared database by earlier tests do not change the counts.
 */
package video.bestapp.editor.Database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.bestapp.editor.Database.dao.TaskDao;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.model.TaskModel;

@RunWith(RobolectricTestRunner.class)
public class TaskStoreTest {
    private final TaskDao dao = VideoTaskDatabase.getInstance(RuntimeEnvironment.getApplication()).taskDao();

    /**
     * Builds one row with the given status. The command paths contain spaces, so a round trip that
     * split or rejoined the array wrongly would fail assertArrayEquals.
     */
    private static TaskModel task(int status) {
        TaskModel task = new TaskModel();
        task.command = new String[]{"-y", "-i", "/sdcard/my clip.mp4", "-vf", "scale=320:240", "/sdcard/out put.mp4"};
        task.title = "my clip";
        task.status = status;
        task.totalDuration = 5_000_000L;
        return task;
    }

    @Test
    public void keepsUpdatesAndDeletesARow() throws Exception {
        final TaskModel queued = task(1);
        final List<List<TaskModel>> reads = new ArrayList<>();
        TestMedia.offMain(() -> {
            dao.deleteAll();
            dao.insert(queued);
            reads.add(dao.getByStatus(1));
        });
        assertEquals(1, reads.get(0).size());
        final TaskModel row = reads.get(0).get(0);
        // task() never sets videoid, so a positive id means insert assigned one to the stored row.
        assertTrue(row.videoid > 0);
        assertArrayEquals(queued.command, row.command);
        assertEquals("my clip", row.title);
        assertEquals(5_000_000L, row.totalDuration);

        // Moving the row from status 1 to 2: the status-1 read becomes empty, the status-2 read
        // carries progress 100, and after delete the status-2 read is empty again.
        row.status = 2;
        row.progress = 100;
        TestMedia.offMain(() -> {
            dao.update(row);
            reads.add(dao.getByStatus(1));
            reads.add(dao.getByStatus(2));
            dao.delete(row);
            reads.add(dao.getByStatus(2));
        });
        assertEquals(0, reads.get(1).size());
        assertEquals(100, reads.get(2).get(0).progress);
        assertEquals(0, reads.get(3).size());
    }

    @Test
    public void insertThroughAvDataHelperLeavesRoomsTasks() throws Exception {
        final List<List<TaskModel>> reads = new ArrayList<>();
        TestMedia.offMain(() -> {
            dao.deleteAll();
            dao.insert(task(1));
            // Both rows are status 1, but only one is read back afterwards, so AvDataHelper's
            // insert does not add to the rows this DAO reads.
            AvDataHelper.getInstance(RuntimeEnvironment.getApplication()).insert(task(1));
            reads.add(dao.getByStatus(1));
        });
        assertEquals(1, reads.get(0).size());
        assertEquals("my clip", reads.get(0).get(0).title);
    }

    @Test
    public void observedListUpdatesAfterInsert() throws Exception {
        TestMedia.offMain(dao::deleteAll);
        LiveData<List<TaskModel>> live = dao.observeByStatus(1);
        final List<List<TaskModel>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        // Waits for the first emission, the empty list left by deleteAll, so the one-row list
        // checked later must come from the insert.
        TestMedia.idleUntil(() -> !seen.isEmpty() && seen.get(0).isEmpty());

        TestMedia.offMain(() -> dao.insert(task(1)));
        // Checks the most recent emission, since the observer may receive more than one list in
        // between.
        TestMedia.idleUntil(() -> seen.get(seen.size() - 1).size() == 1);
    }
}
