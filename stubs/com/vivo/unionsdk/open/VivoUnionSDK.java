// Stand-in for vivo's account SDK (not the real one). No vivo account service is reached: login
// signs in a local guest account, and exit asks in a plain dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String GUEST_OPEN_ID = UUID.randomUUID().toString();
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String appId, boolean debug) {
    }

    /** Posted, so a callback registered right after this call gets the login. */
    public static void login(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accountCallback != null) {
                accountCallback.onVivoAccountLogin("guest", GUEST_OPEN_ID, UUID.randomUUID().toString());
            }
        });
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .setCancelable(false)
                .show();
    }
}
