/*
 * Test helpers that make media with the ffmpeg command on the host, read it back with ffprobe and
 * ffmpeg, and run the app's task queue directly. make builds an ffmpeg command line, and exec runs
 * it and asserts exit code 0; probe, duration, frame, pixel and codecs all rest on exec as well.
 * runQueued polls the app's Room DAO for the single row of status 1 and empties the queue. It then
 * runs that row's stored command through FfmpegCommandTask with the app's ffmpeg path and asserts
 * success. Database calls go through offMain, and every wait goes through idleUntil, which
 * advances the main looper so posted work can run.
 */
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
import java.util.concurrent.FutureTask;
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

/** Media made with ffmpeg's lavfi sources, read with ffprobe and ffmpeg, and the task queue run as the service runs it. */
public class TestMedia {
    /** ffmpeg -f lavfi -i VIDEO [-f lavfi -i AUDIO -shortest] EXTRA... FILE */
    public static File make(File dir, String name, String video, String audio, String... extra) throws Exception {
        // "-y" overwrites a file left by an earlier run, and "-v error" keeps the output, which
        // exec uses as the failure message, down to errors.
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", video));
        // With a second lavfi input, -shortest ends the output at the shorter of the two sources.
        if (audio != null) args.addAll(Arrays.asList("-f", "lavfi", "-i", audio, "-shortest"));
        // The extra options come after all inputs, so they apply to the output file.
        args.addAll(Arrays.asList(extra));
        File out = new File(dir, name);
        args.add(out.getPath());
        exec(args.toArray(new String[0]));
        return out;
    }

    /** A clip of testsrc (25 fps, a key frame a second) and a sine track, e.g. clip(dir, "a.mp4", 4). */
    public static File clip(File dir, String name, int seconds) throws Exception {
        String d = "duration=" + seconds;
        return make(dir, name, "testsrc=size=160x120:rate=25:" + d, "sine=" + d, "-g", "25", "-c:a", "aac");
    }

