/*
 * Application subclass that keeps the app out of night mode, turns on Crashlytics through Fabric
 * only in non-debuggable builds, and keeps the application context in a static field.
 */
package video.bestapp.editor;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class ApplicationLoader extends Application {

    public static volatile Context appContext = null;

    static {
        // This runs once, when the class is loaded, so the night-mode setting is in place before
        // any activity is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // FLAG_DEBUGGABLE is set on debuggable builds, so crash reporting starts only on release
        // builds.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (!debuggable) {
            Fabric.with(this, new Crashlytics());
        }

        // The field is volatile so that a thread reading it sees the context once it is written
        // here.
        appContext = getApplicationContext();
    }
}
