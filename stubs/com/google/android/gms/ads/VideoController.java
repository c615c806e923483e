// Stand-in for Google Mobile Ads' VideoController (play-services-ads): no ad is loaded, so no
// ad carries video and no video callback is called.
package com.google.android.gms.ads;

public final class VideoController {
    /**
     * Always false here; the real controller reports whether the loaded ad has video.
     */
    public boolean hasVideoContent() {
        return false;
    }

    /**
     * The real callbacks also include onVideoStart, onVideoPlay and onVideoPause; only onVideoEnd
     * exists here.
     */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
