/*
 * Runs the Unity game and connects it to the SDK. On creation it stores itself as the static
 * instance, then passes onCreate and the user's agreement to SdkManager, which hands both to every
 * manager and service. Key presses go to the app manager first, and that manager may consume them.
 * When a channel reports it is ready, the game gets a callback_sdkInit message before every
 * service gets onSDKInit.
 */
package com.pririzo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.pririzo.core.SdkManager;
import com.pririzo.notify.NotificationCenter;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity, opened by the privacy screen once the user has agreed.
 */
public class AppActivity extends UnityPlayerActivity {
    private static final String TAG = "HG-AppActivity";
    /**
     * Null until onCreate runs; appActivity() returns this field as it is.
     */
    private static AppActivity appActivity;

    public static AppActivity appActivity() {
        return appActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the SDK calls, so any service that calls appActivity() during onCreate or
        // onUserAgrees already gets this activity.
        appActivity = this;
        SdkManager.getInstance().onCreate(this, savedInstanceState);
        // This activity only opens after the agreement.
        SdkManager.getInstance().onUserAgrees(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True means the app manager handled the key, so the Unity player never receives it.
        if (SdkManager.getInstance().getAppManager().onKeyDown(this, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Quits without a channel's exit dialog.
     */
    public void QuitAppByDebug(Activity activity) {
        Log.d(TAG, "QuitAppByDebug: ");
        activity.finish();
    }

    /**
     * Tells the game which channel is ready, and every service.
     */
    public void notifySdkInit(String channel) {
        NotificationCenter.getInstance().SendMessageToUnity("callback_sdkInit", channel);
        SdkManager.getInstance().onSDKInit(this, channel);
    }
}
