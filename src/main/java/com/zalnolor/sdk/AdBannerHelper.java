/*
 * Keeps one banner ad docked at the bottom centre of the activity's frame layout and rebuilds it
 * after it closes or fails. init posts doInit to the UI thread, which tears down any previous
 * banner and attaches a fresh view. showBannerAd then asks that ad to load. The listener's close
 * and failure callbacks wait on a worker thread, 10 seconds after a close or 3 after a failure,
 * then return to the UI thread to rebuild and reload, so the cycle repeats each time the banner
 * closes or fails. The only shared state is the static mBannerAd, which each doInit replaces.
 */
package com.zalnolor.sdk;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cocos.game.AppActivity;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class AdBannerHelper {
    /**
     * Null until the first doInit and replaced on every rebuild, so later showBannerAd and
     * hideBannerAd calls act on the newest instance.
     */
    private static BannerAd mBannerAd;
    private static String TAG = "AdBannerHelper";

    /**
     * Destroys the previous BannerAd and removes its view, then builds a new one, wires its retry
     * listeners and attaches its view. It must run on the UI thread because it changes views.
     */
    private static void doInit() {
        // Removing the old view before destroying the ad keeps repeated rebuilds from stacking
        // banners in the layout.
        if (mBannerAd != null) {
            AppActivity.instance().getFrameLayout().removeView(mBannerAd.getAdView());
            mBannerAd.destroyAd();
        }
        mBannerAd = new BannerAd(AppActivity.instance(), Constants.POS_ID_BANNER);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e(TAG, "Banner广告加载失败，错误码：" + code + ", 错误信息：" + (msg == null ? "" : msg));
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                // The wait runs on its own thread so the UI thread is not blocked. An interrupt
                // skips the rebuild, and no new banner is then created by this callback.
                new Thread(()->{
                    try {
                        Thread.sleep(10000);
                        AppActivity.instance().runOnUiThread(() -> {
                            doInit();
                            showBannerAd();
                        });
                    } catch (InterruptedException e) {
                        Log.e(TAG, "### rewardVideoAd reload error");
                        e.printStackTrace();
                    }
                }).start();
            }

            @Override
            public void onAdFailed(String msg) {
                Log.d(TAG, "onAdFailed:errMsg=" + (msg == null ? "" : msg));
                new Thread(()->{
                    try {
                        Thread.sleep(3000);
                        AppActivity.instance().runOnUiThread(() -> {
                            doInit();
                            showBannerAd();
                        });
                    } catch (InterruptedException e) {
                        Log.e(TAG, "### rewardVideoAd reload error");
                        e.printStackTrace();
                    }
                }).start();
            }
        });

        View bannerView = mBannerAd.getAdView();
        // If the SDK returns no view, nothing is attached, but the new ad object is still kept in
        // mBannerAd.
        if (bannerView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
            );
            AppActivity.instance().getFrameLayout().addView(bannerView, layoutParams);
        }
    }

    /**
     * Destroys the ad but leaves mBannerAd set and its view in the layout; the next doInit is what
     * removes that view.
     */
    public static void hideBannerAd() {
        if (null != mBannerAd) {
            mBannerAd.destroyAd();
        }
    }

    public static void init() {
        AppActivity.instance().runOnUiThread(() -> {doInit();});
    }

    /**
     * Requires init's posted doInit to have run, since mBannerAd is null until then. The load
     * result arrives through the listener set in doInit.
     */
    public static void showBannerAd() {
        mBannerAd.loadAd();
    }
}
