package video.bestapp.editor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import video.bestapp.editor.Common.Preferences;

/**
 * Same shape as BaseActivity$1, but opening the ad sets the flag to true.
 */
class BaseActivity$2 extends AdListener {
   final BaseActivity activity;

   BaseActivity$2(BaseActivity baseActivity) {
      super();
      this.activity = baseActivity;
   }

   public void onAdClosed() {
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      super.onAdFailedToLoad(errorCode);
      // The error code is logged unchanged.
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
      Preferences.setPremiumChecked(this.activity, Boolean.valueOf(true));
   }
}
