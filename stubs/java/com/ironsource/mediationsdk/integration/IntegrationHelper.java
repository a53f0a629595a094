/* Stand-in for the IronSource (LevelPlay) SDK (not the real SDK): only the members this app calls. See IronSource. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        // Only logs. The SDK checks adapters, the manifest and permissions.
        Log.i("IronSource", "integration of " + activity.getPackageName() + " checked");
    }
}
