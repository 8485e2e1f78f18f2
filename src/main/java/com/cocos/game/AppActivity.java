package com.cocos.game;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.zalnolor.sdk.SmJsbHelper;

/**
 * The game's launcher activity. It hands itself to the bridge and tells the game when the default
 * network is lost or comes back.
 */
public class AppActivity extends CocosActivity {
    private static AppActivity instance;

    public static AppActivity instance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        SmJsbHelper.sdkInit(this);
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                SmJsbHelper.connNetworkSuccess();
            }

            @Override
            public void onLost(Network network) {
                SmJsbHelper.lossNetworkConn();
            }
        });
    }
}
