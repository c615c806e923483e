/*
 * Turns two default shared preferences into colors and a theme style. ThemeColor is a string
 * holding an integer, "10" when unset, and ThemeLightDark is a boolean, false when unset.
 * applyTheme loads the colors into static fields first and then sets the style chosen by
 * getThemeResId; below Lollipop it also paints the action bar with the primary color. The static
 * fields are shared by every activity and are overwritten on each load, so they always hold the
 * last activity's choice.
 */
package video.bestapp.editor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Utility class used to set app theme
 */
public class ThemeHelper
{
    /**
     * These values come from the last loadThemeColors call. primaryColor is read by applyTheme on
     * older platforms.
     */
    private static int primaryColor;
    private static int primaryDarkColor;
    private static int accentColor;
    private static int listTextColor;
    private static int detailTextColor;
    private static int backgroundColor;
    private static int backgroundElevatedColor;
    private static int backgroundMiniplayerColor;

    /**
     * Applies the theme to the passed activity
     * @param activity activity to apply theme
     */
    public static void applyTheme(Activity activity)
    {
        // The colors load first, so primaryColor is current when the action bar is painted below.
        loadThemeColors(activity);
        activity.setTheme(getThemeResId(activity));

        // Below API 21 the action bar background is set by hand; getActionBar can return null, for
        // example when the theme has no platform action bar.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && activity.getActionBar() != null)
        {
            activity.getActionBar().setBackgroundDrawable(new ColorDrawable(primaryColor));
        }
    }

    /**
     * Loads the theme colors
     * @param context context
     */
    public static void loadThemeColors(Context context)
    {
        // Both settings are read from the app's default preference file.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Resources resources = context.getResources();

        // The stored string is parsed as an int, and a non-numeric value throws
        // NumberFormatException, which nothing here catches. For example, "3" selects the red set.
        switch (Integer.parseInt(prefs.getString("ThemeColor", "10")))
        {
            // Grey palette; getThemeResId pairs value 0 with the Black styles.
            case 0:
                primaryColor=resources.getColor(R.color.primary_grey);
                primaryDarkColor=resources.getColor(R.color.primary_dark_grey);
                accentColor=resources.getColor(R.color.accent_grey);
                break;
            case 1:
                primaryColor=resources.getColor(R.color.primary_pink);
                primaryDarkColor=resources.getColor(R.color.primary_dark_pink);
                accentColor=resources.getColor(R.color.accent_pink);
                break;
            case 2:
                primaryColor=resources.getColor(R.color.primary_indigo);
                primaryDarkColor=resources.getColor(R.color.primary_dark_indigo);
                accentColor=resources.getColor(R.color.accent_indigo);
                break;
            case 3:
                primaryColor=resources.getColor(R.color.primary_red);
                primaryDarkColor=resources.getColor(R.color.primary_dark_red);
                accentColor=resources.getColor(R.color.accent_red);
                break;
            case 4:
                primaryColor=resources.getColor(R.color.primary_lime);
                primaryDarkColor=resources.getColor(R.color.primary_dark_lime);
                accentColor=resources.getColor(R.color.accent_lime);
                break;
            case 5:
                primaryColor=resources.getColor(R.color.primary_orange);
                primaryDarkColor=resources.getColor(R.color.primary_dark_orange);
                accentColor=resources.getColor(R.color.accent_orange);
                break;
            case 6:
                primaryColor=resources.getColor(R.color.primary_yellow);
                primaryDarkColor=resources.getColor(R.color.primary_dark_yellow);
                accentColor=resources.getColor(R.color.accent_yellow);
                break;
            case 7:
                primaryColor=resources.getColor(R.color.primary_green);
                primaryDarkColor=resources.getColor(R.color.primary_dark_green);
                accentColor=resources.getColor(R.color.accent_green);
                break;
            case 8:
                primaryColor=resources.getColor(R.color.primary_purple);
                primaryDarkColor=resources.getColor(R.color.primary_dark_purple);
                accentColor=resources.getColor(R.color.accent_purple);
                break;
            case 9:
                primaryColor=resources.getColor(R.color.primary_teal);
                primaryDarkColor=resources.getColor(R.color.primary_dark_teal);
                accentColor=resources.getColor(R.color.accent_teal);
                break;
            // Blue is also the result when the preference was never set, since the default string
            // is "10".
            case 10:
                primaryColor=resources.getColor(R.color.primary_blue);
                primaryDarkColor=resources.getColor(R.color.primary_dark_blue);
                accentColor=resources.getColor(R.color.accent_blue);
                break;
            case 11:
                primaryColor=resources.getColor(R.color.primary_brown);
                primaryDarkColor=resources.getColor(R.color.primary_dark_brown);
                accentColor=resources.getColor(R.color.accent_brown);
                break;
            // Any value outside 0 to 11 gets the same blue set as 10.
            default:
                primaryColor=resources.getColor(R.color.primary_blue);
                primaryDarkColor=resources.getColor(R.color.primary_dark_blue);
                accentColor=resources.getColor(R.color.accent_blue);
                break;
        }

        // The same file is read a second time. The light or dark choice sets the text and
        // background colors independently of the palette chosen above.
        boolean themelightordark = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ThemeLightDark", false);
        Log.e("base",""+ themelightordark);
        // True selects the dark text and background colors; the primary, dark and accent colors
        // above stay as they are.
        if (themelightordark) {
            listTextColor=resources.getColor(R.color.list_text_dark);
            detailTextColor=resources.getColor(R.color.detail_text_dark);
            backgroundColor=resources.getColor(R.color.background_dark);
            backgroundElevatedColor=resources.getColor(R.color.background_elevated_dark);
            backgroundMiniplayerColor=resources.getColor(R.color.background_miniplayer_dark);
        } else {
            listTextColor=resources.getColor(R.color.list_text);
            detailTextColor=resources.getColor(R.color.detail_text);
            backgroundColor=resources.getColor(R.color.background);
            backgroundElevatedColor=resources.getColor(R.color.background_elevated);
            backgroundMiniplayerColor=resources.getColor(R.color.background_miniplayer);
        }
    }

