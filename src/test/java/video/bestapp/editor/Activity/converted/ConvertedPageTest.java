/*
 * Checks the converted-outputs page against real media files. TestMedia writes them into the app's
 * video and audio folders using ffmpeg test sources. The test opens MainActivity on navigation
 * position 2, which hosts ConvertedFragment with a video list and an audio list as child
 * fragments. It then presses the toolbar's sort items, types into its SearchView, and clicks list
 * items, reading each adapter's filteredMedia. names() and search() are reused by
 * ConvertedRulesTest.
 */
package video.bestapp.editor.Activity.converted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.Activity.converted.chooser.AudioFileFragment;
import video.bestapp.editor.Activity.converted.chooser.VideoFileFragment;
import video.bestapp.editor.Activity.gallery.MediaAdapter;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.Video_Gallary.MediaModel;

@RunWith(RobolectricTestRunner.class)
public class ConvertedPageTest {

    /** The names the list shows, in order. */
    static String names(MediaAdapter adapter) {
        // Joins the file names with single spaces and trims the trailing one; an empty list gives
        // "".
        StringBuilder s = new StringBuilder();
        for (MediaModel m : adapter.filteredMedia) s.append(new File(m.path).getName()).append(' ');
        return s.toString().trim();
    }

    /** Types the query into the search box and waits for the filter's list (it filters on a thread). */
    static void search(SearchView search, MediaAdapter adapter, String query) throws InterruptedException {
        // Keeps the current list reference, because the filter publishes a new list object when it
        // finishes; the wait below compares identity, not contents.
        Object shown = adapter.filteredMedia;
        // Passing false sets the query text without submitting it.
        search.setQuery(query, false);
        TestMedia.idleUntil(() -> adapter.filteredMedia != shown);
        // Runs whatever was posted to the main thread after the list swap, such as the adapter's
        // change notice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSearchesSortsOpensAndDeletesOutputs() throws Exception {
        // FileProvider keeps the storage roots of the first test that asked; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Context context = RuntimeEnvironment.getApplication();
        // beach is one second at 160x120 and alps four seconds at 320x240, so alps is the larger
        // file; the size sort relies on that.
        File video = new File(Preferences.getVideoPath(context));
        TestMedia.make(video, "beach.mp4", "testsrc=duration=1:size=160x120:rate=10", null);
        TestMedia.make(video, "alps.mp4", "testsrc=duration=4:size=320x240:rate=10", null);
        TestMedia.tone(new File(Preferences.getAudioPath(context)), "tone.m4a", 1);

        // Navigation position 2 opens the page with ConvertedFragment in R.id.fragment_container.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("navigatePosition", 2)).setup().get();
        // Lets the pending fragment transactions and the child lists' loading run before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ConvertedFragment page = (ConvertedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Child fragment order decides which list is which: index 0 is the video list and index 1
        // the audio list.
        VideoFileFragment videos = (VideoFileFragment) page.getChildFragmentManager().getFragments().get(0);
        AudioFileFragment audios = (AudioFileFragment) page.getChildFragmentManager().getFragments().get(1);
        assertEquals("tone.m4a", names(audios.adapter));

        shadowOf(activity).clickMenuItem(R.id.name_sort_action);
        // Name sort starts descending: "beach" comes before "alps".
        assertEquals("beach.mp4 alps.mp4", names(videos.adapter));
        shadowOf(activity).clickMenuItem(R.id.size_sort_action);
        // Size sort keeps the descending direction, so the larger alps comes first.
        assertEquals("alps.mp4 beach.mp4", names(videos.adapter));
        shadowOf(activity).clickMenuItem(R.id.ascending_sort_action);
        // The ascending item flips the direction of the current size sort, putting the smaller
        // beach first.
        assertEquals("beach.mp4 alps.mp4", names(videos.adapter));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_action).getActionView();
        search(search, videos.adapter, "alp");
        assertEquals("alps.mp4", names(videos.adapter));
        // An empty query restores the full list for the clicks below.
        search(search, videos.adapter, "");

        RecyclerView grid = videos.getView().findViewById(R.id.recycleview);
        // After the ascending size sort, position 1 is alps.mp4. The click must start a view
        // intent whose data is a FileProvider content URI, not a plain file path.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://video.bestapp.editor.fileprovider/external_files/VideoConverter/Video/alps.mp4", open.getData().toString());

        // Position 0 is beach.mp4; the neutral button of the dialog raised by the long click
        // deletes it.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(video, "beach.mp4").exists());
        // Both names contain "a", so seeing only alps.mp4 proves the deleted entry left the
        // adapter's items, not just the disk.
        search(search, videos.adapter, "a");
        assertEquals("alps.mp4", names(videos.adapter));
    }

    @Test
    public void sortAndSearchActOnTheListsShownAfterThePageIsRecreated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File video = new File(Preferences.getVideoPath(context));
        TestMedia.make(video, "beach.mp4", "testsrc=duration=1:size=160x120:rate=10", null);
        TestMedia.make(video, "alps.mp4", "testsrc=duration=4:size=320x240:rate=10", null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("navigatePosition", 2)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // turned, for example: the page and its lists come back from the saved state
        MainActivity activity = main.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ConvertedFragment page = (ConvertedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The video list is picked by type rather than by position among the restored child
        // fragments.
        VideoFileFragment videos = (VideoFileFragment) page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoFileFragment).findFirst().get();

        shadowOf(activity).clickMenuItem(R.id.name_sort_action);
        // The menu must act on the list restored by re-creation: name sort gives descending order
        // there as well.
        assertEquals("beach.mp4 alps.mp4", names(videos.adapter));
        shadowOf(activity).clickMenuItem(R.id.ascending_sort_action);
        // Ascending flips it to "alps.mp4 beach.mp4".
        assertEquals("alps.mp4 beach.mp4", names(videos.adapter));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        search((SearchView) toolbar.getMenu().findItem(R.id.search_action).getActionView(), videos.adapter, "bea");
        assertEquals("beach.mp4", names(videos.adapter));
    }
}
