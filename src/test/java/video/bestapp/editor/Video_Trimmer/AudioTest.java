/*
 * Checks the audio screens and the extract screen end to end, through TrimTest's start and
 * runQueued. Each test makes a tone or clip with TestMedia, opens the screen on it, and waits
 * until the screen's probe has filled in its text. It then sets a range or option, taps the
 * screen's action, and checks the output file, or the intent the screen starts. One test runs a
 * separate ffmpeg task by hand to check that back asks before leaving while a command runs. That
 * test kills the task again and waits for it to finish.
 */
package video.bestapp.editor.Video_Trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.bestapp.editor.TestMedia.clip;
import static video.bestapp.editor.TestMedia.idleUntil;
import static video.bestapp.editor.TestMedia.probe;
import static video.bestapp.editor.TestMedia.tone;
import static video.bestapp.editor.Video_Trimmer.TrimTest.runQueued;
import static video.bestapp.editor.Video_Trimmer.TrimTest.start;

import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import lorlario.videoconvertor.lib.FFmpegBinary;
import lorlario.videoconvertor.lib.FfmpegCallback;
import lorlario.videoconvertor.lib.FfmpegCommandTask;
import lorlario.videoconvertor.lib.ProcessUtils;
import video.bestapp.editor.Activity.Convert_Audio;
import video.bestapp.editor.Activity.Extract_Audio.Extract_Audio;
import video.bestapp.editor.R;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void audioTrimmerWritesTheRangeAsWav() throws Exception {
        File source = tone(tmp.getRoot(), "tone.mp3", 4);
        // ShadowMediaPlayer gives the path a 4000 ms duration with no extra delay, so the screen's
        // player can prepare and report a length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        AudioTrimmerActivity screen = start(AudioTrimmerActivity.class, source);
        idleUntil(() -> screen.binding.textTimeSelection.getText().length() > 0);
        // Moving the thumbs to 25 and 75 on the 4 s tone keeps the span that runQueued below
        // expects to last 2 s.
        screen.onRangeSeek(screen.binding.rangeSeekBar, 0, 25);
        screen.onRangeSeek(screen.binding.rangeSeekBar, 1, 75);
        // The spinner item at index 2 is the one the checks below expect to produce a .wav file in
        // pcm_s16le.
        screen.binding.spinnerAudioFormat.setSelection(2);
        screen.binding.txtDone.performClick();
        File output = runQueued(screen, 2);
        assertTrue(output.getName().endsWith(".wav"));
        assertEquals("pcm_s16le", probe(output, "stream=codec_name", "a"));
    }

    private static Convert_Audio startConvertAudio(File source) throws Exception {
        Convert_Audio screen = start(Convert_Audio.class, source);
        idleUntil(() -> ((TextView) screen.findViewById(R.id.txt_duration)).getText().length() > 0);
        return screen;
    }

    @Test
    public void convertAudioCutsTheRangeOfTheBars() throws Exception {
        Convert_Audio screen = startConvertAudio(tone(tmp.getRoot(), "tone.m4a", 4));
        ((SeekBar) screen.findViewById(R.id.seekbar_start)).setProgress(25);
        ((SeekBar) screen.findViewById(R.id.seekbar_end)).setProgress(75);
        // With the bars at 25 and 75 on a 4 s tone, the queued cut is expected to last 2 s and
        // keep the .m4a extension.
        screen.findViewById(R.id.cardview_convert).performClick();
        assertTrue(runQueued(screen, 2).getName().endsWith(".m4a"));
    }

    @Test
    public void backWhileACommandRunsAsksFirst() throws Exception {
        Convert_Audio screen = startConvertAudio(tone(tmp.getRoot(), "tone.m4a", 4));
        // testsrc without a duration never ends, and -re reads it at its own rate, so this command
        // keeps running until it is killed.
        FfmpegCommandTask running = new FfmpegCommandTask(new String[]{FFmpegBinary.getFFmpegPath(RuntimeEnvironment.getApplication(), null),
                "-re", "-f", "lavfi", "-i", "testsrc", "-f", "null", "-"}, 60000, new FfmpegCallback() {
            public void onStart() { }
            public void onProgress(String line) { }
            public void onFailure(String message) { }
            public void onSuccess(String message) { }
            public void onFinish() { }
        });
        running.execute();
        // While the command runs, back shows a dialog and leaves the activity open.
        screen.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        // killTask keeps returning false until the task's process exists, so the wait repeats; the
        // second wait keeps the task from outliving the test.
        idleUntil(() -> ProcessUtils.killTask(running)); // once its process has started
        idleUntil(running::isFinished);
    }

    @Test
    public void extractAudioWritesTheAacTrack() throws Exception {
        Extract_Audio screen = start(Extract_Audio.class, clip(tmp.getRoot(), "clip.mp4", 2));
        screen.findViewById(R.id.cardview_convert).performClick();
        File output = runQueued(screen, 2);
        assertTrue(output.getName().endsWith(".aac"));
        assertEquals("aac", probe(output, "stream=codec_name", "a"));
    }

    @Test
    public void convertAudioQueuesAFileWithoutExtension() throws Exception {
        File source = new File(tmp.getRoot(), "recording");
        // renameTo returns false on failure, which would fail the test here, before the screen
        // opens.
        assertTrue(tone(tmp.getRoot(), "tone.m4a", 4).renameTo(source));
        Convert_Audio screen = startConvertAudio(source);
        screen.findViewById(R.id.cardview_convert).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getIntExtra gives 0 if the extra is missing, so the check fails unless the started
        // intent carries navigatePosition 1.
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("navigatePosition", 0));
    }
}
