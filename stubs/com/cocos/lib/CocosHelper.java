// Stand-in for the Cocos engine's helper: there is no GL thread here, so the game thread's queue
// is the main looper's.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
