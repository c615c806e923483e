package video.bestapp.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import video.bestapp.editor.Activity.MainActivity;

/**
 * Convenience class to launch activities
 */
public class ActivityLauncher
{

    /**
     * Launches the MainActivity
     * @param context caller context
     */
    public static void startMainActivity(Context context)
    {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes activities above an existing MainActivity rather than stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context should be an Activity.
        context.startActivity(intent);
    }
    /**
     * Launches an activity
     * @param context caller context
     * @param activityClass class of activity to open
     */
    public static void startActivity(Context context, Class<? extends Activity> activityClass)
    {
        // Delegates with no extra.
        startActivity(context, activityClass, null, null);
    }

    /**
     * Launches an activity
     * @param context caller context
     * @param activityClass class of activity to open
     * @param intentKey Intent extra key
     * @param intentExtra Intent extra object
     */
    public static void startActivity(Context context, Class<? extends Activity> activityClass,
                                     String intentKey, Parcelable intentExtra)
    {
        Intent intent = new Intent(context, activityClass);
        // The extra is added only when both key and value are non-null; a lone key is ignored.
        if(intentKey != null && intentExtra != null)
        {
            intent.putExtra(intentKey, intentExtra);
        }
        context.startActivity(intent);
    }
}
