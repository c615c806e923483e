package video.bestapp.editor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lorlario.videoconvertor.lib.FFmpegBinary;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import video.bestapp.editor.Activity.Library_Browse.Library_Browse_Activity;
import video.bestapp.editor.Activity.Video_Convert_Devices.Video_Convert_Resolution;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.Video_Trimmer.AudioTrimmerActivity;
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
        View[] row = new View[1];
        TestMedia.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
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
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_Detail_material.class.getName(), details.getComponent().getClassName());
        assertEquals(clip.getPath(), details.getStringExtra("path"));
        tap(list, "Song.MP3");
        Intent trimmer = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioTrimmerActivity.class.getName(), trimmer.getComponent().getClassName());
        assertEquals(song.getPath(), trimmer.getStringExtra("path"));

        // Back goes up to the storage list first.
        activity.onBackPressed();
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
        assertEquals("00:00:02", text(activity, R.id.txt_duration));
    }

    /** While ffmpeg still waits for its input, the screen's thread idles, and a tap on Convert waits for the details. */
    @Test
    public void detailsAreReadOffTheScreensThreadWhileFfmpegStillRuns() throws Exception {
        File clip = TestMedia.clip(tmp.getRoot(), "clip.mp4", true);
        HomeFragment.selectedMode = HomeFragment.MODE_MUSIC_VIDEO;
        // ffmpeg reads "pipe:0.mp4" from its standard input, so it runs until the clip is sent there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_Detail_material.class).putExtra("path", "pipe:0.mp4");
        Video_Detail_material activity = Robolectric.buildActivity(Video_Detail_material.class, intent).setup().get();
        CountDownLatch screenIdled = new CountDownLatch(1);
        boolean[] sentAfterIdle = {false};
        Thread writer = new Thread(() -> {
            try {
                sentAfterIdle[0] = screenIdled.await(10, TimeUnit.SECONDS);
                try (OutputStream in = activity.process.getOutputStream()) {
                    Files.copy(clip.toPath(), in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        writer.setDaemon(true);
        writer.start();
        TestMedia.idleUntil(() -> activity.process != null);
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A tap on Convert before the details are in.
        activity.findViewById(R.id.myFAB).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        screenIdled.countDown();

        TestMedia.idleUntil(() -> "00:00:02".equals(text(activity, R.id.txt_duration)));
        assertTrue(sentAfterIdle[0]);
        assertEquals("aac", text(activity, R.id.txt_audio_codec));
        activity.findViewById(R.id.myFAB).performClick();
        assertEquals(Video_Convert_Resolution.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** No ffmpeg on the PATH, as FFmpegBinary answers it. */
    @Implements(FFmpegBinary.class)
    public static class NoFfmpeg {
        @Implementation
        public static String getFFmpegPath(Context context, String unused) {
            return null;
        }
    }

    @Test
    @Config(instrumentedPackages = "lorlario.videoconvertor.lib", shadows = NoFfmpeg.class)
    public void withoutFfmpegTheDetailScreenSaysSoAndCloses() throws Exception {
        Video_Detail_material activity = Robolectric.buildActivity(Video_Detail_material.class,
                new Intent().putExtra("path", TestMedia.clip(tmp.getRoot(), "clip.mp4", true).getPath())).setup().get();
        TestMedia.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_media_info), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private VideoProperties parse(boolean withAudio) throws Exception {
        File clip = TestMedia.clip(tmp.getRoot(), withAudio + ".mp4", withAudio);
        VideoProperties.instance = null;
        return CommonUtils.parseMediaInfo(new ProcessBuilder("ffmpeg", "-i", clip.getPath()).start().getErrorStream());
    }

    @Test
    public void parseMediaInfoReadsFfmpegsStreamLines() throws Exception {
        VideoProperties info = parse(true);
        assertTrue(info.resolution, info.resolution.startsWith("00:00:02."));
        assertEquals("h264", info.description);
        assertEquals("320x240", info.author.trim());
        assertEquals("25 fps", info.format.trim());
        assertEquals("aac", info.audioCodec);
        assertEquals("44100 Hz", info.frameRate.trim());

        VideoProperties silent = parse(false);
        assertEquals("h264", silent.description);
        assertEquals("320x240", silent.author.trim());
        assertTrue(TextUtils.isEmpty(silent.audioCodec));
    }
}
