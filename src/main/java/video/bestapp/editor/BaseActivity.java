package video.bestapp.editor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.Database.VideoTaskDatabase;
import video.bestapp.editor.FacebookCustome.FacebookCustomEventBanner;

public class BaseActivity extends AppCompatActivity  {
    public int accentId = 0;
    public int themeId;
    public VideoTaskDatabase taskDatabase;

    FacebookCustomEventBanner adBanner;
    private String placementId = "YOUR_FACEBOOK_PLACEMENT_ID";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window and inflated views pick it up.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        if (themeId == 0) {
            // themeId and accentId receive the screen height and width here, read once per
            // instance.
            themeId = CommonUtils.getScreenHeight(this);
            accentId = CommonUtils.getScreenWidth(this);
        }

        taskDatabase = VideoTaskDatabase.getInstance(this);


        // Premium users get no banner object, so adBanner stays null for them.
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

}
