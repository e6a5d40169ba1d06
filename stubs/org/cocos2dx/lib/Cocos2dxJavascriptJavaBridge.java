package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the Cocos JavaScript bridge: logs the script that the engine would evaluate. */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
