/*
 * Shared constants: the media store's album-art content URI and date and time pattern strings,
 * plus two mutable static fields used as process-wide state.
 */
package video.bestapp.editor;

import android.net.Uri;

public class AppConstants {


    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    public static boolean flag = false;
    public static String currentValue = "";

    public static String DATE_FORMAT_FULL = "EEE, dd MMMM yyyy HH:mm:ss";

    public static String DATE_FORMAT_SHORT = "MMM dd,yyyy HH:mm:ss";

    public static String TIME_FORMAT = "HH:mm:ss";

}
