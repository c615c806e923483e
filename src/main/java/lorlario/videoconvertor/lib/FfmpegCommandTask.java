/*
 * Wraps one external ffmpeg run. execute counts the task in the static running counter and starts
 * a worker thread. That thread launches the process, reads its merged output and posts each piece
 * to the main thread. A watchdog thread kills the process after timeoutMs. ProcessUtils can kill
 * it earlier through the process field.
 */
package lorlario.videoconvertor.lib;

import android.os.Handler;
import android.os.Looper;

import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one ffmpeg command as a process on a background thread and reports to its callback on the
 * main thread: onStart, each output line (ffmpeg ends progress lines with \r, other lines with \n),
 * onSuccess on exit code 0 or else onFailure with the last output line, then onFinish. A process
 * still running after timeoutMs is killed.
 */
public class FfmpegCommandTask {

    /** Executed tasks that have not finished yet. */
    static final AtomicInteger running = new AtomicInteger();

    private final String[] command;
    private final long timeoutMs;
    private final FfmpegCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Package-visible and volatile so ProcessUtils.killTask on another thread sees the process
     * once it has started; null before that.
     */
    volatile Process process;
    private volatile boolean finished;

    public FfmpegCommandTask(String[] commandWithBinaryFirst, long timeoutMs, FfmpegCallback callback) {
        this.command = commandWithBinaryFirst;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
    }

    public void execute() {
        // The counter goes up before the thread starts, so VideoConvertor.isCommandRunning is true
        // at once; only the final main-thread post brings it down.
        running.incrementAndGet();
        new Thread(this::run).start();
    }

    /** True once onFinish has been called. */
    public boolean isFinished() {
        return finished;
    }

    private void run() {
        // All callbacks go through one main-looper Handler in posting order, so onStart always
        // comes before any onProgress.
        mainHandler.post(callback::onStart);
        String last = "";
        boolean success = false;
        Thread watchdog = null;
        try {
            // stderr is merged into the stream read below, because ffmpeg writes its progress and
            // errors there.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // The watchdog sleeps timeoutMs and then destroys the process; the interrupt after
            // reading ends it early when the run finishes first.
            watchdog = new Thread(() -> {
                try {
                    Thread.sleep(timeoutMs);
                    process.destroy();
                } catch (InterruptedException ignored) {
                }
            });
            watchdog.start();
            // Either line ending splits, and runs of them collapse, so "frame=1\rframe=2\n" gives
            // "frame=1" and "frame=2" with no empty pieces.
            Scanner output = new Scanner(process.getInputStream()).useDelimiter("[\r\n]+");
            while (output.hasNext()) {
                String line = output.next();
                last = line;
                mainHandler.post(() -> callback.onProgress(line));
            }
            // Any nonzero exit code is failure, including that of a process destroyed by the
            // watchdog or by killTask.
            success = process.waitFor() == 0;
        } catch (Exception e) {
            // String.valueOf turns an exception without a message into the text "null".
            last = String.valueOf(e.getMessage());
        }
        if (watchdog != null) {
            watchdog.interrupt();
        }
        // Effectively final copies, so the lambda below can capture the outcome.
        String message = last;
        boolean ok = success;
        mainHandler.post(() -> {
            if (ok) {
                callback.onSuccess(message);
            } else {
                callback.onFailure(message);
            }
            // finished and the counter change before onFinish, so onFinish already sees isFinished
            // true and one task fewer running.
            finished = true;
            running.decrementAndGet();
            callback.onFinish();
        });
    }
}
