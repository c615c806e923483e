/*
 * Submits every task to one shared cached thread pool and records its Future in a list under the
 * id. clear removes the whole list and cancels each Future. Both methods synchronize on the class
 * because they share the map. Futures of finished tasks stay listed until clear, where cancelling
 * them does nothing.
 */
package video.bestapp.editor.Video_Trimmer.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background work of the trimmer views, kept under an id so that a screen can cancel it when it
 * closes: TimeLineView reads its frames here under the id "".
 */
public final class BackgroundExecutor {
    /**
     * A cached pool starts a new thread whenever none is idle.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Map<String, List<Future<?>>> tasks = new HashMap<>();

    private BackgroundExecutor() {
    }

    public static synchronized void execute(String id, Runnable task) {
        List<Future<?>> futures = tasks.get(id);
        if (futures == null) {
            futures = new ArrayList<>();
            tasks.put(id, futures);
        }
        futures.add(executor.submit(task));
    }

    /** Cancels the work under the id that has not finished; a running task is interrupted if asked. */
    public static synchronized void clear(String id, boolean mayInterruptIfRunning) {
        List<Future<?>> futures = tasks.remove(id);
        if (futures != null) {
            for (Future<?> future : futures) {
                future.cancel(mayInterruptIfRunning);
            }
        }
    }
}
