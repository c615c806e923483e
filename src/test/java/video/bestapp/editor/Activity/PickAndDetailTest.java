/*
 * Covers choosing media and reading its details. The browse tab of Library_Browse_Activity is
 * navigated by tapping rows, and it must route a video to the detail screen and an MP3 to the
 * audio trimmer. The detail screen and CommonUtils.parseMediaInfo must read FFmpeg's stream lines.
 * The browse tab shows New Folder only inside a folder and lets go of its media-mounted receiver
 * on destroy. The audio tab, fed from MediaStore rows the test inserts, must apply a sort picked
 * before it loads and report when no music file can be listed. The picker and page helpers set the
 * static start page and mode before building the activity, and tap polls until the wanted row is
 * bound.
 */
package video.bestapp.editor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import video.bestapp.editor.Activity.Library_Browse.Library_Browse_Activity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.Video_Trimmer.AudioTrimmerActivity;
import video.bestapp.editor.audio.AudioChooserFragment;
import video.bestapp.editor.filepicker.FileBrowserFragment;
import video.bestapp.editor.fragment.HomeFragment;
import video.bestapp.editor.model.VideoProperties;

@RunWith(RobolectricTestRunner.class)
public class PickAndDetailTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the browse list's row with this title, as the user does. */
    private static void tap(RecyclerView list, String title) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable but can write
        // into an array it captured.
        View[] row = new View[1];
        // Rows bind after the list loads, so the search repeats until a row with this title
        // exists; if several match, the last one wins.
        TestMedia.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        // The pause after the click lets the tap's navigation or list reload finish before the
        // next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void browseTabOpensDetailsForAVideoAndTheAudioTrimmerForAnMp3() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The storage root is the external files dir above Android/data.
        File storage = app.getExternalFilesDirs("external")[0].getParentFile().getParentFile().getParentFile().getParentFile();
        File clip = TestMedia.clip(storage, "clip.mp4", false);
        File song = TestMedia.tone(storage, "Song.MP3", 1);
        HomeFragment.selectedMode = HomeFragment.MODE_VIDEO_DETAIL;
        // Static hooks: the detail screen to open for a video, and page 1, the browse tab, as the
        // first page shown.
        Library_Browse_Activity.detailActivityClass = Video_Detail_material.class;
        Library_Browse_Activity.startPage = 1;
        Library_Browse_Activity activity = Robolectric.buildActivity(Library_Browse_Activity.class).setup().get();
        RecyclerView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileBrowserFragment) {
                list = fragment.getView().findViewById(R.id.recycleview);
            }
        }

        tap(list, storage.getName());
        tap(list, "clip.mp4");
        // Reading the intent consumes it, so the trimmer check below sees only the launch caused
        // by the MP3 tap.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_Detail_material.class.getName(), details.getComponent().getClassName());
        assertEquals(clip.getPath(), details.getStringExtra("path"));
        // The upper-case .MP3 name must still be treated as audio and open the trimmer with the
        // file's path.
        tap(list, "Song.MP3");
        Intent trimmer = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioTrimmerActivity.class.getName(), trimmer.getComponent().getClassName());
        assertEquals(song.getPath(), trimmer.getStringExtra("path"));

        // Back goes up to the storage list first.
        activity.onBackPressed();
        // Back must leave the folder and return to the storage list, so the activity is not
        // finishing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void detailScreenShowsTheClipsStreams() throws Exception {
        Video_Detail_material activity = TestMedia.details(TestMedia.clip(tmp.getRoot(), "clip.mp4", true));
        assertEquals("clip.mp4", text(activity, R.id.txt_path));
        assertTrue(text(activity, R.id.txt_size).endsWith(" KB"));
        assertEquals("h264", text(activity, R.id.txt_video_codec));
        assertEquals("320x240", text(activity, R.id.txt_resolution).trim());
        assertEquals("25 fps", text(activity, R.id.txt_frame_rate).trim());
        assertTrue(text(activity, R.id.txt_bitrate).endsWith("kb/s"));
        assertEquals("aac", text(activity, R.id.txt_audio_codec));
        assertEquals("44100 Hz", text(activity, R.id.txt_audio_sample_rate).trim());
        assertTrue(text(activity, R.id.txt_audio_bitrate).contains("kb/s"));
        // The detail screen shows whole seconds, while parseMediaInfo keeps the fraction
        // ("00:00:02.").
        assertEquals("00:00:02", text(activity, R.id.txt_duration));
    }

    private VideoProperties parse(boolean withAudio) throws Exception {
        File clip = TestMedia.clip(tmp.getRoot(), withAudio + ".mp4", withAudio);
        // The shared instance is cleared so the parse starts from nothing and the result reflects
        // only this clip.
        VideoProperties.instance = null;
        // ffmpeg -i with no output file prints the stream description on stderr, which is the text
        // the parser reads.
        return CommonUtils.parseMediaInfo(new ProcessBuilder("ffmpeg", "-i", clip.getPath()).start().getErrorStream());
    }

    @Test
    public void parseMediaInfoReadsFfmpegsStreamLines() throws Exception {
        VideoProperties info = parse(true);
        assertTrue(info.durationText, info.durationText.startsWith("00:00:02."));
        assertEquals("h264", info.videoCodec);
        assertEquals("320x240", info.videoResolution.trim());
        assertEquals("25 fps", info.videoFrameRate.trim());
        assertEquals("aac", info.audioCodec);
        assertEquals("44100 Hz", info.audioSampleRate.trim());

        VideoProperties silent = parse(false);
        assertEquals("h264", silent.videoCodec);
        assertEquals("320x240", silent.videoResolution.trim());
        // A clip without audio must leave audioCodec empty or null; isEmpty accepts both.
        assertTrue(TextUtils.isEmpty(silent.audioCodec));
    }

    /** The picker opened on a tab, with READ_EXTERNAL_STORAGE granted. */
    private static ActivityController<Library_Browse_Activity> picker(int page) {
        // The tabs list external storage, so the read permission is granted before the activity is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeFragment.selectedMode = HomeFragment.MODE_VIDEO_DETAIL;
        Library_Browse_Activity.startPage = page;
        return Robolectric.buildActivity(Library_Browse_Activity.class).setup();
    }

    private static View page(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((Library_Browse_Activity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test when no fragment of the asked type is attached, instead of returning
        // null.
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void browseTabOffersNewFolderOnlyInAFolderAndLetsGoOfTheMediaReceiver() throws Exception {
        ActivityController<Library_Browse_Activity> controller = picker(1);
        View browse = page(controller.get(), FileBrowserFragment.class);
        RecyclerView list = browse.findViewById(R.id.recycleview);
        View newFolder = browse.findViewById(R.id.fab_right);
        String storage = RuntimeEnvironment.getApplication().getExternalFilesDirs("external")[0].getParentFile().getParentFile().getParentFile().getParentFile().getName();
        // At the storage list there is no folder to create into; entering a root shows the button
        // and ".." hides it again.
        assertEquals(View.GONE, newFolder.getVisibility());
        tap(list, storage);
        assertEquals(View.VISIBLE, newFolder.getVisibility());
        tap(list, "..");
        assertEquals(View.GONE, newFolder.getVisibility());

        Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/sdcard1"));
        // While the picker is alive, exactly one receiver listens for mounts; after destroy there
        // must be none left registered.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(mounted).size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(mounted).isEmpty());
    }

    /** A music row of MediaStore named like name; its file is a tone of the given seconds, none for 0. */
    private static File music(String name, int seconds) throws Exception {
        ContentValues row = new ContentValues();
        // The row is placed under Music/ and flagged IS_MUSIC so the audio tab's query includes
        // it; DATA then gives the file path the provider assigned.
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        row.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor cursor = resolver.query(resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row), new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            // With 0 seconds no file is written, leaving a MediaStore row whose file is missing.
            return seconds > 0 ? TestMedia.tone(file.getParentFile(), file.getName(), seconds) : file;
        }
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtname)).getText().toString();
    }

    @Test
    public void audioTabTakesASortChosenBeforeItsListLoaded() throws Exception {
        File big = music("a.mp3", 4);
        // gone.mp3 has no file behind it, so only two of the three rows can be listed.
        music("gone.mp3", 0);
        File small = music("b.mp3", 1);
        Library_Browse_Activity activity = picker(2).get();
        // The sort is chosen right after setup, while the list may still be loading, and must
        // still apply once it loads.
        shadowOf(activity).clickMenuItem(R.id.name_sort_action);
        View audio = page(activity, AudioChooserFragment.class);
        RecyclerView list = audio.findViewById(R.id.recycleview);
        TestMedia.idleUntil(() -> list.getChildCount() == 2);
        // names descending, not the size order the tab opens with
        assertEquals(small.getName(), name(list, 0));
        assertEquals(big.getName(), name(list, 1));
        assertEquals(View.GONE, audio.findViewById(R.id.linear_progress).getVisibility());
    }

    @Test
    public void audioTabSaysSoWhenNoMusicFileCanBeListed() throws Exception {
        // The only row points at a missing file, so the list stays empty once loading ends.
        music("gone.mp3", 0);
        Library_Browse_Activity activity = picker(2).get();
        View audio = page(activity, AudioChooserFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, audio.findViewById(R.id.linear_progress).getVisibility());
        assertEquals(activity.getString(R.string.no_audio), ((TextView) audio.findViewById(R.id.tv_empty_list_msg)).getText().toString());

        // no media provider answers: the query gives no cursor
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        activity = picker(2).get();
        audio = page(activity, AudioChooserFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, audio.findViewById(R.id.linear_progress).getVisibility());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.tv_empty_list_msg).getVisibility());
    }
}
