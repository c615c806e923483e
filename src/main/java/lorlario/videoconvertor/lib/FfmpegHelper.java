/*
 * Static holders for the running command's progress values, which callers fill and read;
 * getInstance ignores its Context and always returns one shared instance that carries no state of
 * its own.
 */
package lorlario.videoconvertor.lib;

import android.content.Context;

/**
 * Progress of the running command, as its caller reads it from ffmpeg's "Duration:" and "time="
 * lines.
 */
public class FfmpegHelper {

    /** Total length of the input in ms. */
    public static long totalDuration;

    /** Total length as ffmpeg prints it, e.g. "00:01:30.50". */
    public static String durationText;

    /** Time left as formatted by DateUtils.formatElapsedTime, e.g. "00:45". */
    public static String timeLeft;

    private static final FfmpegHelper instance = new FfmpegHelper();

    public static FfmpegHelper getInstance(Context context) {
        return instance;
    }
}
