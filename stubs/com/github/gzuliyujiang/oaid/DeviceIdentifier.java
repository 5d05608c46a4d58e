/*
 * register only logs, skipping the library's setup.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OAID library, which asks the phone maker's id service (a device) and is served
 * by no registry this build reaches. It answers as a phone that has no such service.
 */
public class DeviceIdentifier {
    private static final String TAG = "DeviceIdentifier";

    public static void register(Application application) {
        Log.d(TAG, "register");
    }

    public static String getOAID(Context context) {
        return "";
    }
}
