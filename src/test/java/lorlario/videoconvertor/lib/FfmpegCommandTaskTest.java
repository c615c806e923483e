/*
 * Runs the real FFmpeg binary through FfmpegCommandTask under Robolectric and checks the order of
 * the callbacks each run fires. start puts the binary path in front of the given options and
 * attaches a callback that appends a marker, or the raw progress line, to the shared events list.
 * It then executes the task. Each test idles until the task reports it has finished and checks the
 * final two events. The four runs cover a finite lavfi encode, a missing input, an explicit kill
 * through ProcessUtils and a timeout.
 */
package lorlario.videoconvertor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static video.bestapp.editor.TestMedia.idleUntil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FfmpegCommandTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Written by the callback and read by the assertions; JUnit builds a new test instance per
     * method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Slot 0 holds the FFmpeg path, so args carries only options: ("-y", "-i", x) becomes [ffmpeg,
     * -y, -i, x]. Long.MAX_VALUE is passed where a test wants no practical timeout.
     */
    private FfmpegCommandTask start(long timeoutMs, String... args) {
        String[] command = new String[args.length + 1];
        command[0] = FFmpegBinary.getFFmpegPath(RuntimeEnvironment.getApplication(), null);
        System.arraycopy(args, 0, command, 1, args.length);
        FfmpegCommandTask task = new FfmpegCommandTask(command, timeoutMs, new FfmpegCallback() {
            public void onStart() { events.add("start"); }
            // Progress lines are kept verbatim so hasProgress can look for FFmpeg's "time=" status
            // field.
            public void onProgress(String line) { events.add(line); }
            public void onFailure(String message) { events.add("failure"); }
            public void onSuccess(String message) { events.add("success"); }
            public void onFinish() { events.add("finish"); }
        });
        task.execute();
        return task;
    }

    private boolean hasProgress() {
        return events.stream().anyMatch(e -> e.contains("time="));
    }

    @Test
    public void convertsLavfiClipWithProgressThenSuccess() throws Exception {
        File out = new File(tmp.getRoot(), "out.mp4");
        // testsrc with duration=2 at rate=10 is a finite 20-frame input, so the encode ends
        // without help and "-y" lets it overwrite.
        FfmpegCommandTask task = start(Long.MAX_VALUE, "-y", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=160x120:rate=10", out.getPath());
        idleUntil(task::isFinished);
        assertEquals("start", events.get(0));
        assertTrue(hasProgress());
        // Only the last two events are compared, because a variable number of progress lines sits
        // between "start" and the end.
        assertEquals(List.of("success", "finish"), events.subList(events.size() - 2, events.size()));
        assertTrue(out.length() > 0);
    }

    @Test
    public void badInputFails() throws Exception {
        FfmpegCommandTask task = start(Long.MAX_VALUE, "-i", new File(tmp.getRoot(), "none.mp4").getPath(),
                new File(tmp.getRoot(), "out.mp4").getPath());
        idleUntil(task::isFinished);
        assertEquals(List.of("failure", "finish"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void killStopsRunningTask() throws Exception {
        // killTask must answer false for null before any task exists.
        assertFalse(ProcessUtils.killTask(null));
        // running is a static counter, so a leftover value would make isCommandRunning true
        // regardless of this test.
        FfmpegCommandTask.running.set(0); // a task an earlier failed test left unfinished counts no more
        // testsrc without a duration never ends and "-re" paces it at real time, so only a kill
        // stops it. "-f null -" discards the output.
        FfmpegCommandTask task = start(Long.MAX_VALUE, "-re", "-f", "lavfi", "-i", "testsrc", "-f", "null", "-");
        // Waiting for a progress line ensures the process is really running before the running
        // flag and the kill are checked.
        idleUntil(this::hasProgress);
        assertTrue(VideoConvertor.getInstance(RuntimeEnvironment.getApplication()).isCommandRunning());
        assertTrue(ProcessUtils.killTask(task));
        idleUntil(task::isFinished);
        assertEquals(List.of("failure", "finish"), events.subList(events.size() - 2, events.size()));
        // After the kill, the running count must fall back, or isCommandRunning would stay true.
        assertFalse(VideoConvertor.getInstance(RuntimeEnvironment.getApplication()).isCommandRunning());
    }

    @Test
    public void timeoutKillsTask() throws Exception {
        // The same endless input, now with a 1000 ms limit; the timeout is the only thing that can
        // end it, so it must report failure.
        FfmpegCommandTask task = start(1000, "-re", "-f", "lavfi", "-i", "testsrc", "-f", "null", "-");
        idleUntil(task::isFinished);
        assertEquals(List.of("failure", "finish"), events.subList(events.size() - 2, events.size()));
    }
}
