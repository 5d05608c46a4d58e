/*
 * Starts the device-identifier core once the user has accepted the privacy terms, and exposes the
 * collected device information as a string. It starts either at application start, when agreement
 * is already stored, or later when the user agrees. The isInit flag shared by these two entry
 * points keeps onPrivacyAgreed from running twice on one instance.
 */
package com.pririzo.oaid;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.pririzo.baseservice.BaseAppTrack;
import com.pririzo.core.SdkManager;
import com.pririzo.core.YHCore;
import com.pririzo.util.UserData;

public class CoreTrack extends BaseAppTrack {
    private static final String TAG = "HG-CoreTrack";
    private boolean isInit = false;

    @Override
    public void onApplicationCreate(Application application) {
        super.onApplicationCreate(application);
        if (UserData.getInstance().isAgreement()) {
            isInit = true;
            Log.d(TAG, "onApplicationCreate: oaid");
            YHCore.getInstance().onPrivacyAgreed(application);
        }
    }

    @Override
    public void onUserAgrees(Activity activity) {
        if (!isInit) {
            isInit = true;
            Log.d(TAG, "onUserAgrees: oaid");
            YHCore.getInstance().onPrivacyAgreed(activity.getApplication());
        }
        // Reads the OAID after the core has been started; the value is only logged, not stored.
        Log.d(TAG, "onUserAgrees: " + DeviceIdentifier.getOAID(activity));
    }

    @Override
    public String GetDeviceInformation() {
        Log.d(TAG, "=====> GetDeviceInformation: ");
        return YHCore.getInstance().getDeviceInfo(SdkManager.getInstance().getApplication()).toString();
    }
    
}
