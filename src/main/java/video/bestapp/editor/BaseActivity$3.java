package video.bestapp.editor;

import android.view.View;

/**
 * Plain class with no base type; every callback here does nothing.
 */
class BaseActivity$3 {
    BaseActivity activity;

   public void onAdClicked() {
   }

   public void onAdClosed() {
   }

   public void onAdFailedToLoad(int errorCode) {
      BaseActivity owner = this.activity;
   }

   public void onAdLeftApplication() {
   }

   public void onAdLoaded(View view) {
   }

   public void onAdOpened() {
   }
}
