package video.bestapp.editor.Activity;

import android.util.Log;

import com.google.android.gms.ads.VideoController;

/**
 * Ad video callback. It only logs when the ad's video has finished playing.
 */
class Video_Detail_material$1 extends VideoController.VideoLifecycleCallbacks {
    final Video_Detail_material activity;

    Video_Detail_material$1(final Video_Detail_material activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        Log.d("iabv3", "Video playback is finished.");
        super.onVideoEnd();
    }
}
