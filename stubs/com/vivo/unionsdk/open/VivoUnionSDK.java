/*
 * initSdk only logs the app id, ignoring debug and configInfo, and login opens nothing, where the
 * vivo SDK starts up and shows its sign-in.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the vivo union SDK, a sign-in service that is on no registry. It answers nothing by
 * itself: it logs each call and keeps each callback it is handed, so that whoever plays vivo's side
 * (a test, or the example) can answer login, exit and real-name requests.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    public static VivoAccountCallback accountCallback;
    public static VivoExitCallback exitCallback;
    public static VivoRealNameInfoCallback realNameInfoCallback;
    public static FillRealNameCallback fillRealNameCallback;

    public static void initSdk(Context context, String appId, boolean debug, VivoConfigInfo configInfo) {
        Log.d(TAG, "initSdk: " + appId);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void onPrivacyAgreed(Context context) {
        Log.d(TAG, "onPrivacyAgreed");
    }

    public static void login(Activity activity) {
        Log.d(TAG, "login");
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        exitCallback = callback;
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        realNameInfoCallback = callback;
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        fillRealNameCallback = callback;
    }
}
