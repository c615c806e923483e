// Stand-in for Google Mobile Ads' AdListener (play-services-ads): no ad is ever loaded here,
// so none of these callbacks is called.
package com.google.android.gms.ads;

/**
 * Unlike the real AdListener, only three callbacks are declared; onAdClosed and onAdClicked, among
 * others, are absent.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
