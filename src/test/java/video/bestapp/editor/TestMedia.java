package video.bestapp.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import lorlario.videoconvertor.lib.FFmpegBinary;
import lorlario.videoconvertor.lib.FfmpegCallback;
import lorlario.videoconvertor.lib.FfmpegCommandTask;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import video.bestapp.editor.Activity.Video_Detail_material;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Database.VideoTaskDatabase;
import video.bestapp.editor.model.TaskModel;

/** Media made with ffmpeg's lavfi sources, probed with ffprobe, and the task queue run as the service runs it. */
public class TestMedia {
    /** A clip of testsrc (25 fps, a key frame a second) and a sine track, e.g. clip(dir, "a.mp4", 4). */
    public static File clip(File dir, String name, int seconds) throws Exception {
        File out = new File(dir, name);
        String d = "duration=" + seconds;
        exec("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:" + d,
                "-f", "lavfi", "-i", "sine=" + d, "-g", "25", "-c:a", "aac", out.getPath());
        return out;
    }

    /** A sine tone alone, e.g. tone(dir, "a.mp3", 4). */
    public static File tone(File dir, String name, int seconds) throws Exception {
        File out = new File(dir, name);
        exec("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=" + seconds, out.getPath());
        return out;
    }

    /** ffprobe's format duration in seconds. */
    public static double duration(File file) throws Exception {
        return Double.parseDouble(probe(file, "format=duration", "-"));
    }

    /** One ffprobe entry of the first stream of a type, e.g. probe(f, "stream=codec_name", "a"). */
    public static String probe(File file, String entry, String streams) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0"));
        if (!streams.equals("-")) args.addAll(Arrays.asList("-select_streams", streams + ":0"));
        args.add(file.getPath());
        return new String(exec(args.toArray(new String[0]))).trim();
    }

    /** The queued row, waited for, and the queue emptied after. */
    public static TaskModel takeQueued() throws Exception {
        List<TaskModel> rows = new ArrayList<>();
        idleUntil(() -> {
            offMain(() -> {
                rows.clear();
                rows.addAll(dao().getByStatus(1));
            });
            return !rows.isEmpty();
        });
        offMain(() -> dao().deleteAll());
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** Runs the row's command the way Ffmpeg_Service does, and asserts that it succeeded. */
    public static void run(TaskModel task) throws Exception {
        List<String> ends = new ArrayList<>();
        String[] command = CommonUtils.concatArrays(new String[]{FFmpegBinary.getFFmpegPath(RuntimeEnvironment.getApplication(), null)},
                CommonUtils.splitBySeparator(task.commandString));
        FfmpegCommandTask run = new FfmpegCommandTask(command, 60000, new FfmpegCallback() {
            public void onStart() { }
            public void onProgress(String line) { }
            public void onFailure(String message) { ends.add("failure " + message); }
            public void onSuccess(String message) { ends.add("success"); }
            public void onFinish() { }
        });
        run.execute();
        idleUntil(run::isFinished);
        assertEquals(Arrays.asList("success"), ends);
    }

    /** Idles the main looper, its clock included, until done holds (30 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static video.bestapp.editor.Database.dao.TaskDao dao() {
        return VideoTaskDatabase.getInstance(RuntimeEnvironment.getApplication()).taskDao();
    }

    private static void offMain(Runnable work) {
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs a command and gives its output; it must exit 0. */
    public static byte[] exec(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        assertEquals(new String(output), 0, process.waitFor());
        return output;
    }
    /** A 2 s clip: h264 320x240 at 25 fps, plus 44100 Hz aac when withAudio. */
    public static File clip(File dir, String name, boolean withAudio) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=25"));
        if (withAudio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=sample_rate=44100:duration=2", "-c:a", "aac"));
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", new File(dir, name).getPath()));
        exec(cmd.toArray(new String[0]));
        return new File(dir, name);
    }

    /** The streams ffprobe finds, e.g. "h264,aac". */
    public static String codecs(File file) throws Exception {
        return new String(exec("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", file.getPath()))
                .trim().replaceAll("\\s+", ",");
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
