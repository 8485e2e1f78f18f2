// Stand-in for the Cocos engine's script bridge: no script engine here, so each script is logged
// under the bridge's own tag, where a run or a test reads what the game was told.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "CocosJsBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
