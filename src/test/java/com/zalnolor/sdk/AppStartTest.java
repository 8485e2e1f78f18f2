/*
 * Shared start-up helpers and the start-up tests. start() launches whatever activity the manifest
 * names and checks that it is AppActivity. evaluated() runs everything queued on the main looper,
 * which the stubbed game thread posts to, and then returns every script the bridge stub has
 * logged. The log is kept for the whole test, so each call returns all lines so far, not only the
 * new ones.
 */
package com.zalnolor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cocos.game.AppActivity;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** The lines that the bridge evaluated, once the game thread has run. */
    static List<String> evaluated() {
        // Without this idle, scripts posted to the game thread would not yet have run or been
        // logged.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(CocosJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    /** Starts the launcher activity that the manifest names. */
    static AppActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the manifest, as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so onCreate has run when
        // this returns.
        return Robolectric.buildActivity(AppActivity.class, launch).setup().get();
    }

    @Test
    public void startsTheAppAndTheLauncherActivityFromTheManifest() {
        AppActivity activity = start();
        // The manifest's application class is SmApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmApp);
        assertEquals(activity, AppActivity.instance());
        // The first log under that tag comes from the sdkInit call in onCreate.
        assertEquals("sdkInit", ShadowLog.getLogsForTag("SmJsbHelper").get(0).msg);
        // SmApp started the OAID SDK, whose certificate is refused, so the id is empty.
        assertTrue(ShadowLog.getLogsForTag("GetOaidObject").stream().anyMatch(log -> log.msg.startsWith("InitOaidSdk_code:")));
        assertEquals("", GetOaidObject.getInstance().getOaid());
    }

    @Test
    public void networkChangesReachTheGameOnlyAfterItStarted() {
        AppActivity activity = start();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Toggling the default network off and on calls the activity's onLost and then onAvailable
        // callbacks.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setDefaultNetworkActive(true);
        // Before onGameStarted, neither change is passed on to the game.
        assertEquals(Arrays.asList(), evaluated());

        SmJsbHelper.onGameStarted();
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setDefaultNetworkActive(true);
        // The loss line comes before the reconnect line, in the same order as the changes.
        assertEquals(Arrays.asList("smapk.bridge.lossNetworkConn();", "smapk.bridge.connNetworkSuccess();"), evaluated());
    }
}
