/*
 * Initialises the game-center SDK and starts fetching the advertising id when the application
 * process is created, before any activity runs.
 */
package com.zalnolor.sdk;

import android.app.Application;

import com.nearme.game.sdk.GameCenterSDK;

public class SmApp extends Application {
    private static final String TAG = "SmApp";

    @Override
    public void onCreate() {
        super.onCreate();
        GameCenterSDK.init("YOUR_APP_SECRET", this);
        GetOaidObject.getInstance().initOaidSdk(this);
    }
}
