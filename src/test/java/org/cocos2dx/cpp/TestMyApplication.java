/*
 * Mirrors device start-up for each test. The androidx singletons are reset, the startup provider
 * runs under the app's authority, and only then does MyApplication.onCreate run, so whatever it
 * reads from them looks like a fresh process.
 */
package org.cocos2dx.cpp;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;

/**
 * Test-only Application, picked up automatically by Robolectric because it is named Test + MyApplication
 * in the same package. Like a device, it runs the manifest's androidx.startup InitializationProvider
 * before MyApplication.onCreate. Robolectric keeps one class loader (so one set of statics) for all tests
 * of a sandbox, so the androidx singletons are reset first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Must come before the provider runs, or AppInitializer would keep its instance and state
        // from the previous test.
        resetAndroidxSingletons();
        Robolectric.setupContentProvider(InitializationProvider.class,
            "ppp.panda.pyramid.solitaire.k.androidx-startup");
        super.onCreate();
    }

    static void resetAndroidxSingletons() {
        try {
            set(AppInitializer.class, null, "sInstance", null);
            // get() returns the existing singleton, and its fields are reset in place rather than
            // replaced with a new one.
            Object owner = ProcessLifecycleOwner.get();
            set(ProcessLifecycleOwner.class, owner, "registry", new LifecycleRegistry((ProcessLifecycleOwner) owner));
            set(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
            set(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
            set(ProcessLifecycleOwner.class, owner, "pauseSent", true);
            set(ProcessLifecycleOwner.class, owner, "stopSent", true);
            set(ProcessLifecycleOwner.class, owner, "handler", null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field stops the test instead of leaving stale state behind.
            throw new AssertionError(e);
        }
    }

    /**
     * target is null for static fields such as sInstance.
     */
    private static void set(Class<?> c, Object target, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
