/*
 * Checks the splash's launch bookkeeping in the config preferences, its timers that start Game at
 * 200 ms and finish at 3.5 s, the noAds threshold, and a launch that only closes the splash.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ppp.panda.pyramid.solitaire.k.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SharedPreferences config() {
        // Mode 0 is MODE_PRIVATE; the splash reads and writes the same "config" file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    @Test
    public void launchCountsTheStartStartsGameAt200msAndClosesAt3500ms() {
        config().edit().putInt("start_times", 4).commit();
        long created = SystemClock.uptimeMillis();
        GameHost host = new GameHost();
        // startCount takes the stored value before it is raised: AppConfig keeps 4 while the
        // preference becomes 5.
        assertEquals(4, AppConfig.startCount);
        assertEquals(5, config().getInt("start_times", 0));
        assertTrue(config().getLong("start_time", 0) > 0);

        // Idles to 199 ms after creation, whatever time the constructor took, so Game must not
        // have been asked for yet.
        GameHost.idle(Duration.ofMillis(created + 199 - SystemClock.uptimeMillis()));
        assertNull(GameHost.nextStartedActivity());
        host.startGame();
        assertEquals(R.anim.animation_fade,
                shadowOf(host.splash.get()).getPendingTransitionEnterAnimationResourceId());
        // Back is pressed well before the end, yet the splash still waits its full 3.5 s, so back
        // does not close it early.
        host.splash.get().onBackPressed();
        // At 3,499 ms the splash is still open; 1 ms later it finishes.
        GameHost.idle(Duration.ofMillis(created + 3499 - SystemClock.uptimeMillis()));
        assertFalse(host.splash.get().isFinishing());
        GameHost.idle(Duration.ofMillis(1));
        assertTrue(host.splash.get().isFinishing());
    }

    @Test
    public void adsCountAsRemovedOnlyForExactly10000() {
        // 9999 keeps the ads; only 10000 turns noAds on.
        config().edit().putInt("no_ads", 9999).commit();
        new GameHost();
        assertFalse(AppConfig.noAds);
        config().edit().putInt("no_ads", 10000).commit();
        new GameHost();
        assertTrue(AppConfig.noAds);
    }

    @Test
    public void launchBroughtToFrontOnlyClosesTheSplash() {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT, the splash finishes at once, asks for no Game
        // within 4 s and leaves start_times unset.
        GameHost host = new GameHost(GameHost.launcherIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(host.splash.get().isFinishing());
        GameHost.idle(Duration.ofSeconds(4));
        assertNull(GameHost.nextStartedActivity());
        assertEquals(0, config().getInt("start_times", 0));
    }
}
