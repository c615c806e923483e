package video.bestapp.editor.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that logs whether a loaded ad carries a video asset. Load failures are only passed
 * on to the base class.
 */
class Video_Detail_material$2 extends AdListener {
    final Video_Detail_material activity;

    Video_Detail_material$2(final Video_Detail_material activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(final int n) {
        super.onAdFailedToLoad(n);
    }

    @Override
    public void onAdLoaded() {
        if (this.activity.videoController.hasVideoContent()) {
            Log.d("iabv3", "Received an ad that contains a video asset.");
            return;
        }
        Log.d("iabv3", "Received an ad that does not contain a video asset.");
    }
}
