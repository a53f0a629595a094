/*
 * Checks when the app open ad appears: on message code 35 and when Game comes back to the front,
 * but not while Game is in the background and not when the loaded ad is too old. Each test starts
 * after the splash has closed, so the ad is logged as shown over Game.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private static final String SHOWN = "AppOpenAd YOUR_AD_UNIT_ID_7 shown over Game";
    private GameHost host;

    @Before
    public void launchAndCloseTheSplash() {
        host = new GameHost();
        host.startGame();
        // startGame has already run 200 ms, so four one-second ticks reach 4.2 s. That is past the
        // 3.5 s after which the splash finishes and tick destroys it.
        host.ticks(4);
        assertTrue(host.splash.get().isDestroyed());
    }

    @Test
    public void code35ShowsTheAppOpenAdOverGame() {
        host.send(35);
        assertEquals(List.of(SHOWN), GameHost.log("AdMob"));
    }

    @Test
    public void theNextStartShowsTheAppOpenAd() {
        host.game.pause().stop();
        GameHost.idle(Duration.ofSeconds(1));
        assertTrue(GameHost.log("AdMob").isEmpty());
        host.game.start().resume();
        assertEquals(List.of(SHOWN), GameHost.log("AdMob"));
    }

    @Test
    public void anAdLoadedFourHoursAgoIsReloadedInsteadOfShown() throws Exception {
        Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // 4 × 3,600,000 ms moves the load time back four hours on the AppOpenManager that the test
        // reaches as CJni.si_TeapotDifference.
        loadTime.setLong(CJni.si_TeapotDifference, System.currentTimeMillis() - 4 * 3600000L);
        host.send(35);
        assertTrue(GameHost.log("AdMob").isEmpty());
        // Two load lines are expected: the one from launch and the reload that code 35 starts in
        // place of showing the ad.
        assertEquals(2, Collections.frequency(GameHost.log("fff"), "#############fetchAd ad loaded"));
    }
}
