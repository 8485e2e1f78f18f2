/*
 * Tests that the bridge's game-centre calls reach the stubbed SDK: the age check that
 * onGameStarted runs, the exit dialog and the more-games page. Each test starts the launcher
 * activity first, which sets up the SDK instance these calls use.
 */
package com.zalnolor.sdk;

import static com.zalnolor.sdk.AppStartTest.evaluated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.nearme.game.sdk.GameCenterSDK;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    @Before
    public void startApp() {
        AppStartTest.start();
    }

    @Test
    public void onlyAFailedAgeCheckTellsTheGame() {
        // This sets the stub's answer for every later verified-info check. Code 1013 is the one
        // answer here that must reach the game.
        GameCenterSDK.setVerifiedAnswer(1013, "under age");
        SmJsbHelper.onGameStarted();
        assertEquals(Arrays.asList("smapk.bridge.onAgeVerifyFailed();"), evaluated());

        // Code 1012 and the two success answers (code 0) tell the game nothing.
        GameCenterSDK.setVerifiedAnswer(1012, "no verified account");
        SmJsbHelper.onGameStarted();
        GameCenterSDK.setVerifiedAnswer(0, "18");
        SmJsbHelper.onGameStarted();
        GameCenterSDK.setVerifiedAnswer(0, "adult");
        SmJsbHelper.onGameStarted();
        // evaluated() returns all lines so far, so a size of 1 is still only the first failure
        // line.
        assertEquals(1, evaluated().size());
    }

    @Test
    public void exitGameAsksThePlayerToConfirm() {
        SmJsbHelper.exitGame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // This only checks that the confirm button has a listener; it does not click it, so the
        // game does not exit.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).hasOnClickListeners());
    }

    @Test
    public void moreGameOpensTheGameCentresPage() {
        SmJsbHelper.moreGame();
        // The stub starts the page through the context it got at init, so the intent is recorded
        // on the application.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameCenterSDK.MORE_GAMES_URI, intent.getDataString());
        // Opening the page sends no script to the game.
        assertEquals(Collections.emptyList(), evaluated());
    }
}
