/*
 * Shows short toasts through one shared instance, which each getInstance call rebinds to the
 * caller's application context. Call getInstance before showShortToast, because mContext starts
 * out null.
 */
package com.brivonex.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static ToastUtils _instance;
    private Context mContext;

    public static ToastUtils getInstance(Context context) {
        if (_instance == null) {
            _instance = new ToastUtils();
        }
        _instance.mContext = context.getApplicationContext();
        return _instance;
    }

    public void showShortToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
