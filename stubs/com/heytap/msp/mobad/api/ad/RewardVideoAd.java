// Stand-in for the ad SDK's reward video: no ad network here. A load before init fails; otherwise
// the video fills and plays through at once: start, complete, reward, close. A test may pick what
// the next load gives instead.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    public static final String NO_FILL = "no fill", CLOSED_EARLY = "closed early", PLAY_ERROR = "play error";
    private static String nextOutcome;
    private final IRewardVideoAdListener listener;
    private String outcome;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** Tests only: what the next load gives (NO_FILL, CLOSED_EARLY or PLAY_ERROR). */
    public static void setNextOutcome(String outcome) {
        nextOutcome = outcome;
    }

    public void loadAd(RewardVideoAdParams params) {
        Log.d("RewardVideoAd", "loadAd fetchTimeout=" + params.fetchTimeout);
        outcome = nextOutcome;
        nextOutcome = null;
        if (!MobAdManager.getInstance().isInited() || NO_FILL.equals(outcome)) {
            String msg = NO_FILL.equals(outcome) ? NO_FILL : "ad SDK not initialised";
            listener.onAdFailed(-1, msg);
            listener.onAdFailed(msg);
            return;
        }
        listener.onAdSuccess();
    }

    public void showAd() {
        listener.onVideoPlayStart();
        if (PLAY_ERROR.equals(outcome)) {
            listener.onVideoPlayError(PLAY_ERROR);
        } else if (CLOSED_EARLY.equals(outcome)) {
            listener.onVideoPlayClose(3);
        } else {
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose(15);
        }
    }
}
