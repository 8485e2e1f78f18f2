/*
 * Loads and plays a rewarded video and reports one outcome per request back to the game's script.
 * init builds a single RewardVideoAd whose listener shows the ad as soon as the request succeeds.
 * showRewardAd clears the notified flag and starts a load with a 3-second fetch timeout. The
 * outcome callbacks funnel into onVideoSuccess, onVideoFailed or onVideoError, which share the
 * notified flag so only the first of them per request reaches the script. onVideoClose is not
 * gated by the flag. Every script call is posted to the game thread through the engine bridge.
 */
package com.zalnolor.sdk;

import android.annotation.SuppressLint;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class AdRewardVideoHelper {
    /**
     * Set by the first outcome sent for a request and cleared by showRewardAd. For example, a
     * reward followed by a close yields videoSuccess and videoClose, but no videoFailed.
     */
    private static boolean notified = false;
    public static String TAG = "AdVideoHelper";
    @SuppressLint("StaticFieldLeak")
    private static RewardVideoAd mRewardVideoAd;

    public static void init() {
        mRewardVideoAd = new RewardVideoAd(AppActivity.instance(), Constants.POS_ID_REWARD_VIDEO, new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                Log.d(TAG, "视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                Log.e(TAG, "视频播放错误，错误信息=" + msg);
                onVideoError();
            }

            @Override
            public void onVideoPlayComplete() {
                Log.d(TAG, "视频广告播放完成.");
            }

            @Override
            public void onLandingPageOpen() {
                Log.d(TAG, "视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                Log.d(TAG, "视频广告落地页关闭.");
                // Closing the landing page counts as failure, but if the reward was already sent
                // for this request, the flag drops it.
                onVideoFailed();
            }

            @Override
            public void onReward(Object... objects) {
                Log.d(TAG, "发放视频广告奖励.");
                onVideoSuccess();
            }

            @Override
            public void onAdSuccess() {
                Log.d(TAG, "请求视频广告成功.");
                // Playback starts straight from the load callback, so for callers loading and
                // showing are one step.
                mRewardVideoAd.showAd();
            }

            @Override
            @Deprecated
            public void onAdFailed(String msg) {
                onVideoFailed();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.d(TAG, "请求视频广告失败. code:" + code + ",msg:" + msg);
                // Failure is sent before close. Close goes out even if an earlier outcome already
                // set notified.
                onVideoFailed();
                onVideoClose();
            }

            @Override
            public void onAdClick(long playedTime) {
                Log.d(TAG, "视频广告被点击，当前播放进度 = " + playedTime + " 秒");
            }

            @Override
            public void onVideoPlayClose(long playedTime) {
                Log.d(TAG, "视频广告被关闭，当前播放进度 = " + playedTime + " 秒");
                // If onReward already ran for this request, the flag drops this failure and only
                // videoClose reaches the script. Closing before any reward reports failure, then
                // close.
                onVideoFailed();
                onVideoClose();
            }

        });
    }

    private static void onVideoClose() {
        // evalString is posted to the game thread instead of running on the thread that delivered
        // the callback.
        CocosHelper.runOnGameThread(() -> {
            Log.i(TAG, "登录成功调用js代码:" + "smapk.bridge.videoClose();");
            CocosJavascriptJavaBridge.evalString("smapk.bridge.videoClose();");
        });
    }

    private static void onVideoError() {
        if (!notified) {
            notified = true;
            CocosHelper.runOnGameThread(() -> {
                Log.i(TAG, "登录成功调用js代码:" + "smapk.bridge.videoError();");
                CocosJavascriptJavaBridge.evalString("smapk.bridge.videoError();");
            });
        }
    }

    private static void onVideoFailed() {
        if (!notified) {
            notified = true;
            CocosHelper.runOnGameThread(() -> {
                Log.i(TAG, "登录成功调用js代码:" + "smapk.bridge.videoFailed();");
                CocosJavascriptJavaBridge.evalString("smapk.bridge.videoFailed();");
            });
        }
    }

    private static void onVideoSuccess() {
        if (!notified) {
            notified = true;
            CocosHelper.runOnGameThread(() -> {
                Log.i(TAG, "登录成功调用js代码:" + "smapk.bridge.videoSuccess();");
                CocosJavascriptJavaBridge.evalString("smapk.bridge.videoSuccess();");
            });
        }
    }

    /**
     * Requires init to have run, since mRewardVideoAd is null until then. Resetting notified here
     * lets the next outcome through.
     */
    public static void showRewardAd() {
        notified = false;
        Log.d(TAG, "loadRewardAd: 开始加载视频广告");
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000L)
                .build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }
}
