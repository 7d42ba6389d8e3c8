package com.brivonex.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/** The screen the splash hands over to; in a game, the game's own. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdSDK.getInstance().init(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ThirdSDK.getInstance().onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
