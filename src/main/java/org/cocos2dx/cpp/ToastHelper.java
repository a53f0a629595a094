/*
 * Toast helper whose show methods only log the message under the tag "TToast" and never display
 * anything; the duration is ignored. getToast keeps one shared Toast built from the application
 * context, and reset clears it. show calls neither of them.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastHelper {

    private static Toast toast;

    public static void show(final Context context, final String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final String msg,
                            final int duration) {

        // hide toast: only log the message
        Log.e("TToast", "toast msg: " + msg);
        return;
    }

    // private
    private static Toast getToast(final Context context) {

        // A null context returns the cached toast, which is null before the first creation or
        // after reset.
        if (context == null) {
            return toast;
        }

        // Using the application context keeps the cached toast from holding on to an Activity.
        return toast = Toast.makeText(context.getApplicationContext(), "",
                Toast.LENGTH_SHORT);
    }

    public static void reset() {

        toast = null;

    }
}
