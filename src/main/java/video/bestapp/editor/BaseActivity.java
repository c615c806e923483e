/*
 * Base class for the app's activities. onCreate applies the saved theme before the platform call,
 * records the screen size, and opens the task database that subclasses use through taskDatabase.
 * For users whose premium preference is false it creates a banner object, while loadAds and
 * releaseAds do nothing. The nested ad listeners write the premium-checked preference when an ad
 * opens: one writes false, the other true.
 */
package video.bestapp.editor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.Database.VideoTaskDatabase;
import video.bestapp.editor.FacebookCustome.FacebookCustomEventBanner;

public class BaseActivity extends AppCompatActivity  {
    /**
     * Screen size in pixels, filled from CommonUtils during onCreate.
     */
    public int displayWidth = 0;
    public int displayHeight;
    /**
     * Shared task store; subclasses such as Convert_Audio insert rows through it on worker
     * threads.
     */
    public VideoTaskDatabase taskDatabase;

    FacebookCustomEventBanner adBanner;
    private String placementId = "YOUR_FACEBOOK_PLACEMENT_ID";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and before any setContentView in a
        // subclass, so views inflated later take its colors.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        // displayHeight starts at 0, so both sizes are read on the first onCreate of each
        // instance.
        if (displayHeight == 0) {
            // The screen size, read once per instance.
            displayHeight = CommonUtils.getScreenHeight(this);
            displayWidth = CommonUtils.getScreenWidth(this);
        }

        taskDatabase = VideoTaskDatabase.getInstance(this);


        // Only users whose premium preference is false get a banner instance.
        if (!Preferences.isPremium(this)) {
            adBanner = new FacebookCustomEventBanner();
            getApplicationContext();
            getString(R.string.admob_app_id);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void releaseAds() {
    }

    public void loadAds() {
    }

    /**
     * Opening an ad sets the premium-checked preference to false; the other callbacks only log or
     * inherit.
     */
    static class PremiumClearingAdListener extends AdListener {
        final BaseActivity activity;

        PremiumClearingAdListener(BaseActivity baseActivity) {
            super();
            this.activity = baseActivity;
        }

        public void onAdClosed() {
            Log.e("Load:  ", "onAdLoaded");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            Preferences.setPremiumChecked(this.activity, Boolean.valueOf(false));
        }
    }

    /**
     * Same shape as PremiumClearingAdListener, but opening the ad sets the flag to true.
     */
    static class PremiumSettingAdListener extends AdListener {
        final BaseActivity activity;

        PremiumSettingAdListener(BaseActivity baseActivity) {
            super();
            this.activity = baseActivity;
        }

        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.e("Error Load:  ", "error" + errorCode);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.e("Vungle Load:  ", "onAdLoaded");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            // This is the only write in the class that sets the flag to true.
            Preferences.setPremiumChecked(this.activity, Boolean.valueOf(true));
        }
    }

    /**
     * Holds an activity reference and a set of banner callbacks, all of which are empty.
     */
    static class BannerAdCallbacks {
        BaseActivity activity;

        public void onAdClicked() {
        }

        public void onAdClosed() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdLeftApplication() {
        }

        public void onAdLoaded(View view) {
        }

        public void onAdOpened() {
        }
    }
}
