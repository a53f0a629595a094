/*
 * Mutable static settings shared across the app: SDK and app keys, ad unit and placement ids,
 * empty strings, and counters and flags. Every field is public, static and non-final, so any class
 * can read or overwrite it at runtime. SplashActivity fills startCount and noAds from saved
 * preferences before it opens the game.
 */
package org.cocos2dx.cpp;

public class AppConfig {
    public static String libraryAppPleased = "YOUR_APP_KEY";
    public static String backgroundAppId = "YOUR_APP_ID";
    public static String primitive = "111";
    public static String light = "YOUR_DEVICE_OR_APP_KEY";
    public static String id = "YOUR_AD_UNIT_ID_1";
    /**
     * createAdId holds the same string as id.
     */
    public static String createAdId = "YOUR_AD_UNIT_ID_1";
    public static String catSchemaAdId = "YOUR_AD_UNIT_ID_2";
    public static String neckMonitorAdId = "YOUR_AD_UNIT_ID_3";
    public static String winnerAdId = "YOUR_AD_UNIT_ID_4";
    public static String moistMutexAdId = "YOUR_AD_UNIT_ID_5";
    public static String tokyoCinemaAdId = "YOUR_AD_UNIT_ID_6";
    public static String earthquakeAdId = "YOUR_AD_UNIT_ID_7";

    public static String storyCleanup = "";
    public static String dinosaur = "";
    public static String connectionParty = "";
    public static String stlSkeleton = "";
    public static String keyboard = "";
    public static String centDtd = "";
    public static String constrained = "";

    /**
     * SplashActivity sets this from the "start_times" preference, so it counts the launches before
     * the current one; the first launch reads 0.
     */
    public static int startCount = 0;
    /**
     * SplashActivity sets this to true only when the stored "no_ads" value is exactly 10000 and
     * never sets it back to false.
     */
    public static boolean noAds = false;
    public static int twentyfirst = 1;
    public static boolean raceConnected = false;
    public static int turkey = 0;
    public static int hundred = 0;
    public static int garden = 2;


    public static boolean undersea = true;
    public static int generosity = 0;

    public static boolean fifthMillion = true;
    public static String annotationId = "YOUR_PLACEMENT_ID_1";
    public static String inArgumentOrangeId = "YOUR_PLACEMENT_ID_2";
    public static String sqlWordId = "YOUR_PLACEMENT_ID_3";
}
