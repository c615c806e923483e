/*
 * Drives the convert flow from the options screen through the confirmation screen to the queued
 * job. It then runs that job as the service would and probes the file it wrote for its name,
 * codecs and size. The @Before step empties the queue, selects the video-detail mode and opens the
 * detail screen on a 2 s clip.mp4 with audio, so every options screen works on that clip. The
 * helpers open screens, set spinners and follow the fab_right button. Idling the main looper after
 * each step lets posted work and spinner listeners run before the next assertion. Other tests
 * cover the device ring, the premium gate and the argument list for each mode.
 */
package video.bestapp.editor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Spinner;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import video.bestapp.editor.Activity.Video_Convert_Devices.Video_Convert_Devices;
import video.bestapp.editor.Activity.Video_Convert_Devices.Video_Convert_Resolution;
import video.bestapp.editor.Activity.dialog.PremiumDialogFragment;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.Services.Ffmpeg_Service;
import video.bestapp.editor.TestMedia;
import video.bestapp.editor.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void probeAClip() throws Exception {
        TestMedia.clearQueue();
        HomeFragment.selectedMode = HomeFragment.MODE_VIDEO_DETAIL;
        TestMedia.details(TestMedia.clip(tmp.getRoot(), "clip.mp4", true));
    }

    private static void idle() {
        // Spinner selection callbacks and posted UI work only run when the looper is advanced, so
        // every step that changes a spinner ends here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Video_Convert_Resolution options(Intent intent) {
        Video_Convert_Resolution screen = Robolectric.buildActivity(Video_Convert_Resolution.class, intent).setup().get();
        idle();
        return screen;
    }

    private static Intent video(int device) {
        // The device index chooses the preset the options screen starts from; mediaTypeExtra
        // "video" chooses the video option set.
        return new Intent(RuntimeEnvironment.getApplication(), Video_Convert_Resolution.class)
                .putExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, device).putExtra(Video_Convert_Resolution.mediaTypeExtra, "video");
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        idle();
    }

    private static Intent next(Activity screen) {
        screen.findViewById(R.id.fab_right).performClick();
        // getNextStartedActivity consumes the intent, so calling next twice on the same screen
        // returns two separate launches.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Confirms, checks the queue opens and the service starts, then runs the queued row as the service does. */
    private static File confirmAndRun(Activity options) throws Exception {
        Intent confirm = next(options);
        Convert_Confirmation screen = Robolectric.buildActivity(Convert_Confirmation.class, confirm).setup().get();
        // Confirming both opens the main screen and starts the service, and the main screen starts
        // asynchronously; peek waits without consuming the intent that is checked next.
        screen.findViewById(R.id.fab_right).performClick();
        TestMedia.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen must be asked for position 1; 0 is the default if the extra is missing,
        // so a missing extra fails.
        assertEquals(1, main.getIntExtra("navigatePosition", 0));
        assertEquals(Ffmpeg_Service.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());

        // The output path travels on the confirm intent and must equal the path of the row
        // runQueued executes, so the probed file is the one this conversion wrote.
        String output = confirm.getStringExtra(Convert_Confirmation.EXTRA_OUTPUT_PATH);
        assertEquals(output, TestMedia.runQueued().VideoDestinationPath);
        return new File(output);
    }

    @Test
    public void standardModeConvertsToAnotherContainer() throws Exception {
        Video_Convert_Resolution screen = options(video(0));
        // For device 0, audio codec position 1 gives mp3, and the container becomes .avi with
        // mpeg4 video.
        select(screen, R.id.spinner_codec_audio, 1);
        File output = confirmAndRun(screen);
        assertEquals("clip.avi", output.getName());
        assertEquals("mpeg4,mp3", TestMedia.codecs(output));
    }

    @Test
    public void backFromTheOptionsTheRingTakesTheNextTap() {
        ActivityController<Video_Convert_Devices> controller = Robolectric.buildActivity(Video_Convert_Devices.class).setup();
        idle();
        ViewGroup ring = controller.get().findViewById(R.id.framecircular);
        // All Devices, left selected, goes on as the Android preset.
        assertEquals(1, next(controller.get()).getIntExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, 0));
        // This replays leaving for the options screen and coming back; after the restart the ring
        // must still take a tap and move the selection.
        controller.pause().stop().restart().start().resume();
        ring.getChildAt(1).performClick();
        assertTrue(ring.getChildAt(1).isSelected());
        assertFalse(ring.getChildAt(0).isSelected());
    }

    @Test
    public void mpeg4VideoGoesInto3gpAndMp4() throws Exception {
        // The basic phone's .3gp, with its second codec.
        Video_Convert_Resolution screen = options(video(9));
        select(screen, R.id.spinner_codec, 1);
        File output = confirmAndRun(screen);
        assertEquals("clip.3gp", output.getName());
        assertEquals("mpeg4,aac", TestMedia.codecs(output));

        // The same options screen is reused: option 2 with format position 1 switches the
        // container to .mp4 and keeps mpeg4 and aac.
        select(screen, R.id.spinner_option, 2);
        select(screen, R.id.spinner_video_formate, 1);
        output = confirmAndRun(screen);
        assertEquals("clip.mp4", output.getName());
        assertEquals("mpeg4,aac", TestMedia.codecs(output));
    }

    @Test
    public void muteModeScalesToTheSmallestResolution() throws Exception {
        Video_Convert_Resolution screen = options(video(1));
        // Option 4 is the mute mode (the -an row in the argument table). Resolution position 1
        // asks for 144 lines, so the 320x240 source scales to 144*320/240 = 192 wide, giving
        // 192x144 with no audio stream.
        select(screen, R.id.spinner_option, 4);
        select(screen, R.id.spinner_resolution, 1);
        File output = confirmAndRun(screen);
        assertEquals("h264", TestMedia.codecs(output));
        assertEquals("192x144", TestMedia.probe(output, "stream=width,height", "v"));
    }

    @Test
    public void aQuarterTurnSwapsWidthAndHeight() throws Exception {
        // Rotate is a premium mode, so the premium flag is set before the screen opens.
        Preferences.setPremiumChecked(RuntimeEnvironment.getApplication(), true);
        Video_Convert_Resolution screen = options(video(1));
        select(screen, R.id.spinner_option, 5);
        // Option 5 rotates by PI/2 with ow=ih and oh=iw, so the 320x240 source comes out as
        // 240x320.
        assertEquals("240x320", TestMedia.probe(confirmAndRun(screen), "stream=width,height", "v"));
    }

    @Test
    public void devicePresetArrivesPreselectedAndConverts() throws Exception {
        Video_Convert_Devices devices = Robolectric.buildActivity(Video_Convert_Devices.class).setup().get();
        idle();
        // The iPhone, third on the ring.
        ((ViewGroup) devices.findViewById(R.id.framecircular)).getChildAt(2).performClick();
        Video_Convert_Resolution screen = options(next(devices));
        // Picking the iPhone preset must arrive with the .mov format already selected, and that
        // format yields h264 and aac.
        assertTrue(((Spinner) screen.findViewById(R.id.spinner_video_formate)).getSelectedItem().toString().startsWith(".mov "));
        File output = confirmAndRun(screen);
        assertEquals("clip.mov", output.getName());
        assertEquals("h264,aac", TestMedia.codecs(output));
    }

    @Test
    public void musicModeWritesAnAudioFile() throws Exception {
        HomeFragment.selectedMode = HomeFragment.MODE_MUSIC_VIDEO;
        // The @Before already made clip.mp4 in tmp; details reopens it now that music mode is
        // selected.
        Video_Detail_material details = TestMedia.details(new File(tmp.getRoot(), "clip.mp4"));
        details.findViewById(R.id.myFAB).performClick();
        File output = confirmAndRun(options(shadowOf(details).getNextStartedActivity()));
        // Music mode writes to the audio folder, not the video folder, and changes the extension
        // to .m4a.
        assertEquals(new File(Preferences.getAudioPath(details), "clip.m4a"), output);
        assertEquals("aac", TestMedia.codecs(output));
    }

    @Test
    public void freeUsersProPickSnapsBackAndOpensThePremiumDialog() {
        Video_Convert_Resolution screen = options(video(1));
        Spinner formats = screen.findViewById(R.id.spinner_video_formate);
        // Position 9 carries the "(Pro)" mark; a free user who picks it is put back on position 1,
        // the previous selection.
        assertTrue(formats.getItemAtPosition(9).toString().contains("(Pro)"));
        select(screen, R.id.spinner_video_formate, 9);
        assertEquals(1, formats.getSelectedItemPosition());
        boolean premiumShown = false;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Any PremiumDialogFragment among the attached fragments counts, whatever its position
            // in the list.
            premiumShown |= fragment instanceof PremiumDialogFragment;
        }
        assertTrue(premiumShown);
    }

    @Test
    public void argumentsForEachOfTheSixModes() {
        // Rotate is a "(Pro)" mode.
        Preferences.setPremiumChecked(RuntimeEnvironment.getApplication(), true);
        Video_Convert_Resolution screen = options(video(1));
        // One row per option position: each string must appear in that mode's command, e.g. mode 3
        // copies the audio stream with -vn and writes clip.m4a.
        String[][] expected = {
                {" -c:v libx264 ", " -c:a aac ", "clip.mp4"},
                {" -preset medium ", " -crf 28 ", " -vf scale=trunc(oh*a/2)*2:144 ", "clip.mp4"},
                {" -c:v mpeg4 -vtag mp4v -q:v 1 -c:a aac ", "clip.mp4"},
                {" -map a -vn -c:a copy ", "clip.m4a"},
                {" -c:v libx264 ", " -an ", "clip.mp4"},
                {" -vf rotate=PI/2:ow=ih:oh=iw ", "clip.mp4"},
        };
        for (int mode = 0; mode < 6; mode++) {
            select(screen, R.id.spinner_option, mode);
            // The command travels to the confirmation screen as a list of arguments; joining them
            // with spaces lets whole flag pairs be matched as text.
            String args = String.join(" ", next(screen).getCharSequenceArrayListExtra(Convert_Confirmation.EXTRA_COMMAND));
            assertTrue(args, args.startsWith("-y -i " + new File(tmp.getRoot(), "clip.mp4").getPath() + " "));
            for (String part : expected[mode]) {
                // The output name is the last argument, with no space after it, so it is matched
                // as the path's tail ("/clip.mp4") instead of inside the string.
                assertTrue(mode + ": " + args, args.contains(part) || args.endsWith("/" + part));
            }
        }
    }
}