    /** A 2 s clip: h264 320x240 at 25 fps, plus 44100 Hz aac when withAudio. */
    public static File clip(File dir, String name, boolean withAudio) throws Exception {
        return make(dir, name, "testsrc=duration=2:size=320x240:rate=25", withAudio ? "sine=sample_rate=44100:duration=2" : null,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac");
    }

    /** A sine tone alone, e.g. tone(dir, "a.mp3", 4). */
    public static File tone(File dir, String name, int seconds) throws Exception {
        return make(dir, name, "sine=duration=" + seconds, null);
    }

    /** ffprobe's format duration in seconds. */
    public static double duration(File file) throws Exception {
        // The stream selector "-" skips -select_streams, so the entry comes from the container's
        // format section.
        return Double.parseDouble(probe(file, "format=duration", "-"));
    }

    /** ffprobe entries of the first stream of a type, frames counted, e.g. probe(f, "stream=width,height", "v") gives "320x240". */
    public static String probe(File file, String entry, String streams) throws Exception {
        // csv=p=0:s=x prints values without a section name and joins them with 'x', so
        // width,height gives "320x240"; -count_frames decodes the stream so that nb_read_frames,
        // which frame uses, is filled in.
        List<String> args = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-count_frames", "-show_entries", entry, "-of", "csv=p=0:s=x"));
        // Adding ":0" to a type such as "v" picks the first stream of that type only.
        if (!streams.equals("-")) args.addAll(Arrays.asList("-select_streams", streams + ":0"));
        args.add(file.getPath());
        return new String(exec(args.toArray(new String[0]))).trim();
    }

    public static void clearQueue() {
        offMain(() -> dao().deleteAll());
    }

    /** Waits for the one queued row, empties the queue, and runs the row's command the way Ffmpeg_Service does; it must succeed. */
    public static TaskModel runQueued() throws Exception {
        // The list is filled on another thread, but offMain waits for that thread through
        // FutureTask.get, so the poll below sees its writes.
        List<TaskModel> rows = new ArrayList<>();
        idleUntil(() -> {
            offMain(() -> {
                rows.clear();
                rows.addAll(dao().getByStatus(1));
            });
            return !rows.isEmpty();
        });
        // The queue is emptied before the command runs, so the row is not picked up again by a
        // later poll.
        clearQueue();
        // More than one row of status 1 at the moment of the poll fails here.
        assertEquals(1, rows.size());
        List<String> ends = new ArrayList<>();
        // The row's commandString holds the arguments without the binary; splitBySeparator turns
        // it back into an array, and the app's ffmpeg path is placed in front of it.
        String[] command = CommonUtils.concatArrays(new String[]{FFmpegBinary.getFFmpegPath(RuntimeEnvironment.getApplication(), null)},
                CommonUtils.splitBySeparator(rows.get(0).commandString));
        // Only the end of the run is recorded: the success callback adds "success", and the
        // failure callback adds "failure" followed by its message.
        FfmpegCommandTask run = new FfmpegCommandTask(command, 60000, new FfmpegCallback() {
            public void onStart() { }
            public void onProgress(String line) { }
            public void onFailure(String message) { ends.add("failure " + message); }
            public void onSuccess(String message) { ends.add("success"); }
            public void onFinish() { }
        });
        run.execute();
        idleUntil(run::isFinished);
        // A failed run shows its message in the assertion error, since the list would then hold
        // "failure …" in place of "success".
        assertEquals(Arrays.asList("success"), ends);
        return rows.get(0);
    }

    /** Idles the main looper, its clock included, until done holds (30 s at most); done is asked no more once it held. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The 30 s deadline is measured in wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock 100 ms and sleeps 20 ms of real time, so
            // background threads such as ffmpeg or the database get to progress while looper time
            // runs ahead of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static video.bestapp.editor.Database.dao.TaskDao dao() {
        return VideoTaskDatabase.getInstance(RuntimeEnvironment.getApplication()).taskDao();
    }

    /** Runs work on its own thread and waits for it, its failure included: the app's database refuses the main thread. */
    public static void offMain(Runnable work) {
        // With a null result, get returns null on success and throws ExecutionException if work
        // threw; that is rethrown here wrapped in a RuntimeException.
        FutureTask<Void> task = new FutureTask<>(work, null);
        new Thread(task).start();
        try {
            task.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs a command and gives its output; it must exit 0. */
    public static byte[] exec(String... command) throws Exception {
        // Stderr is merged into stdout, so ffmpeg's error text ends up in the returned bytes.
        // Reading everything before waitFor keeps a full pipe from blocking the process.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        // On a nonzero exit the process output is the assertion message.
        assertEquals(new String(output), 0, process.waitFor());
        return output;
    }

    /** Frame n (negative: from the end, -1 the last) as RGB bytes, scaled to size, e.g. "16:12". */
    public static byte[] frame(File file, int n, String size) throws Exception {
        // A negative n is counted back from the decoded frame count: with 50 frames, -1 becomes 49
        // and -2 becomes 48.
        n += n < 0 ? Integer.parseInt(probe(file, "stream=nb_read_frames", "v")) : 0;
        // The comma inside eq is escaped so the filter graph does not split there; rgb24 rawvideo
        // to stdout gives width × height × 3 bytes, e.g. 16:12 gives 576.
        return exec("ffmpeg", "-v", "error", "-i", file.getPath(), "-vf", "select=eq(n\\," + n + "),scale=" + size,
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    /** RGB of frame n scaled to one pixel. */
    public static int[] pixel(File file, int n) throws Exception {
        byte[] rgb = frame(file, n, "1:1");
        // Masking with 255 turns Java's signed bytes into the values 0 to 255.
        return new int[]{rgb[0] & 255, rgb[1] & 255, rgb[2] & 255};
    }

    /** The streams ffprobe finds, e.g. "h264,aac". */
    public static String codecs(File file) throws Exception {
        // probe prints one codec per line, so each run of whitespace becomes a comma.
        return probe(file, "stream=codec_name", "-").replaceAll("\\s+", ",");
    }

    /** Video_Detail_material on the clip, once it shows the probe's values (every clip lasts 2 s). */
    public static Video_Detail_material details(File clip) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_Detail_material.class).putExtra("path", clip.getPath());
        Video_Detail_material activity = Robolectric.buildActivity(Video_Detail_material.class, intent).setup().get();
        TextView duration = activity.findViewById(R.id.txt_duration);
        // Only a clip that probes to exactly two seconds returns; any other clip fails with "timed
        // out" after 30 s.
        idleUntil(() -> "00:00:02".equals(duration.getText().toString()));
        return activity;
    }
}
