// Stand-in for the game-centre SDK (a sign-in service, not rebuilt): an exit dialog, an intent for
// the more-games page, and no verified account, so the verified-info check answers failure 1012.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    public static final String MORE_GAMES_URI = "gamecenter://leisure";
    private static GameCenterSDK instance;
    private static String verifiedMsg = "no verified account";
    private static int verifiedCode = 1012;
    private final Context context;

    private GameCenterSDK(Context context) {
        this.context = context;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(context);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /** Tests only: the next answers of doGetVerifiedInfo; code 0 answers onSuccess(msg). */
    public static void setVerifiedAnswer(int code, String msg) {
        verifiedCode = code;
        verifiedMsg = msg;
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.exitGame())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void jumpLeisureSubject() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAMES_URI))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        if (verifiedCode == 0) {
            callback.onSuccess(verifiedMsg);
        } else {
            callback.onFailure(verifiedMsg, verifiedCode);
        }
    }
}
