// Stand-in for the ad SDK's banner: no ad network here. A load before init, or of a destroyed
// banner, fails; otherwise it fills and its placeholder view (a solid bar with the word AD) shows.
// A click on the view stands for the banner's close button.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final TextView adView;
    private IBannerAdListener listener;
    private boolean destroyed = false;

    public BannerAd(Activity activity, String posId) {
        adView = new TextView(activity);
        adView.setText("AD");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF1565C0);
        adView.setGravity(Gravity.CENTER);
        adView.setMinWidth(640);
        adView.setMinHeight(100);
        adView.setVisibility(View.GONE);
        adView.setOnClickListener(v -> {
            adView.setVisibility(View.GONE);
            listener.onAdClose();
        });
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        if (destroyed || !MobAdManager.getInstance().isInited()) {
            String msg = destroyed ? "banner destroyed" : "ad SDK not initialised";
            listener.onAdFailed(-1, msg);
            listener.onAdFailed(msg);
            return;
        }
        listener.onAdReady();
        adView.setVisibility(View.VISIBLE);
        listener.onAdShow();
    }

    public void destroyAd() {
        destroyed = true;
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
