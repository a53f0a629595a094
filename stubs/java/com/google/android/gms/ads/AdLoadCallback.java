/* Stand-in for Google Mobile Ads (not the real SDK): only the members this app calls. See FullScreenAd. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
