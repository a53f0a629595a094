/* Stand-in for Google Mobile Ads (not the real SDK): only the members this app calls. See FullScreenAd. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
