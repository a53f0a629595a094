/*
 * Stand-in for Google Mobile Ads (not the real SDK), with only the members this app calls. Every
 * load succeeds at once with a new ad for its unit id; a show logs one line (tag "AdMob") and
 * reports showed, then the reward for a rewarded ad, then dismissed. Shown over no activity, an ad
 * reports failed-to-show instead.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

/** What the full-screen ad stand-ins (interstitial, rewarded, app-open) share. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Runs showed, reward and dismissed at once on the caller's thread and never calls
     * onAdImpression or onAdClicked. The SDK reports these later, as the user views the ad.
     */
    protected void present(Activity activity, Runnable reward) {
        String name = getClass().getSimpleName() + " " + adUnitId;
        if (activity == null) {
            Log.i("AdMob", name + " failed to show: no activity");
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("no activity"));
            }
            return;
        }
        Log.i("AdMob", name + " shown over " + activity.getClass().getSimpleName());
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
        if (reward != null) {
            reward.run();
        }
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
