/* Stand-in for the cocos2d-x engine's Cocos2dxHelper (not the real engine): init only logs that the engine was handed the activity. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxHelper {
    public static void init(Activity activity) {
        Log.i("cocos", "Cocos2dxHelper.init " + activity.getClass().getSimpleName());
    }
}
