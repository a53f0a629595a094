/*
 * Stand-in for the IronSource (LevelPlay) SDK (not the real SDK), with only the members this app
 * calls. init records the ad units; loadInterstitial makes one interstitial ready on the main
 * looper (onAdReady); a rewarded video is available once REWARDED_VIDEO is initialised. A show
 * logs one line (tag "IronSource") and reports opened, rewarded (rewarded video), then closed,
 * using the ad up; the rewarded one is available again after the close.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.EnumSet;
import java.util.Set;

public class IronSource {
    private static final String TAG = "IronSource";

    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private static final Set<AD_UNIT> initializedUnits = EnumSet.noneOf(AD_UNIT.class);
    private static LevelPlayRewardedVideoListener rewardedVideoListener;
    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean interstitialReady = false;
    private static boolean rewardedVideoShowing = false;

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT unit : adUnits) {
            initializedUnits.add(unit);
        }
        Log.i(TAG, "init " + appKey + " " + initializedUnits);
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        // Loading always succeeds once the interstitial unit is initialised. The SDK fetches an ad
        // and can fail for many other reasons.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initializedUnits.contains(AD_UNIT.INTERSTITIAL)) {
                if (interstitialListener != null) {
                    interstitialListener.onAdLoadFailed(new IronSourceError(510, "interstitial not initialised"));
                }
                return;
            }
            interstitialReady = true;
            if (interstitialListener != null) {
                interstitialListener.onAdReady(new AdInfo());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        AdInfo adInfo = new AdInfo();
        if (!interstitialReady) {
            interstitialListener.onAdShowFailed(new IronSourceError(509, "no interstitial ready"), adInfo);
            return;
        }
        interstitialReady = false;
        Log.i(TAG, "interstitial " + placementName + " shown");
        interstitialListener.onAdOpened(adInfo);
        interstitialListener.onAdShowSucceeded(adInfo);
        interstitialListener.onAdClosed(adInfo);
    }

    public static boolean isRewardedVideoAvailable() {
        // Availability here depends only on initialisation, and onAdAvailable and onAdUnavailable
        // are never called. The SDK loads rewarded videos itself and reports their availability
        // through those callbacks.
        return initializedUnits.contains(AD_UNIT.REWARDED_VIDEO) && !rewardedVideoShowing;
    }

    /**
     * The whole show, including the reward, happens at once on the caller's thread. In the SDK
     * these callbacks come later, as the user watches.
     */
    public static void showRewardedVideo(String placementName) {
        AdInfo adInfo = new AdInfo();
        if (!isRewardedVideoAvailable()) {
            rewardedVideoListener.onAdShowFailed(new IronSourceError(509, "no rewarded video available"), adInfo);
            return;
        }
        rewardedVideoShowing = true;
        Log.i(TAG, "rewarded video " + placementName + " shown");
        rewardedVideoListener.onAdOpened(adInfo);
        rewardedVideoListener.onAdRewarded(new Placement(placementName), adInfo);
        rewardedVideoShowing = false;
        rewardedVideoListener.onAdClosed(adInfo);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    /**
     * Ignores its arguments, unlike the SDK, which then watches connectivity.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }
}
