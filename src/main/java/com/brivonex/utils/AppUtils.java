package com.brivonex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

/** Device identifiers: IP address, OAID, IMEI and a UUID kept on the device. */
public class AppUtils {
    private static final String TAG = "luck";
    private static final Uri OAID_URI = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
    private static AppUtils _instance;
    private String mIp = "";
    private String mOAID = "";

    public static AppUtils getInstance() {
        if (_instance == null) {
            _instance = new AppUtils();
        }
        return _instance;
    }

    /** Keeps the first non-loopback IPv4 address of the network interfaces. */
    public void initIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        mIp = address.getHostAddress();
                        Log.d(TAG, "initIp: " + mIp);
                        return;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /** Reads the OAID from vivo's identifier provider. */
    public void initOAID(Context context) {
        try (Cursor cursor = context.getContentResolver().query(OAID_URI, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String oaid = cursor.getString(cursor.getColumnIndexOrThrow("value"));
                mOAID = oaid == null ? "" : oaid;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public String getOAID() {
        return mOAID;
    }

    /** The device id, or "" when there is none or READ_PHONE_STATE is not granted. */
    public String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** A random UUID made on the first call and kept in SharedPreferences. */
    public String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
