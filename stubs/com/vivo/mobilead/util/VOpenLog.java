// Stand-in for vivo's ad SDK (not the real one): the SDK's log, written to android.util.Log while
// enabled.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
    private static boolean enabled = true;

    public static void setEnableLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
