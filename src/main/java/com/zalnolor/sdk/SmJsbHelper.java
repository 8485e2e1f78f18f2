/*
 * Static entry points that the game script calls into, and that call back into the script through
 * the engine bridge. onGameStarted is the gate: it sets gameStarted, initialises the ad manager
 * and both ad helpers, and asks the game center for verified info, passing failure code 1013 on to
 * the script. Network notices are dropped until that flag is set, and the ad methods rely on the
 * helpers it initialised. The vibration, interstitial, sdkInit and key-behavior methods do nothing
 * or only log, and stat only logs.
 */
package com.zalnolor.sdk;

import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

public class SmJsbHelper {
    private static final String TAG = "SmJsbHelper";
    /**
     * Set by onGameStarted and never cleared. Until then, connNetworkSuccess and lossNetworkConn
     * return without reaching the script.
     */
    private static boolean gameStarted = false;

    private static void vibrate(int milliseconds) {
        // 不执行震动
    }

    public static void connNetworkSuccess() {
        if (!gameStarted) {
            return;
        }
        CocosHelper.runOnGameThread(() -> {
            CocosJavascriptJavaBridge.evalString("smapk.bridge.connNetworkSuccess();");
        });
    }

    public static void exitGame() {
        // The process exits with status 0 only when the SDK invokes this callback.
        GameCenterSDK.getInstance().onExit(AppActivity.instance(), () -> System.exit(0));
    }

    public static void hideBannerAd() {
        Log.i(TAG, "hideBannerAd - 调用");
        AdBannerHelper.hideBannerAd();
    }

    public static void lossNetworkConn() {
        if (!gameStarted) {
            return;
        }
        CocosHelper.runOnGameThread(() -> {
            Log.i("om-network", "成功调用js代码:" + "smapk.bridge.lossNetworkConn();");
            CocosJavascriptJavaBridge.evalString("smapk.bridge.lossNetworkConn();");
        });
    }

    public static void moreGame() {
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    public static void onGameStarted() {
        gameStarted = true;
        // The ad manager is set up first, then the helpers create their ad objects. The banner
        // build is posted to the UI thread and finishes later.
        InitParams initParams =
                new InitParams.Builder()
                        .setDebug(true)
                        .build();
        MobAdManager.getInstance().init(AppActivity.instance(), Constants.APP_ID, initParams);
        AdRewardVideoHelper.init();
        AdBannerHelper.init();
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                try {
                    // The parsed value is discarded; a non-numeric message only produces a stack
                    // trace.
                    Integer.parseInt(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Only code 1013 reaches the script; other failures are ignored.
                if (code == 1013) {
                    CocosHelper.runOnGameThread(() -> {
                        CocosJavascriptJavaBridge.evalString("smapk.bridge.onAgeVerifyFailed();");
                    });
                }
            }
        });
    }

    public static void reportKeyBehavior() {
    }

    /**
     * Requires onGameStarted to have run, since that is where the reward helper is initialised.
     */
    public static void rewardVideoAd() {
        Log.i(TAG, "rewardVideoAd - 调用");
        AdRewardVideoHelper.showRewardAd();
    }

    public static void sdkInit(AppActivity activity) {
        Log.i(TAG, "sdkInit");
    }

    public static void showBannerAd() {
        Log.i(TAG, "showBannerAd - 调用");
        AdBannerHelper.showBannerAd();
    }

    public static void showInterstitialAd() {
        Log.i(TAG, "showInterstitialAd - 调用");
    }

    public static void stat(String eventName) {
        try {
            Log.d("apk-stat", "stat: " + eventName);
        } catch (Exception e) {
            Log.d(TAG, "stat: " + e);
        }
    }

    public static void vibrateLong() {
        vibrate(400);
    }

    public static void vibrateShort() {
        vibrate(15);
    }
}
