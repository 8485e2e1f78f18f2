// Stand-in for the ad SDK's reward-video listener.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);

    void onAdSuccess();

    @Deprecated
    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long playedTime);

    void onVideoPlayClose(long playedTime);
}
