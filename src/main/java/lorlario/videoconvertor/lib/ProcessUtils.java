/*
 * Stops a running FfmpegCommandTask from outside by destroying its process; the task then reports
 * the resulting outcome.
 */
package lorlario.videoconvertor.lib;

public class ProcessUtils {

    /**
     * Kills the task's process; the task then reports failure and finish. Returns false when there
     * is no process (no task, or not started yet).
     */
    public static boolean killTask(FfmpegCommandTask task) {
        if (task == null || task.process == null) {
            return false;
        }
        task.process.destroy();
        return true;
    }
}
