package com.zalnolor.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): Android, here Robolectric, creates SmApp and the launcher activity from
 * the manifest; then come the calls that a game's scripts make to the bridge. The log, with each
 * line that the bridge evaluates, goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        AppStartTest.start();
        SmJsbHelper.stat("game_loaded");
        SmJsbHelper.onGameStarted();
        SmJsbHelper.showBannerAd();
        SmJsbHelper.rewardVideoAd();
        SmJsbHelper.vibrateShort();
        SmJsbHelper.showInterstitialAd();
        SmJsbHelper.hideBannerAd();
        SmJsbHelper.moreGame();
        SmJsbHelper.exitGame();
        AppStartTest.evaluated();
    }
}
