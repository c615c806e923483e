package video.bestapp.editor.Common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * The app's settings, kept in the default shared preferences.
 */
public class Preferences {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** False until a purchase (or a test) sets it. */
    public static boolean isPremium(Context context) {
        return prefs(context).getBoolean("premium", false);
    }

    public static void setPremiumChecked(Context context, boolean premium) {
        prefs(context).edit().putBoolean("premium", premium).apply();
    }

    /** The price text the premium dialog shows; empty while the store has given none. */
    public static String getPremiumPrice(Context context) {
        return prefs(context).getString("premium_price", "");
    }

    public static String getVideoPath(Context context) {
        return folder(context, "video_path", "Video");
    }

    public static void setVideoPath(Context context, String path) {
        prefs(context).edit().putString("video_path", path).apply();
    }

    public static String getAudioPath(Context context) {
        return folder(context, "audio_path", "Audio");
    }

    public static void setAudioPath(Context context, String path) {
        prefs(context).edit().putString("audio_path", path).apply();
    }

    /** GIFs go to the video folder: Ffmpeg_Service clears the GIF work folders there. */
    public static String getGifPath(Context context) {
        return getVideoPath(context);
    }

    /** The folder chosen in settings, else external storage/VideoConverter/name, created. */
    private static String folder(Context context, String key, String name) {
        String path = prefs(context).getString(key, null);
        if (path != null) {
            return path;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "VideoConverter/" + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 0 date taken, 1 name, 2 size. */
    public static int getSortBy(Context context) {
        return prefs(context).getInt("sort_by", 0);
    }

    public static void setSortBy(Context context, int sortBy) {
        prefs(context).edit().putInt("sort_by", sortBy).apply();
    }

    public static int getSortByAudio(Context context) {
        return prefs(context).getInt("sort_by_audio", 0);
    }

    public static void setSortByAudio(Context context, int sortBy) {
        prefs(context).edit().putInt("sort_by_audio", sortBy).apply();
    }

    public static boolean isSortAscending(Context context) {
        return prefs(context).getBoolean("sort_ascending", false);
    }

    public static void setSortAscending(Context context, boolean ascending) {
        prefs(context).edit().putBoolean("sort_ascending", ascending).apply();
    }

    public static boolean isRated(Context context) {
        return prefs(context).getBoolean("rated", false);
    }

    /** yyyy-MM-dd'T'HH:mm:ss text of when the rating dialog was last shown; null if never. */
    public static String getRateDate(Context context) {
        return prefs(context).getString("rate_date", null);
    }

    public static void setRateDate(Context context, String date) {
        prefs(context).edit().putString("rate_date", date).apply();
    }
}
