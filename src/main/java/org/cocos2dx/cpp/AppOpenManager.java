/*
 * Loads and shows a full-screen app-open ad when the app comes to the foreground. The constructor
 * registers for activity callbacks and for process lifecycle events. The activity callbacks keep
 * currentActivity on the latest started or resumed activity. Each ON_START runs onStart, which
 * tries a show over that activity. When a show is refused, showAdIfAvailable starts a fetch
 * instead. A held ad stays usable for four hours after loading, and a dismissal or failed show
 * drops it and fetches the next. The shared CJni flags record load and show state for the rest of
 * the game.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Manages the app-open ad. It tracks the current activity through activity callbacks and
 * foreground starts through the process lifecycle.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks  {


    /**
     * Holds the loaded ad from onAdLoaded until a show ends in dismissal or failure; null means no
     * ad is held.
     */
    private AppOpenAd appOpenAd = null;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private static final String LOG_TAG = "fff";
    /**
     * Read once from AppConfig when the class initializes, because the field is static final.
     */
    private static final String AD_UNIT_ID = AppConfig.earthquakeAdId;
    private final MyApplication myApplication;
    /**
     * Static, so the flag is shared by every instance.
     */
    private static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last completed load, so the four-hour window counts from when the
     * ad arrived, not from when it was requested.
     */
    private long loadTime = 0;
    /**
     * The activity a show is drawn over; it is null after that activity is destroyed and before
     * another one starts.
     */
    private Activity currentActivity;

    /**
     * Epoch milliseconds taken at the end of each onStart, and 0 until the first one.
     */
    private long startTime = 0;


    /**
     * Every instance registers with both sources and none unregisters, so a second instance would
     * receive every callback twice.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // The process lifecycle delivers ON_START when the app's first activity starts and again
        // each time the app returns from the background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Publishes itself so Game's message 35 can request a show.
        CJni.si_TeapotDifference = this;

        showAdIfAvailable();
        // The start time is taken after the show attempt, so isRecentlyStarted measures from the
        // end of onStart.
        startTime =  new Date().getTime();
        Log.e(LOG_TAG, "onStart");
    }

    /**
     * True while fewer than the given seconds have passed since the last onStart; before any
     * onStart, startTime is 0, the difference spans the whole epoch and the result is false.
     */
    private boolean isRecentlyStarted(float seconds) {
        long dateDifference = (new Date()).getTime() - this.startTime;
        Log.e(LOG_TAG, "#############dateDifference = " + dateDifference );
        // With 2.1 seconds the limit is 2100 ms.
        return dateDifference < (1000L * seconds);
    }

    /**
     * Starts an asynchronous load whose result arrives in onAdLoaded; the callback is rebuilt for
     * every fetch.
     */
    public void fetchAd() {
        // Returns without loading while a fresh ad is held. A load already in progress is not
        // tracked.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        Log.e(LOG_TAG, "#############fetchAd ad loaded");
                        // A load that lands within 2.1 s of the last onStart sets
                        // si_DisturbAdEarth to 1 before calling showAdIfAvailable; for example, a
                        // load arriving 1500 ms after onStart qualifies, and one arriving at 2200
                        // ms does not.
                        if(isRecentlyStarted(2.1f)) {
                            CJni.si_DisturbAdEarth = 1;
                            Log.e(LOG_TAG, "#####1 si_DisturbAdEarth =" + CJni.si_DisturbAdEarth);
                            showAdIfAvailable();
                        }
                        // Set on every successful load and cleared when a show begins.
                        CJni.si_SproutAdArm = 1;
                        Log.e(LOG_TAG, "#####1 si_SproutAdArm =" + CJni.si_SproutAdArm);
                    }
                };
        AdRequest request = createAdRequest();
        AppOpenAd.load(this.myApplication, AD_UNIT_ID, request, loadCallback);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * The comparison is strict, so an ad exactly at the limit already counts as stale.
     */
    private boolean wasLoadTimeWithinHours(long hours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        // 4 hours is 14,400,000 ms.
        long hoursFactor = hours *3600000L;
        return dateDifference < hoursFactor;
    }

    /**
     * Used by fetchAd to skip loading and by showAdIfAvailable as a condition for showing.
     */
    public boolean isAdAvailable() {
        Log.e(LOG_TAG, "isAdAvailable appOpenAd= " + appOpenAd );
        Log.e(LOG_TAG, "isAdAvailable wasLoadTimeWithinHours= " + wasLoadTimeWithinHours(4) );
        // False before any load, because appOpenAd is still null.
        return appOpenAd != null && wasLoadTimeWithinHours(4);
    }

    /**
     * Reached from onStart, from onAdLoaded and through CJni.si_TeapotDifference. A refused show
     * falls through to fetchAd, which returns at once when a fresh ad is already held.
     */
    public void showAdIfAvailable() {
        Log.e(LOG_TAG, "showAdIfAvailable");
        Log.e(LOG_TAG, "isShowingAd = " + isShowingAd);
        // Shows only when nothing is on screen, a fresh ad exists and si_DisturbAdEarth is 0.
        // Nothing in this class sets it back to 0.
        if (!isShowingAd && isAdAvailable() && CJni.si_DisturbAdEarth == 0) {

            Log.e(LOG_TAG, "#####Will show ad.");
            // Both flags change before show is called, so they already read as a show under way if
            // the show then fails.
            CJni.si_SproutAdArm = 0;
            CJni.si_DisturbAdEarth = 1;

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Drops the used ad and preloads the next one.
                            appOpenAd = null;
                            // Clearing the flag before fetchAd lets the next onStart show the ad
                            // that fetch loads.
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Drops the ad that failed and loads another, as after a dismissal.
                            Log.e(LOG_TAG, "onAdFailedToShowFullScreenContent " + adError);
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the ad is actually on screen, not when show() is
                            // called.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows over the activity most recently started or resumed.
            appOpenAd.show(currentActivity);
            Log.e(LOG_TAG, "##################currentActivity " + currentActivity);
        } else {
            Log.e(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    /**
     * The stop, pause and save callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is destroyed, so the splash finishing leaves Game.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
