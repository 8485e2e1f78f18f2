// Stand-in for the Cocos engine's activity: no GL surface here, its content is the plain frame
// that the game's surface would fill and that the ad helpers add their views to.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class CocosActivity extends Activity {
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }
}
