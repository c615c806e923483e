/*
 * Drives MergeActivity's three steps with media it makes itself, then checks the ffmpeg row that
 * saving queues. Before each test, three coloured clips are made and a provider is registered
 * under the "media" authority. That provider answers every query with the same three rows, so the
 * gallery lists them. choose taps a gallery tile and waits until the static
 * MergeGalleryFragment.selectedVideos list has grown by one. Each test then moves through the
 * steps with goToNextStep, saves, and either runs the queued row with TestMedia.runQueued or
 * follows the activities and service that the save starts.
 */
package video.bestapp.editor.VideoJoiner.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;
import video.bestapp.editor.model.TaskModel;

@RunWith(RobolectricTestRunner.class)
public class MergeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File red, blue, green;
    private MergeActivity activity;

    /** The device's videos: red 320x240 10 fps 1 s, blue 160x120 15 fps 2 s, both with sound; green 320x240 25 fps 2 s without. */
    @Before
    public void openWithTwoVideos() throws Exception {
        // The queue is emptied first so that runQueued finds only the row that this test queues.
        TestMedia.clearQueue();
        red = TestMedia.make(tmp.getRoot(), "red.mp4", "color=c=red:size=320x240:rate=10:duration=1", "sine=duration=1");
        blue = TestMedia.make(tmp.getRoot(), "blue.mp4", "color=c=blue:size=160x120:rate=15:duration=2", "sine=duration=2");
        green = TestMedia.make(tmp.getRoot(), "green.mp4", "color=c=green:size=320x240:rate=25:duration=2", null);
        // Every query returns the same rows in the same order, whatever the uri, selection or
        // sort. The projection must have exactly two columns, id and path, or MatrixCursor.addRow
        // throws IllegalArgumentException.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor cursor = new MatrixCursor(projection);
                // The row order fixes the gallery positions that the tests rely on: 0 is blue, 1
                // is red, 2 is green.
                cursor.addRow(new Object[]{1L, blue.getPath()});
                cursor.addRow(new Object[]{2L, red.getPath()});
                cursor.addRow(new Object[]{3L, green.getPath()});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        activity = Robolectric.buildActivity(MergeActivity.class).setup().get();
    }

    /** Taps the gallery's tile and waits for the probe to add the clip. */
    private void choose(int position) throws Exception {
        // The count is taken before the tap, so the wait ends only after exactly one more clip has
        // been added.
        int chosen = MergeGalleryFragment.selectedVideos.size();
        // findViewHolderForAdapterPosition returns null for a tile that has not been laid out, and
        // the click then fails with NullPointerException.
        activity.stepOneFragment.binding.recycleView.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestMedia.idleUntil(() -> MergeGalleryFragment.selectedVideos.size() == chosen + 1);
    }

    @Test
    public void joinsTheClipsInTheChosenOrder() throws Exception {
        choose(1); // red
        choose(0); // blue
        activity.goToNextStep();
        // The clips sit in the order they were chosen, red then blue; the colour checks below
        // prove this move puts blue first in the output.
        VideoSelectedFragment.selectedAdapter.moveItem(2, 1); // blue before red
        activity.goToNextStep();
        activity.stepThreeFragment.saveWithoutFade();

        TaskModel row = TestMedia.runQueued();
        assertTrue(row.commandString.contains("concat"));
        // 1 s of red plus 2 s of blue gives 3000 ms.
        assertEquals(3000, row.totalDuration);
        File out = new File(row.VideoDestinationPath);
        // The output takes the larger of the two sizes, red's 320x240, not blue's 160x120.
        assertEquals("320x240", TestMedia.probe(out, "stream=width,height", "v"));
        assertEquals(3.0, TestMedia.duration(out), 0.15);
        // The colour thresholds are wide because encoding shifts a pure colour's values.
        int[] first = TestMedia.pixel(out, 0), last = TestMedia.pixel(out, -1);
        assertTrue(first[2] > 200 && first[0] < 60); // blue
        assertTrue(last[0] > 200 && last[2] < 60); // red
    }

    @Test
    public void nextButtonShowsFromTwoClipsAndTheLargestSizeIsTheOutput() throws Exception {
        choose(0); // blue 160x120
        // With one clip the button sits at or below displayHeight, out of sight; a second clip
        // brings it back above that line.
        TestMedia.idleUntil(() -> activity.binding.fab.getY() >= activity.displayHeight);
        choose(1); // red 320x240
        TestMedia.idleUntil(() -> activity.binding.fab.getY() < activity.displayHeight);
        assertEquals("320x240", VideoSelectedFragment.outputResolution);
    }

    /** Green, without sound, trimmed on the crop card to its first half, joins red with fades: 1 s + 1 s. */
    @Test
    public void aSilentClipTrimmedOnTheCropCardJoinsWithItsRangeOnly() throws Exception {
        choose(1); // red
        choose(2); // green
        activity.goToNextStep();
        shadowOf(Looper.getMainLooper()).idle();
        // The tile at position 2 is green, the second clip chosen, and tapping it opens the crop
        // card with the timeline bar.
        activity.stepTwoFragment.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RangeSeekBarView bar = activity.binding.timeLineBar;
        int w = bar.getThumbs().get(0).getThumbWidth();
        // The drag presses on the right thumb's centre at the bar's end and moves it to half a
        // thumb past the middle. For example, with a 1000 px bar and a 40 px thumb, it goes from
        // 980 to 520, which cuts green's 2 s down to about 1 s.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - w / 2f, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (bar.getWidth() + w) / 2f, 1, 0));
        activity.binding.txtAdd.performClick();
        activity.goToNextStep();
        activity.stepThreeFragment.saveWithFade();

        TaskModel row = TestMedia.runQueued();
        // 1 s of red plus the 1 s kept from green gives about 2000 ms, with 5 ms of slack.
        assertEquals(2000, row.totalDuration, 5);
        assertEquals(2.0, TestMedia.duration(new File(row.VideoDestinationPath)), 0.15);
    }

    /** The queue page opens once the join's row is stored, so it finds the row, starts the queue, and the row runs. */
    @Test
    public void theQueuePageOpensOnlyOnceTheRowIsStored() throws Exception {
        choose(1); // red
        choose(0); // blue
        activity.goToNextStep();
        activity.goToNextStep();
        activity.stepThreeFragment.saveWithoutFade();
        // Right after saving nothing has been started yet; the queue page opens only after the row
        // is written in the background.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        TestMedia.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Building MainActivity from that intent is what starts the queue's service, and the wait
        // below looks for that service.
        Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        TestMedia.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        TestMedia.runQueued();
    }
}
