/*
 * Callback interface that FfmpegCommandTask calls from main-thread posts for one command's whole
 * run.
 */
package lorlario.videoconvertor.lib;

/**
 * What a running FfmpegCommandTask reports, always on the main thread: onStart, then each output
 * line, then onSuccess (exit code 0) or onFailure, then onFinish.
 */
public interface FfmpegCallback {

    void onStart();

    void onProgress(String line);

    /**
     * The message is the last output line or the exception message when starting or reading
     * failed.
     */
    void onFailure(String message);

    void onSuccess(String message);

    void onFinish();
}
