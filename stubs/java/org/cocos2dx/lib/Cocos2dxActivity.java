// Stand-in for the Cocos2d-x engine's activity; the engine itself is not rebuilt.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the game's native library, as the engine does.
        System.loadLibrary("cocos2dcpp");
        sContext = this;
    }
}
