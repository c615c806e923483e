/*
 * Searches the directories of the PATH environment variable, in their listed order, for a file
 * named ffmpeg that can be executed; MainActivity only checks whether the result is null.
 */
package lorlario.videoconvertor.lib;

import android.content.Context;

import java.io.File;

/**
 * Locates the ffmpeg executable of the device.
 */
public class FFmpegBinary {

    /**
     * Returns the path of the first executable named ffmpeg on PATH (e.g. /usr/bin/ffmpeg), or null
     * when there is none. The second argument is not used; callers pass null.
     */
    public static String getFFmpegPath(Context context, String unused) {
        // The first directory with an executable ffmpeg wins, and later PATH entries are never
        // checked.
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.canExecute()) {
                return file.getPath();
            }
        }
        return null;
    }
}
