/*
 * Buys items through message codes and Game.buyItem against the billing stub, then reads back
 * which items were reported to native code as bought.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private GameHost host;
    private Game game;

    @Before
    public void launch() {
        host = new GameHost();
        game = host.startGame();
    }

    @After
    public void storeAnswersUnpaidAgain() {
        // storePays is static in the stub, so without this reset a paying test would leave later
        // tests paid.
        BillingClient.setStorePays(false);
    }

    private static List<String> bought() {
        List<String> lines = new ArrayList<>(GameHost.log("cocos"));
        // Keeps only purchase reports, so other lines logged under the cocos tag do not disturb
        // the comparisons.
        lines.removeIf(line -> !line.startsWith("notifyItemBought"));
        return lines;
    }

    @Test
    public void codes51To109BuyItems1To59AndReportThemWhenPaid() {
        BillingClient.setStorePays(true);
        // A code maps to item code − 50: 55 buys item 5 and 109 buys item 59. Code 110 falls
        // outside the range and reports nothing.
        host.send(55);
        host.send(109);
        host.send(110);
        assertEquals(List.of("notifyItemBought(5)", "notifyItemBought(59)"), bought());
    }

    @Test
    public void anUnpaidPurchaseReportsNothing() {
        host.send(51);
        assertTrue(bought().isEmpty());
    }

    @Test
    public void onlyItems1To199AreBought() {
        BillingClient.setStorePays(true);
        // 0 and 200 lie just outside 1 to 199 and must report nothing; 199 is the upper bound.
        game.buyItem(0);
        game.buyItem(200);
        game.buyItem(199);
        assertEquals(List.of("notifyItemBought(199)"), bought());
    }
}
