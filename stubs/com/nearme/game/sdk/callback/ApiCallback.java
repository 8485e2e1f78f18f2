// Stand-in for the game-centre SDK's answer callback.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String msg);

    void onFailure(String msg, int code);
}
