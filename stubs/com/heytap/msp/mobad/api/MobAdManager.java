// Stand-in for the ad SDK's manager: no ad network here; it records the app id, and ads load only
// after init.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();
    String appId;

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams initParams) {
        this.appId = appId;
        Log.d("MobAdManager", "init appId=" + appId + " debug=" + initParams.debug);
    }

    public boolean isInited() {
        return appId != null;
    }
}
