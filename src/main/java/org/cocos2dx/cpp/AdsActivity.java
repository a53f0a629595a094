/*
 * Runs two ad networks, AdMob and IronSource, from one activity and routes every earned reward
 * into videoCatalogComplete. onCreate starts both SDKs, registers the IronSource listeners and
 * requests the first IronSource interstitial. loadAdmobAds fills six AdMob slots: three rewarded
 * instance fields and three static interstitial fields. The slots are shared state. A loader
 * writes a slot only while it is null, a show method reads it, and the ad's own dismiss or failure
 * callback empties it again. Nothing in this class calls loadAdmobAds, so until a caller does,
 * only IronSource or the game's own ad can serve.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Activity that runs the AdMob and IronSource ads. It keeps three AdMob rewarded slots and three
 * AdMob interstitial slots. A slot is null when nothing is loaded, or after its ad was dismissed
 * or failed to show. Each loader requests only into a null slot, and each show path tests for
 * non-null before showing.
 */
public class AdsActivity extends TTAdsActivity {
    /**
     * Static, so the count is kept when the activity is recreated within the same process.
     * showRewardedVideoAd increments it on every call, even when no ad was available to show.
     */
    static int tapAdCount;
    /**
     * Counts calls to showInterstitialAd that got past its two flag checks. It is per
     * instance, so it starts again at zero when the activity is recreated.
     */
    int interstitialCount = 0;
    /**
     * The rewarded slots are instance fields, so a recreated activity starts with all three empty
     * until loadAdmobAds runs again.
     */
    private RewardedAd winnerRewardedAd = null;
    /**
     * First choice of showRewardedVideoAd. Whenever it is filled it is shown ahead of every other
     * source, IronSource included. loadRewardedVideoAd fills it from AppConfig.neckMonitorAdId.
     */
    private RewardedAd neckMonitorRewardedAd = null;
    /**
     * Second choice, read only when neckMonitorRewardedAd is null. Like the other rewarded slots,
     * it is written from AdMob callbacks and read by showRewardedVideoAd and isRewardedVideoReady.
     */
    private RewardedAd tokyoCinemaRewardedAd = null;
    /**
     * The interstitial slots are static, so a loaded ad outlives activity recreation and the
     * loaders skip any slot that is already filled.
     */
    static InterstitialAd interstitialAd;
    /**
     * First choice of both showInterstitialAd and showAdmobCar. It is filled from
     * AppConfig.catSchemaAdId.
     */
    static InterstitialAd catSchemaInterstitial;
    /**
     * Second choice in the same two methods. The createAdId slot, interstitialAd, is reached only
     * when this slot is empty as well.
     */
    static InterstitialAd moistMutexInterstitial;

    /**
     * The order is: start the AdMob init without waiting for it, configure and initialise
     * IronSource, set both listeners, and only then request the first IronSource interstitial.
     * That way the reloading close listener is in place before any interstitial can be shown. No
     * AdMob ad is requested here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first, so the activity is fully set up before the SDK calls below are given this
        // activity as their context.
        super.onCreate(savedInstanceState);
        // The try only covers creating and starting the thread. An exception thrown inside
        // MobileAds.initialize happens on the new thread and is not caught here.
        try {
            // Initialize the Mobile Ads SDK on a background thread.
            new Thread(
                    () -> MobileAds.initialize(this, status -> {
                    })).start();
        } catch (Exception e) {
            // Only logs. The IronSource setup below still runs whether or not the thread could be
            // started.
            Log.e("fff", e.toString());
        }

        // Set before IronSource.init so the config is in place when the SDK starts.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        // Registers the interstitial, rewarded video and banner units under the app key in
        // AppConfig.libraryAppPleased.
        IronSource.init(this, AppConfig.libraryAppPleased, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AppConfig.libraryAppPleased, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(this, AppConfig.libraryAppPleased, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(this, AppConfig.libraryAppPleased, IronSource.AD_UNIT.BANNER);
        // Writes the IronSource integration check to logcat. It does not change ad behaviour.
        IntegrationHelper.validateIntegration(this);

        // Only onAdRewarded does any work. Availability is not tracked through these events; the
        // show code polls IronSource.isRewardedVideoAvailable instead.
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            /**
             * Invoked when the RewardedVideo ad view has opened.
             */
            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            /**
             * Invoked when the RewardedVideo ad view is about to be closed.
             */
            @Override
            public void onAdClosed(AdInfo adInfo) {
            }

