/*
 * Singleton helper. onPrivacyAgreed registers DeviceIdentifier with the application, and
 * getDeviceInfo builds a JSON object from the OAID, Android ID, brand, model and OS release.
 */
package com.pririzo.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The privacy-gated core: it starts the device-id library once the user has agreed, and gathers
 * the device information the game asks for.
 */
public class YHCore {
    private static final String TAG = "HG-YHCore";
    private static final YHCore instance = new YHCore();

    public static YHCore getInstance() {
        return instance;
    }

    public void onPrivacyAgreed(Application application) {
        Log.d(TAG, "onPrivacyAgreed: ");
        DeviceIdentifier.register(application);
    }

    public JSONObject getDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        try {
            // JSONObject.put with a null value drops the key instead of storing it, so any getter
            // here that returns null leaves that key out of the object.
            deviceInfo.put("oaid", DeviceIdentifier.getOAID(context));
            deviceInfo.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            deviceInfo.put("brand", Build.BRAND);
            deviceInfo.put("model", Build.MODEL);
            deviceInfo.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            Log.e(TAG, "getDeviceInfo: ", e);
        }
        return deviceInfo;
    }
}
