/*
 * Robolectric tests that drive the game through GameHost message codes and ticks, then check the
 * named logs to see which ads appeared and in what order. Each test starts a game and runs five
 * ticks first. Message 201 loads the ad sources, 8 asks for a rewarded video, and 3 or the Game
 * methods ask for interstitials. shown() merges the AdMob log, the IronSource show lines and the
 * game's own ad into one list, so each assertion can compare a sequence.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Prefixes for expected log lines; the assertions append a digit and " shown over Game", as in
     * unit 2 of the interstitials.
     */
    private static final String REWARDED = "RewardedAd YOUR_AD_UNIT_ID_";
    private static final String INTERSTITIAL = "InterstitialAd YOUR_AD_UNIT_ID_";
    private static final String IRON_REWARDED = "rewarded video DefaultRewardedVideo shown";
    private static final String IRON_INTERSTITIAL = "interstitial DefaultInterstitial shown";
    private static final String OWN_AD = "notifyShowOurBigAd(0)";
    private GameHost host;
    private Game game;

    @Before
    public void launch() {
        host = new GameHost();
        game = host.startGame();
        host.ticks(5);
    }

    /** The shows logged by the ad stand-ins and the game's own ad, in order. */
    private static List<String> shown() {
        // Every AdMob line counts as a show, but IronSource lines count only when they end with "
        // shown". The own ad is appended once, at the end, however often it was logged.
        List<String> lines = new ArrayList<>(GameHost.log("AdMob"));
        for (String line : GameHost.log("IronSource")) {
            if (line.endsWith(" shown")) {
                lines.add(line);
            }
        }
        if (GameHost.log("cocos").contains(OWN_AD)) {
            lines.add(OWN_AD);
        }
        return lines;
    }

    @Test
    public void code201LoadsEveryAdMobSlotAndTheIronSourceInterstitial() {
        host.send(201);
        // Message 201 logs the loadTTAds marker exactly twice.
        assertEquals(2, Collections.frequency(GameHost.log("fff"),
                "#############################loadTTAds#######################"));
        assertNotNull(AdsActivity.catSchemaInterstitial);
        assertNotNull(AdsActivity.moistMutexInterstitial);
        assertNotNull(AdsActivity.interstitialAd);
        game.isRewardedVideoReady();
        assertTrue(GameHost.log("fff").containsAll(List.of("admob is Ready", "admob hi is Ready", "admob mid is Ready")));
        assertTrue(com.ironsource.mediationsdk.IronSource.isInterstitialReady());
    }

    @Test
    public void code8ShowsARewardedVideoOnTheNextTickAndTheRewardReachesNative() {
        host.send(201);
        host.send(8);
        // Two requests before a tick show nothing at once, then after the tick produce one show
        // and one reward.
        host.send(8);
        assertTrue(shown().isEmpty());
        host.tick();
        assertEquals(List.of(REWARDED + "3 shown over Game"), shown());
        assertEquals(1, Collections.frequency(GameHost.log("cocos"), "sendVideoWatched(\"\")"));
    }

    @Test
    public void rewardedVideosComeFromNeckMonitorThenTokyoCinemaThenWinnerOrIronSource() {
        host.send(201);
        // Each round is one request and one tick, so four rounds give four shows and four rewards.
        for (int i = 0; i < 4; i++) {
            host.send(8);
            host.tick();
        }
        List<String> shown = shown();
        assertEquals(List.of(REWARDED + "3 shown over Game", REWARDED + "6 shown over Game"), shown.subList(0, 2));
        // The third and fourth shows are compared as sets, so their order is not fixed.
        assertEquals(Set.of(REWARDED + "4 shown over Game", IRON_REWARDED), Set.copyOf(shown.subList(2, 4)));
        assertEquals(4, Collections.frequency(GameHost.log("cocos"), "sendVideoWatched(\"\")"));
    }

    @Test
    public void interstitialsShareA20TickCooldownWith9AndEndInTheGamesOwnAd() {
        host.send(201);
        host.send(3);
        assertEquals(List.of(INTERSTITIAL + "2 shown over Game"), shown());
        // Twenty ticks after the first show, message 3 still shows nothing. Message 9 follows one
        // more tick, and message 3 right after it is also refused. Only after 21 further ticks
        // does unit 5 show.
        host.ticks(20);
        host.send(3);
        host.tick();
        host.send(9);
        host.send(3);
        assertEquals(1, shown().size());
        host.ticks(21);
        host.send(3);
        assertEquals(INTERSTITIAL + "5 shown over Game", shown().get(1));

        // These direct calls show immediately after message 3's show, so the cooldown does not
        // limit them. The third call falls through to the game's own ad.
        game.showInterstitialAd();
        game.showInterstitialAd();
        assertEquals(Set.of(INTERSTITIAL + "1 shown over Game", IRON_INTERSTITIAL), Set.copyOf(shown().subList(2, 4)));
        game.showInterstitialAd();
        assertEquals(OWN_AD, shown().get(4));
    }

    @Test
    public void interstitialsAreSkippedWithNoAdsOrWithoutFifthMillionButNotByShowAdmobCar() {
        host.send(201);
        // The AppConfig flags are static, so they keep whatever values this test leaves them with.
        AppConfig.noAds = true;
        host.send(3);
        game.IsolationNameOtherAd();
        AppConfig.noAds = false;
        AppConfig.fifthMillion = false;
        game.showInterstitialAd();
        game.IsolationNameOtherAd();
        assertTrue(shown().isEmpty());
        // showAdmobCar shows unit 2 even while fifthMillion is false.
        game.showAdmobCar();
        assertEquals(List.of(INTERSTITIAL + "2 shown over Game"), shown());
        AppConfig.fifthMillion = true;
        game.IsolationNameOtherAd();
        assertEquals(IRON_INTERSTITIAL, shown().get(1));
    }
}