            /**
             * Invoked when a rewarded video becomes available.
             */
            @Override
            public void onAdAvailable(AdInfo adInfo) {

            }

            /**
             * Invoked when the end user clicked on the RewardedVideo ad
             */
            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
            }

            /**
             * Invoked when the Rewarded Video failed to show
             *
             */
            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
            }

            /**
             * Invoked when the video ad has been rewarded by the SDK.
             */
            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo)
            {
                // IronSource rewards take the same path as AdMob rewards, so videoCatalogComplete
                // is the single reward hook for both networks.
                videoCatalogComplete();
            }

            /**
             * Invoked when the video ad is unavailable.
             */
            @Override
            public void onAdUnavailable() {
            }
        });

        // Only a close triggers a new load. onAdLoadFailed and onAdShowFailed do not retry, and
        // this class requests interstitials nowhere else except onCreate.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {

            /**
             * Invoked when the Interstitial Ad Unit has opened.
             */
            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            /**
             * Invoked when the Interstitial is Ready to shown after load function is called
             */
            @Override
            public void onAdReady(AdInfo adInfo) {
            }

            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             */
            @Override
            public void onAdLoadFailed(IronSourceError error) {
            }

            /**
             * Invoked when the Interstitial is Clicked by the user.
             */
            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            /**
             * Invoked when the Interstitial Ad Unit has been shown
             */
            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
            }

            // Left empty. Unlike onAdClosed, a failed show requests no new interstitial from this
            // listener.
            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
            }

            /**
             * Invoked when the Ad Unit has closed
             */
            @Override
            public void onAdClosed(AdInfo adInfo) {
                // IronSource loads one interstitial at a time. Without this reload,
                // isInterstitialReady stays false after the first ad is closed.
                IronSource.loadInterstitial();
            }
        });

        // start loading Interstitial
        IronSource.loadInterstitial();

        // Lets the SDK react to connectivity changes when reporting ad availability.
        IronSource.shouldTrackNetworkState(this, true);
    }

    /**
     * Fills every empty AdMob slot, interstitials first, then rewarded. A slot stays null until
     * its onAdLoaded arrives. Calling this again while a request is pending starts a second
     * request for that slot, and the later success overwrites the earlier ad.
     */
    public void loadAdmobAds()
    {
        // These three slots are the ones the show methods try in this same order: catSchema, then
        // moistMutex, then createAdId.
        loadCatSchemaInterstitial();
        // Also requested only while its static slot is null. A slot kept from an earlier instance
        // of this activity is not requested again.
        loadMoistMutexInterstitial();
        // May request nothing, because loadInterstitialAd first requires AppConfig.createAdId to
        // be non-null and longer than 5 characters.
        loadInterstitialAd();

        // All these loads are asynchronous, so the calling order does not decide which slot fills
        // first. Each slot is written when its own callback arrives.
        loadRewardedVideoAd();
    }
    /**
     * Each of the three rewarded slots is requested only while it is null. None of the callbacks
     * reload their slot, so a slot emptied by a dismissal or a show failure stays empty until
     * loadAdmobAds runs again.
     */
    private void loadRewardedVideoAd() {


            // A filled slot is kept as it is, and only an empty one gets a new request. Repeated
            // loadAdmobAds calls therefore never replace an ad that is already ready.
            if (neckMonitorRewardedAd == null) {
                // A default request with no extras. Each slot builds its own request, so the three
                // rewarded loads do not share state.
                AdRequest adRequest = new AdRequest.Builder().build();
                // Returns before the ad arrives. Until onAdLoaded runs, the slot is still null,
                // which is why a second call in that window sends a second request.
                RewardedAd.load(this, AppConfig.neckMonitorAdId,
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Only logs the error. Nothing here schedules a retry, so a slot
                                // that keeps failing stays empty between loadAdmobAds calls.
                                Log.d(TAG, loadAdError.toString());
                                // Keeping the slot null on failure means the next loadAdmobAds
                                // call requests it again, and isRewardedVideoReady does not count it
                                // meanwhile.
                                neckMonitorRewardedAd = null;
                            }

                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                // From this point isRewardedVideoReady reports true, and
                                // showRewardedVideoAd picks this slot before any other.
                                neckMonitorRewardedAd = ad;
                                // The content callback is attached as soon as the ad loads, so the
                                // slot is cleared after any show, whichever method showed it.
                                neckMonitorRewardedAd.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdClicked() {
                                                // Called when a click is recorded for an ad.
                                                Log.d(TAG, "Ad was clicked.");
                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // Called when ad is dismissed.
                                                // Set the ad reference to null so you don't show the ad a second time.
                                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                                // A null slot is read as unavailable by both
                                                // isRewardedVideoReady and showRewardedVideoAd.
                                                neckMonitorRewardedAd = null;
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                // Called when ad fails to show.
                                                Log.e(TAG, "Ad failed to show fullscreen content.");
                                                // A failed show also empties the slot. The same ad
                                                // is never retried; a fresh load is needed.
                                                neckMonitorRewardedAd = null;
                                            }

                                            @Override
                                            public void onAdImpression() {
                                                // Called when an impression is recorded for an ad.
                                                Log.d(TAG, "Ad recorded an impression.");
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // Called when ad is shown.
                                                Log.d(TAG, "Ad showed fullscreen content.");
                                            }
                                        });
                                Log.d(TAG, "Ad was loaded.");
                            }
                        });
            }

        // Requested in the same call as neckMonitor without waiting for its result, so both
        // requests can be pending at the same time.
        if (tokyoCinemaRewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, AppConfig.tokyoCinemaAdId,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.toString());
                            // Same failure rule as neckMonitor: the slot stays empty until the
                            // next loadAdmobAds call asks again.
                            tokyoCinemaRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            // From here this slot is the second choice in showRewardedVideoAd and
                            // counts in isRewardedVideoReady.
                            tokyoCinemaRewardedAd = ad;
                            tokyoCinemaRewardedAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdClicked() {
                                            // Called when a click is recorded for an ad.
                                            Log.d(TAG, "Ad was clicked.");
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when ad is dismissed.
                                            // Set the ad reference to null so you don't show the ad a second time.
                                            Log.d(TAG, "Ad dismissed fullscreen content.");
                                            // Same rule as the other rewarded slots: the slot is
                                            // emptied after the ad is dismissed.
                                            tokyoCinemaRewardedAd = null;
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.e(TAG, "Ad failed to show fullscreen content.");
                                            // Same rule as the other rewarded slots: the slot is
                                            // emptied after a failed show.
                                            tokyoCinemaRewardedAd = null;
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            // Called when an impression is recorded for an ad.
                                            Log.d(TAG, "Ad recorded an impression.");
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                            Log.d(TAG, "Ad showed fullscreen content.");
                                        }
                                    });
                            Log.d(TAG, "Ad was loaded.");
                        }
                    });
        }

        // The winner slot is shown only from the random branch of showRewardedVideoAd, after both
        // slots above were found empty. While either of them is filled, this ad waits.
        if(winnerRewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, AppConfig.winnerAdId,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.toString());
                            // Left empty so the next loadAdmobAds call requests this slot again.
                            winnerRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            // The callback is attached to the stored ad, so this slot is emptied
                            // after any show, whichever random branch showed it.
                            winnerRewardedAd = ad;
                            winnerRewardedAd.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdClicked() {
                                            // Called when a click is recorded for an ad.
                                            Log.d(TAG, "Ad was clicked.");
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when ad is dismissed.
                                            // Set the ad reference to null so you don't show the ad a second time.
                                            Log.d(TAG, "Ad dismissed fullscreen content.");
                                            // Same rule as the other rewarded slots: the slot is
                                            // emptied after the ad is dismissed.
                                            winnerRewardedAd = null;
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.e(TAG, "Ad failed to show fullscreen content.");
                                            // Same rule as the other rewarded slots: the slot is
                                            // emptied after a failed show.
                                            winnerRewardedAd = null;
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            // Called when an impression is recorded for an ad.
                                            Log.d(TAG, "Ad recorded an impression.");
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                            Log.d(TAG, "Ad showed fullscreen content.");
                                        }
                                    });
                            Log.d(TAG, "Ad was loaded.");
                        }
                    });
        }
    }

    /**
     * Replaces the logging-only hook in BaseAdsActivity. Every earned reward reaches it: the
     * three AdMob rewarded slots and the IronSource onAdRewarded callback.
     */
    @Override
    public void videoCatalogComplete() {
        Map<String, String> params = new HashMap<String, String>();
        String notify_step = "1";
        params.put("step", notify_step);
    }

    /**
     * Shows at most one rewarded ad. neckMonitor comes first, then tokyoCinema. Only when both are
     * empty does it fall to the random choice between the winner slot and IronSource. If nothing
     * is available, nothing is shown, but tapAdCount is still incremented.
     */
    public void showRewardedVideoAd() {
        Map<String, String> params = new HashMap<String, String>();
        // Example: if neckMonitor and winner are both filled and IronSource is ready, neckMonitor
        // is shown and the random number is never drawn.
        if(neckMonitorRewardedAd != null)
        {
            // show() does not empty the slot. The slot is emptied in the dismiss or failure
            // callback, so a second call before then picks the same ad.
            neckMonitorRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");

                    // Called from the listener passed to show(), not from the slot's content
                    // callback. If the user dismisses the ad without earning the reward, this line
                    // is never reached.
                    videoCatalogComplete();
                }
            });
            params.put("type", "admob");

        }else if(tokyoCinemaRewardedAd != null)
        {
            // Same show-and-reward pattern as the first slot. It is reached only when
            // neckMonitorRewardedAd is null.
            tokyoCinemaRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");

                    // Same reward route as the first slot, so both AdMob slots end in the single
                    // reward hook.
                    videoCatalogComplete();
                }
            });
            params.put("type", "admob");

        }else
        {
            // Weighted choice between AdMob and IronSource.
            Random generator = new Random();
            // nextInt(100) gives 0 to 99. Values 0 to 69 (70%) and 90 to 99 (10%) try winner
            // first, then IronSource. Values 70 to 89 (20%) try IronSource first, then winner.
            // Overall, winner is preferred 80% of the time.
            int rand = generator.nextInt(100);
            // Worked trace. rand 42 checks winner, then IronSource. rand 80 checks IronSource,
            // then winner. rand 95 checks winner, then IronSource. Only the order changes; the set
            // of sources tried is the same.
            if(rand < 70)
            {

                // Both fallbacks are tried in every branch. So whenever winner or IronSource has
                // an ad, one of them is shown, whatever the random value.
                if(winnerRewardedAd != null)
                {
                    // Reached for rand below 70 whenever the winner slot is filled. IronSource is
                    // then not asked at all, even if it has a video ready.
                    winnerRewardedAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d(TAG, "The user earned the reward.");

                            videoCatalogComplete();
                        }
                    });
                    params.put("type", "admob");
                }
                else  if (IronSource.isRewardedVideoAvailable()) {
                    // The reward for this show arrives later through the LevelPlay onAdRewarded
                    // listener, not through a callback passed here.
                    IronSource.showRewardedVideo("DefaultRewardedVideo");
                    params.put("type", "iron");

                }
            }
            else if(rand < 90) {

                // IronSource is asked first here, for rand 70 to 89. For example, rand 80 with
                // IronSource ready shows IronSource even when the winner slot is filled.
                if (IronSource.isRewardedVideoAvailable()) {
                    // Uses the same placement name as the other two IronSource shows. The reward
                    // comes back through onAdRewarded.
                    IronSource.showRewardedVideo("DefaultRewardedVideo");
                    params.put("type", "iron");

                }
                else
                {
                    // Tried only after IronSource reports nothing, so this branch changes the
                    // order, never the set of sources.
                    if(winnerRewardedAd != null)
                    {
                        // Same reward route as the other winner shows. The slot is emptied later
                        // by its own dismiss or failure callback.
                        winnerRewardedAd.show(this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.d(TAG, "The user earned the reward.");

                                videoCatalogComplete();
                            }
                        });
                        params.put("type", "admob");
                    }

                }
            }
            else
            {

                // This branch matches the rand < 70 branch. It adds the remaining 10% to the
                // winner-first share.
                if(winnerRewardedAd != null)
                {
                    // For rand 90 to 99. For example, rand 95 with both sources ready shows the
                    // winner ad.
                    winnerRewardedAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d(TAG, "The user earned the reward.");

                            videoCatalogComplete();
                        }
                    });
                    params.put("type", "admob");
                }
                else  if (IronSource.isRewardedVideoAvailable()) {
                    // Fallback for rand 90 to 99 when the winner slot is empty. If neither source
                    // is ready, no branch shows anything. Unlike the interstitial path, there is
                    // no game-ad fallback.
                    IronSource.showRewardedVideo("DefaultRewardedVideo");
                    params.put("type", "iron");

                }
            }
        }


        // Counts requests, not shown ads.
        tapAdCount++;
    }

    /**
     * Does nothing unless fifthMillion is true and noAds is false. After that it
     * tries catSchema, then moistMutex, then the weighted choice. The weighted part always ends in
     * a show attempt, falling back to Game.notifyShowOurBigAd when neither AdMob nor IronSource is
     * ready.
     */
    public void showInterstitialAd() {
        // Logged before the flag checks, so it also appears for calls that return at once.
        Log.e("fff", "##### showInterstitialAd ad");
        // Both returns come before interstitialCount is incremented, so calls that are turned away
        // are not counted.
        if (!AppConfig.fifthMillion) return;
        if(AppConfig.noAds) return;
        // Logged only after both flags allow ads, so comparing it with the line above shows which
        // calls were gated.
        Log.e("fff", "##### showInterstitialAd 1");
        Map<String, String> params = new HashMap<String, String>();

        // Static slots are read through the class name. catSchema wins whenever it is filled, so
        // the random split below is reached only when both fixed slots are empty.
        if(AdsActivity.catSchemaInterstitial != null)
        {
            // The static slot is cleared only by its dismiss or failure callback, not by this
            // call.
            AdsActivity.catSchemaInterstitial.show(this);
            Log.e("fff", "##### showInterstitialAd admob1");
            params.put("type", "admob1");
        }
        else if(AdsActivity.moistMutexInterstitial != null)
        {
            // Second fixed choice. Like catSchema, show() leaves the slot filled until its own
            // callback clears it, so a second call before that sees the same ad.
            AdsActivity.moistMutexInterstitial.show(this);
            Log.e("fff", "##### showInterstitialAd admob2");
            params.put("type", "admob2");
        }
        else
        {
            // Weighted choice between AdMob, IronSource and the game's own ad.
            Random generator = new Random();
            // The split matches the rewarded one. 0 to 69 and 90 to 99 (80%) try the createAdId
            // interstitial first. 70 to 89 (20%) try IronSource first. The game's own ad is the
            // last choice in every branch.
            int rand = generator.nextInt(100);

            // Example: rand 12 with the createAdId slot empty and IronSource ready shows
            // IronSource. With both empty, the game's own ad is requested instead.
            if(rand < 70)
            {
                if(AdsActivity.interstitialAd != null)
                {
                    // Shown only when loadInterstitialAd managed to fill the slot, which needs a
                    // createAdId longer than 5 characters.
                    AdsActivity.interstitialAd.show(this);
                    params.put("type", "admob3");
                }
                else if (IronSource.isInterstitialReady()) {
                    // The onAdClosed listener set in onCreate loads the next IronSource
                    // interstitial once this one closes.
                    IronSource.showInterstitial("DefaultInterstitial");
                    params.put("type", "iron");
                } else {
                    // Reached only when the createAdId slot is empty and IronSource has no
                    // interstitial ready.
                    Game.notifyShowOurBigAd(0);
                    Log.e("fff", "############our_ad_showed###########");
                    params.put("type", "our");
                }
            }else if(rand < 90)
            {
                // IronSource-first branch, for rand 70 to 89. For example, rand 85 with IronSource
                // not ready falls to the createAdId slot, then to the game's ad.
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial("DefaultInterstitial");
                    params.put("type", "iron");
                } else{
                    if(AdsActivity.interstitialAd != null)
                    {
                        AdsActivity.interstitialAd.show(this);
                        params.put("type", "admob3");
                    } else {
                        // Same last resort as in the first branch, reached when IronSource and the
                        // createAdId slot are both empty.
                        Game.notifyShowOurBigAd(0);
                        Log.e("fff", "############our_ad_showed###########");
                        params.put("type", "our");
                    }
                }
            }else
            {

                // For rand 90 to 99, using the same order as the branch for rand below 70.
                if(AdsActivity.interstitialAd != null)
                {
                    AdsActivity.interstitialAd.show(this);
                    params.put("type", "admob3");
                }
                else if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial("DefaultInterstitial");
                    params.put("type", "iron");
                } else {
                    // The game's own ad is the final choice here too, so every call that passes
                    // the flags ends in some show attempt.
                    Game.notifyShowOurBigAd(0);
                    Log.e("fff", "############our_ad_showed###########");
                    params.put("type", "our");
                }
            }
        }
        // Also counts calls that ended with the game's own ad.
        interstitialCount++;
    }

    /**
     * IronSource-only interstitial, behind the same two flags as showInterstitialAd. It does
     * nothing if no interstitial is ready and leaves interstitialCount unchanged.
     */
    public void IsolationNameOtherAd() {
        // Same gates as showInterstitialAd, checked in the same order.
        if (!AppConfig.fifthMillion) return;
        if(AppConfig.noAds) return;
        // No AdMob slot is consulted and there is no game-ad fallback. When IronSource is not
        // ready, the call does nothing.
        if (IronSource.isInterstitialReady()) {
            // The onAdClosed listener set in onCreate requests a replacement after this ad closes.
            IronSource.showInterstitial("DefaultInterstitial");
        }

    }

    /**
     * Shows the first filled AdMob interstitial slot, in the same priority order as
     * showInterstitialAd. Unlike that method it ignores both flags, never uses IronSource,
     * and counts nothing.
     */
    public void showAdmobCar() {
        Log.e("fff", "showAdmobCar");
        // Same fixed order as showInterstitialAd but without the flag checks, so it can show an ad
        // even while AppConfig.noAds is true.
        if(AdsActivity.catSchemaInterstitial != null)
        {
            AdsActivity.catSchemaInterstitial.show(this);
            // Each show is followed by a return, so at most one ad is shown per call.
            return;
        }
        if(AdsActivity.moistMutexInterstitial != null)
        {
            AdsActivity.moistMutexInterstitial.show(this);
            return;
        }
        // Last slot. If all three are empty, the method ends without showing anything and without
        // any fallback.
        if(AdsActivity.interstitialAd != null)
        {
            AdsActivity.interstitialAd.show(this);
            return;
        }
    }

    /**
     * Loads into interstitialAd only when createAdId is non-null and longer than 5 characters.
     * Otherwise the slot stays empty and the show methods skip it.
     */
    public void loadInterstitialAd() {
        // The null check comes first, so length() below is never called on null.
        if(AppConfig.createAdId != null)
        {
            // Example: a 5-character id skips the load, and a 6-character id goes on to the slot
            // check.
            if(AppConfig.createAdId.length() > 5)
            {
                // Static slot: an ad loaded by an earlier instance of this activity is reused, not
                // requested again.
                if (AdsActivity.interstitialAd == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, AppConfig.createAdId, adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // The parameter shares the static field's name, so the field
                                    // has to be reached through the class name. A bare
                                    // interstitialAd here refers to the parameter.
                                    AdsActivity.interstitialAd = interstitialAd;
                                    Log.e("fff", "####################### admob onAdLoaded");
                                    // The callback is attached to the stored ad, so the static
                                    // slot is cleared by the ad's own dismiss or failure,
                                    // whichever instance of this activity showed it.
                                    AdsActivity.interstitialAd.setFullScreenContentCallback(
                                            new FullScreenContentCallback() {
                                                @Override
                                                public void onAdClicked() {
                                                    // Called when a click is recorded for an ad.
                                                    Log.d(TAG, "Ad was clicked.");
                                                }

                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    // Called when ad is dismissed.
                                                    // Set the ad reference to null so you don't show the ad a second time.
                                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                                    // Clearing the slot lets the next loadAdmobAds call
                                                    // request a replacement. Nothing in this class
                                                    // reloads it right away.
                                                    AdsActivity.interstitialAd = null;
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    // Called when ad fails to show.
                                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                                    // A failed show also empties the slot, so
                                                    // showInterstitialAd moves on to IronSource or the
                                                    // game's ad until a new load succeeds.
                                                    AdsActivity.interstitialAd = null;
                                                }

                                                @Override
                                                public void onAdImpression() {
                                                    // Called when an impression is recorded for an ad.
                                                    Log.d(TAG, "Ad recorded an impression.");
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                    // Called when ad is shown.
                                                    Log.d(TAG, "Ad showed fullscreen content.");
                                                }
                                            });
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // Handle the error
                                    Log.d(TAG, loadAdError.toString());
                                    // Keeping the slot null on failure lets the next loadAdmobAds
                                    // call request it again.
                                    AdsActivity.interstitialAd = null;
                                }
                            });
                }
            }
        }
    }

    /**
     * Loads catSchemaInterstitial, the first choice of both interstitial show methods. Unlike the
     * createAdId loader, it does not check its unit id first.
     */
    public void loadCatSchemaInterstitial() {
        Log.e("", "###### loadCatSchemaInterstitial");
        // Static slot, so a filled ad survives activity recreation and is not requested again.
        if (AdsActivity.catSchemaInterstitial == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Returns at once. The slot stays null until the callback below runs, so a show call
            // in between falls through to the next slot.
            InterstitialAd.load(this, AppConfig.catSchemaAdId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Once set, this slot outranks the other two in both interstitial show
                            // methods.
                            AdsActivity.catSchemaInterstitial = interstitialAd;
                            Log.e("fff", "####################### admob hi onAdLoaded");
                            AdsActivity.catSchemaInterstitial.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdClicked() {
                                            // Called when a click is recorded for an ad.
                                            Log.d(TAG, "Ad was clicked.");
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when ad is dismissed.
                                            // Set the ad reference to null so you don't show the ad a second time.
                                            Log.d(TAG, "Ad dismissed fullscreen content.");
                                            // After a dismiss, the next showInterstitialAd falls
                                            // through to moistMutex or the random split until this
                                            // slot is loaded again.
                                            AdsActivity.catSchemaInterstitial = null;
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.e(TAG, "Ad failed to show fullscreen content.");
                                            // A failed show empties the slot the same way as a
                                            // dismiss, so the same ad is never retried.
                                            AdsActivity.catSchemaInterstitial = null;
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            // Called when an impression is recorded for an ad.
                                            Log.d(TAG, "Ad recorded an impression.");
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                            Log.d(TAG, "Ad showed fullscreen content.");
                                        }
                                    });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.d(TAG, loadAdError.toString());
                            // Left null so a later loadAdmobAds call requests it again.
                            AdsActivity.catSchemaInterstitial = null;
                        }
                    });
        }
    }

    /**
     * Loads moistMutexInterstitial, the second choice of both interstitial show methods. Like the
     * catSchema loader, it has no id check.
     */
    public void loadMoistMutexInterstitial() {
        Log.e("", "###### loadMoistMutexInterstitial");
        // Static slot, checked the same way as catSchema, so an existing ad is never replaced.
        if (AdsActivity.moistMutexInterstitial == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, AppConfig.moistMutexAdId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Once set, this slot is used whenever catSchema is empty, ahead of
                            // the random split.
                            AdsActivity.moistMutexInterstitial = interstitialAd;
                            Log.e("fff", "####################### admob hi onAdLoaded");
                            AdsActivity.moistMutexInterstitial.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdClicked() {
                                            // Called when a click is recorded for an ad.
                                            Log.d(TAG, "Ad was clicked.");
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when ad is dismissed.
                                            // Set the ad reference to null so you don't show the ad a second time.
                                            Log.d(TAG, "Ad dismissed fullscreen content.");
                                            // Emptied after a dismiss, so the next interstitial
                                            // call moves on to the random split until this slot
                                            // reloads.
                                            AdsActivity.moistMutexInterstitial = null;
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.e(TAG, "Ad failed to show fullscreen content.");
                                            // Same rule for a failed show: the slot is emptied and
                                            // waits for a new load.
                                            AdsActivity.moistMutexInterstitial = null;
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            // Called when an impression is recorded for an ad.
                                            Log.d(TAG, "Ad recorded an impression.");
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                            Log.d(TAG, "Ad showed fullscreen content.");
                                        }
                                    });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.d(TAG, loadAdError.toString());
                            // Left null so the next loadAdmobAds call asks again.
                            AdsActivity.moistMutexInterstitial = null;
                        }
                    });
        }
    }


    /**
     * The offerwall is always reported as not ready, and showOfferwall does nothing.
     */
    public boolean isOfferwallReady() {
        // Always false, so callers asking for an offerwall never get one from this class.
        return false;
    }
    public void showOfferwall() {
    }

    /**
     * True if any source has a rewarded ad. Every check runs, so each ready source writes its own
     * log line. When the result comes from one of the first four checks, showRewardedVideoAd
     * finds an ad in every random branch.
     */
    public boolean isRewardedVideoReady()
    {
        // Starts false and is only ever set to true, so any single ready source makes the result
        // true. The order of the checks does not affect the result, only the log lines.
        boolean ready = false;
        if(winnerRewardedAd != null)
        {
            ready = true;
            Log.e("fff", "admob is Ready");
        }
        if(neckMonitorRewardedAd != null)
        {
            ready = true;
            Log.e("fff", "admob hi is Ready");
        }
        if(tokyoCinemaRewardedAd != null)
        {
            ready = true;
            Log.e("fff", "admob mid is Ready");
        }
        // If only this check passes, showRewardedVideoAd still finds the IronSource video in every
        // random branch, because each branch falls back to it.
        if (IronSource.isRewardedVideoAvailable()) {
            ready = true;
            Log.e("fff", "IronSource is Ready");
        }
        // These three checks come from BaseAdsActivity, where they return false. They only
        // count if that class or a subclass overrides them.
        if (isFacebookVideoHiReady()) {
            // These three inherited checks are never consulted by showRewardedVideoAd. If only one
            // of them passes, this method returns true even though showRewardedVideoAd may show
            // nothing.
            ready = true;
            Log.e("fff", "faceook is Ready");
        }
        if (isFacebookVideoMidReady()) {
            ready = true;
            Log.e("fff", "faceook is Ready");
        }

        if (isFacebookVideoReady ()) {
            ready = true;
            Log.e("fff", "faceook is Ready");
        }

        // True if at least one check above passed, false only when every source reported nothing.
        return ready;
    }

    public void showMore() {
    }
    public void showTapUnchecked() {
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // An exception from either call is caught and not logged. If super.onResume throws,
        // IronSource.onResume is skipped for this resume.
        try {
            super.onResume();
            // IronSource expects each activity's resume and pause to be forwarded so it can track
            // the foreground state.
            IronSource.onResume(this);
        }catch (Exception e)
        {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with IronSource.onResume in onResume. Unlike that call, it is not wrapped in a
        // try, so an exception here propagates.
        IronSource.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The static interstitial slots are not cleared here, so a loaded interstitial stays available
     * to the next instance of this activity in the same process. The rewarded instance slots go
     * away with this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only forwards to the superclass. No ad is shown when the user goes back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
