/*
 * Robolectric tests of the banner and reward-video calls of the bridge. Each test starts the
 * launcher activity through AppStartTest.start and marks the game as started. It then calls
 * SmJsbHelper and checks either the views in the activity's frame or the scripts that evaluated()
 * collects from the bridge stub. Tests that wait for a reload sleep in real time, because the
 * background thread posts the reload to the main looper, which evaluated() then drains.
 */
package com.zalnolor.sdk;

import static com.zalnolor.sdk.AppStartTest.evaluated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private FrameLayout frame;

    @Before
    public void startGame() {
        // The frame is the stub activity's content view, where the banner's view is added and
        // removed.
        frame = AppStartTest.start().getFrameLayout();
        SmJsbHelper.onGameStarted();
    }

    @Test
    public void bannerShowsAtTheBottomCentreUntilHidden() {
        SmJsbHelper.showBannerAd();
        // One show must add exactly one view.
        assertEquals(1, frame.getChildCount());
        View banner = frame.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        SmJsbHelper.hideBannerAd();
        // Hiding removes the view from the frame rather than only making it invisible.
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void aBannerThatFailsToLoadIsReplacedByANewOne3SecondsLater() throws InterruptedException {
        // No banner has been shown yet, so this is null; getChildAt gives null for an index out of
        // range.
        View old = frame.getChildAt(0);
        // This test relies on hiding before showing to make the next load fail.
        SmJsbHelper.hideBannerAd();
        SmJsbHelper.showBannerAd();
        // The 3 s retry plus a 500 ms margin.
        Thread.sleep(3500);
        assertANewBannerShowsInPlaceOf(old);
    }

    @Test
    public void aClosedBannerIsReplacedByANewOne10SecondsLater() throws InterruptedException {
        SmJsbHelper.showBannerAd();
        View closed = frame.getChildAt(0);
        // In the banner stub, a click on the view stands for its close button.
        closed.performClick();
        // The 10 s reload delay plus a 500 ms margin.
        Thread.sleep(10500);
        assertANewBannerShowsInPlaceOf(closed);
    }

    /** Runs the reload that the background thread posted; the frame then holds only a new banner. */
    private void assertANewBannerShowsInPlaceOf(View old) {
        // Only drains the looper here; the returned list is not checked.
        evaluated();
        assertEquals(1, frame.getChildCount());
        View banner = frame.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The reload must build a new banner view, not show the old one again.
        assertNotSame(old, banner);
    }

    @Test
    public void aPlayedVideoRewardsTheGame() {
        SmJsbHelper.rewardVideoAd();
        // The reward line comes before the close line.
        assertEquals(Arrays.asList("smapk.bridge.videoSuccess();", "smapk.bridge.videoClose();"), evaluated());
    }

    @Test
    public void eachVideoRequestGivesExactlyOneOutcome() {
        // The stub uses each chosen outcome for one load only, then goes back to playing through.
        RewardVideoAd.setNextOutcome(RewardVideoAd.NO_FILL);
        SmJsbHelper.rewardVideoAd();
        RewardVideoAd.setNextOutcome(RewardVideoAd.CLOSED_EARLY);
        SmJsbHelper.rewardVideoAd();
        RewardVideoAd.setNextOutcome(RewardVideoAd.PLAY_ERROR);
        SmJsbHelper.rewardVideoAd();
        // No fill and an early close each give a failure and a close, while a play error gives
        // only the error line.
        assertEquals(Arrays.asList(
                "smapk.bridge.videoFailed();", "smapk.bridge.videoClose();",
                "smapk.bridge.videoFailed();", "smapk.bridge.videoClose();",
                "smapk.bridge.videoError();"), evaluated());
    }
}
