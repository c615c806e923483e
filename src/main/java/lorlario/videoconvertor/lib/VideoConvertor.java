/*
 * Shared static duration text plus a singleton whose isCommandRunning reads FfmpegCommandTask's
 * running counter; getInstance ignores its Context.
 */
package lorlario.videoconvertor.lib;

import android.content.Context;

/**
 * Shared state of the ffmpeg library for the screens.
 */
public class VideoConvertor {

    /** Duration text ("HH:mm:ss.SS") of the last probed file. */
    public static String duration;

    private static final VideoConvertor instance = new VideoConvertor();

    public static VideoConvertor getInstance(Context context) {
        return instance;
    }

    /** True while an FfmpegCommandTask has been executed and has not finished. */
    public boolean isCommandRunning() {
        // The counter covers every executed task, so this is true while any command runs.
        return FfmpegCommandTask.running.get() > 0;
    }
}
