/*
 * Forwards process lifecycle events to AppOpenManager. The lifecycle code calls callMethods for
 * each event; only an ON_START outside the onAny pass reaches onStart, and an optional
 * MethodCallsLogger can decline the call.
 */
package org.cocos2dx.cpp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes lifecycle events to AppOpenManager. Only ON_START is mapped, and it goes to onStart.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    /**
     * The receiver is fixed at construction and gets every forwarded call.
     */
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // There are no ON_ANY handlers, so the onAny pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, onStart runs only when the logger approves the call.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
