package video.bestapp.editor.VideoJoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import lorlario.videoconvertor.lib.FFmpegBinary;
import lorlario.videoconvertor.lib.FfmpegCallback;
import lorlario.videoconvertor.lib.FfmpegCommandTask;
import org.robolectric.RuntimeEnvironment;
import video.bestapp.editor.Database.VideoTaskDatabase;
import video.bestapp.editor.Database.dao.TaskDao;
import video.bestapp.editor.model.TaskModel;

/** Lavfi clips, the queued row run as the service runs it, and ffprobe/ffmpeg reads of results. */
public class Clips {
    /** ffmpeg -f lavfi -i VIDEO [-f lavfi -i AUDIO] EXTRA... FILE */
    public static File make(File dir, String name, String video, String audio, String... extra) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-f", "lavfi", "-i", video));
        if (audio != null) {
            args.addAll(Arrays.asList("-f", "lavfi", "-i", audio, "-shortest"));
        }
        args.addAll(Arrays.asList(extra));
        File file = new File(dir, name);
        args.add(file.getPath());
        run(args.toArray(new String[0]));
        return file;
    }

    public static byte[] run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out;
        try (InputStream in = process.getInputStream()) {
            out = in.readAllBytes();
        }
        assertEquals(Arrays.toString(command), 0, process.waitFor());
        return out;
    }

    /** A value of the first video stream or the format, e.g. "stream=width,height" or "format=duration". */
    public static String probe(File file, String entries) throws Exception {
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v:0", "-count_frames", "-show_entries", entries,
                "-of", "csv=p=0:s=x", file.getPath())).trim();
    }

    /** RGB of frame n (negative: from the end, -1 the last) scaled to one pixel. */
    public static int[] pixel(File file, int n) throws Exception {
        int count = Integer.parseInt(probe(file, "stream=nb_read_frames"));
        byte[] rgb = run("ffmpeg", "-i", file.getPath(), "-vf", "select=eq(n\\," + (n < 0 ? count + n : n) + "),scale=1:1",
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        return new int[]{rgb[0] & 255, rgb[1] & 255, rgb[2] & 255};
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static TaskDao dao() {
        return VideoTaskDatabase.getInstance(RuntimeEnvironment.getApplication()).taskDao();
    }

    /** Off the main thread, as the app reads the table. */
    public static List<TaskModel> rows(int status) throws InterruptedException {
        List<List<TaskModel>> result = new ArrayList<>();
        Thread thread = new Thread(() -> result.add(dao().getByStatus(status)));
        thread.start();
        thread.join();
        return result.get(0);
    }

    public static void clearQueue() throws InterruptedException {
        Thread thread = new Thread(() -> dao().deleteAll());
        thread.start();
        thread.join();
    }

    /** Waits for the one queued row and runs its command with FfmpegCommandTask, as the service does. */
    public static TaskModel runQueued() throws Exception {
        List<TaskModel> queued = new ArrayList<>();
        waitFor(() -> {
            try {
                queued.addAll(rows(1));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return !queued.isEmpty();
        });
        TaskModel row = queued.get(0);
        String[] command = new String[row.command.length + 1];
        command[0] = FFmpegBinary.getFFmpegPath(RuntimeEnvironment.getApplication(), null);
        System.arraycopy(row.command, 0, command, 1, row.command.length);
        boolean[] ok = new boolean[1];
        FfmpegCommandTask task = new FfmpegCommandTask(command, 60000, new FfmpegCallback() {
            public void onStart() { }
            public void onProgress(String line) { }
            public void onFailure(String message) { }
            public void onSuccess(String message) { ok[0] = true; }
            public void onFinish() { }
        });
        task.execute();
        waitFor(task::isFinished);
        assertTrue(row.commandString, ok[0]);
        return row;
    }
}
