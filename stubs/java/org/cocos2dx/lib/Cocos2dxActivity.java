/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (not the real engine), with only the members
 * this app calls. It loads the native game stand-in (libcocos2dcpp) and, in init(), adds the GL
 * view from onCreateView() under the content already shown, so a splash added before stays on top.
 * Nothing is rendered.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the library but never calls init(). The engine's own onCreate builds the GL view
        // itself.
        System.loadLibrary("cocos2dcpp");
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void init() {
        ViewGroup content = findViewById(android.R.id.content);
        content.addView(onCreateView(), 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