    /**
     * Returns a resource id associated with the selected theme
     * @param context context
     * @return resource id
     */
    public static int getThemeResId(Context context)
    {
        // Light blue is the starting value. The light branch has no case 10, so the default "10"
        // and any out-of-range value keep it.
        int theme = R.style.AppThemeLight_Blue;
        // The preferences are read again here rather than taken from loadThemeColors, so this
        // method gives the same result when called on its own.
        boolean themelightordark = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ThemeLightDark", false);  //checking theme light dark;
        // Parsing fails with NumberFormatException in the same way as in loadThemeColors.
        int themecolor=Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("ThemeColor", "10")); //checking theme color preferences
        // True picks the AppTheme styles and false picks the AppThemeLight styles. For example,
        // (true, 3) gives AppTheme_Red and (false, 3) gives AppThemeLight_Red.
        if (themelightordark)
        {
            switch (themecolor)
            {
                case 0:
                    theme = R.style.AppTheme_Black;
                    break;
                case 1:
                    theme = R.style.AppTheme_Pink;
                    break;
                case 2:
                    theme = R.style.AppTheme_Indigo;
                    break;
                case 3:
                    theme = R.style.AppTheme_Red;
                    break;
                case 4:
                    theme = R.style.AppTheme_Lime;
                    break;
                case 5:
                    theme = R.style.AppTheme_Orange;
                    break;
                case 6:
                    theme = R.style.AppTheme_Yellow;
                    break;
                case 7:
                    theme = R.style.AppTheme_Green;
                    break;
                case 8:
                    theme = R.style.AppTheme_Purple;
                    break;
                case 9:
                    theme = R.style.AppTheme_Teal;
                    break;
                case 10:
                    theme = R.style.AppTheme_Blue;
                    break;
                case 11:
                    theme = R.style.AppTheme_Brown;
                    break;
                // In the dark branch any value outside 0 to 11 gives AppTheme_Blue, the same as
                // 10.
                default:
                    theme = R.style.AppTheme_Blue;
                    break;
            }
        }
        else
        {
            switch (themecolor)
            {
                case 0:
                    theme = R.style.AppThemeLight_Black;
                    break;
                case 1:
                    theme = R.style.AppThemeLight_Pink;
                    break;
                case 2:
                    theme = R.style.AppThemeLight_Indigo;
                    break;
                case 3:
                    theme = R.style.AppThemeLight_Red;
                    break;
                case 4:
                    theme = R.style.AppThemeLight_Lime;
                    break;
                case 5:
                    theme = R.style.AppThemeLight_Orange;
                    break;
                case 6:
                    theme = R.style.AppThemeLight_Yellow;
                    break;
                case 7:
                    theme = R.style.AppThemeLight_Green;
                    break;
                case 8:
                    theme = R.style.AppThemeLight_Purple;
                    break;
                case 9:
                    theme = R.style.AppThemeLight_Teal;
                    break;
                case 11:
                    theme = R.style.AppThemeLight_Brown;
                    break;
                // No change is made here, so value 10 and any unlisted value return the light blue
                // set at the start.
                default:
                    break;
            }
        }


        // The id is passed to setTheme by applyTheme.
        return theme;
    }
}
