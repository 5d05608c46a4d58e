/*
 * Default app service that reads its BaseConfig from the service config JSON and declines login
 * and key handling. It quits through the debug quit path of AppActivity and forwards login results
 * to NotificationCenter, so subclasses override only what they support.
 */
package com.pririzo.baseservice;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

import com.pririzo.AppActivity;
import com.pririzo.config.BaseConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.AppInterface;
import com.pririzo.interfaces.callback.AppCallbackInterface;
import com.pririzo.notify.NotificationCenter;
import com.pririzo.util.GsonLoader;

public class BaseAppService extends BaseService implements AppInterface, AppCallbackInterface {
    private static final String TAG = "HG-BaseAppService";

    /**
     * Null until initServiceConfig runs; subclasses read it after that call.
     */
    protected BaseConfig baseConfig;

    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        baseConfig = GsonLoader.getInstance().fromJson(serviceConfig.getConfig(),BaseConfig.class);
    }

    @Override
    public boolean Login(Activity activity) {
        Log.d(TAG, "Login: base");
        // Returning false lets AppManager try the next registered service.
        return false;
    }

    @Override
    public void QuitApp(Activity activity) {
        AppActivity.appActivity().QuitAppByDebug(activity);
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // False means the key event is not consumed here.
        return false;
    }

    @Override
    public void onLoginSucceedCallback(String message) {
        NotificationCenter.getInstance().onLoginSucceedCallback(message);
    }

    @Override
    public void onLoginFailedCallback(String message) {
        NotificationCenter.getInstance().onLoginFailedCallback(message);
    }
}
