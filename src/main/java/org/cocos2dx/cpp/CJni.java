/*
 * Plain public static fields with no accessors or locking. AppOpenManager republishes itself in
 * si_TeapotDifference on every onStart and sets both int flags, which start at 0.
 */
package org.cocos2dx.cpp;

/**
 * Process-wide references shared between the Java side and the native game: the running Game
 * that native code sends its messages to, the app-open ad manager, and the app-open ad flags.
 */
public class CJni {
    public static Game si_Datagram;
    public static AppOpenManager si_TeapotDifference;
    public static int si_DisturbAdEarth = 0;
    public static int si_SproutAdArm = 0;
}
