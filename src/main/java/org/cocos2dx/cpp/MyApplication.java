/*
 * Creates the app-open manager in Application.onCreate, before any activity starts, so the first
 * ON_START is observed.
 */
package org.cocos2dx.cpp;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers for activity and process starts, so the app-open ad loads on the first start.
        new AppOpenManager(this);
    }
}
