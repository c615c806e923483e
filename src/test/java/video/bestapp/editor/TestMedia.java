package video.bestapp.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import lorlario.videoconvertor.lib.FFmpegBinary;
import lorlario.videoconvertor.lib.FfmpegCallback;
import lorlario.videoconvertor.lib.FfmpegCommandTask;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import video.bestapp.editor.Activity.Video_Detail_material;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.model.TaskModel;

/** Media for tests, made with ffmpeg's lavfi sources, and the queue's way of running a task. */
public final class TestMedia {
    private TestMedia() {
    }

    /** A 2 s clip: h264 320x240 at 25 fps, plus 44100 Hz aac when withAudio. */
    public static File clip(File dir, String name, boolean withAudio) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=25"));
        if (withAudio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=sample_rate=44100:duration=2", "-c:a", "aac"));
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", new File(dir, name).getPath()));
        run(cmd);
        return new File(dir, name);
    }

    /** The streams ffprobe finds, e.g. "h264,aac". */
    public static String codecs(File file) throws Exception {
        return run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", file.getPath()))
                .trim().replaceAll("\\s+", ",");
    }

    public static String run(List<String> cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A");
        String out = scanner.hasNext() ? scanner.next() : "";
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs a queued row as Ffmpeg_Service does: the ffmpeg binary, then the row's commandString split. */
    public static void runQueued(TaskModel task) throws InterruptedException {
        String[] command = CommonUtils.concatArrays(new String[]{FFmpegBinary.getFFmpegPath(RuntimeEnvironment.getApplication(), null)},
                CommonUtils.splitBySeparator(task.commandString));
        final boolean[] success = {false};
        FfmpegCommandTask run = new FfmpegCommandTask(command, Long.MAX_VALUE, new FfmpegCallback() {
            public void onStart() { }
            public void onProgress(String line) { }
            public void onFailure(String message) { }
            public void onSuccess(String message) { success[0] = true; }
            public void onFinish() { }
        });
        run.execute();
        idleUntil(run::isFinished);
        assertTrue(task.commandString, success[0]);
    }

    /** Video_Detail_material on the clip, once it shows the probe's values (every clip lasts 2 s). */
    public static Video_Detail_material details(File clip) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_Detail_material.class).putExtra("path", clip.getPath());
        Video_Detail_material activity = Robolectric.buildActivity(Video_Detail_material.class, intent).setup().get();
        TextView duration = activity.findViewById(R.id.txt_duration);
        idleUntil(() -> "00:00:02".equals(duration.getText().toString()));
        return activity;
    }
}
