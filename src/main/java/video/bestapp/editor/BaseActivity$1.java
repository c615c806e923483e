package video.bestapp.editor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import video.bestapp.editor.Common.Preferences;

/**
 * Ad listener tied to one activity, which serves as the preferences context.
 */
class BaseActivity$1 extends AdListener {
   final BaseActivity activity;

   BaseActivity$1(BaseActivity baseActivity) {
      super();
      this.activity = baseActivity;
   }

   public void onAdClosed() {
      Log.e("Load:  ", "onAdLoaded");
   }

   @Override
   public void onAdOpened() {
      super.onAdOpened();
      // Opening this ad resets the premium-checked flag to false.
      Preferences.setPremiumChecked(this.activity, Boolean.valueOf(false));
   }
}
