/*
 * Loads app services by class name from service configs, keys them by type, and fans lifecycle,
 * login, key and quit calls out to them. Lifecycle events from BaseManager reach the services
 * through the list returned by commonInterfaces, while onApplicationCreate and onCreate walk the
 * map directly. Iteration follows HashMap order, so when several services are registered, the one
 * asked first does not follow registration order.
 */
package com.pririzo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.pririzo.AppActivity;
import com.pririzo.baseservice.BaseAppService;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.AppInterface;
import com.pririzo.interfaces.LifeCycleInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppManager extends BaseManager implements AppInterface {

    private static final String TAG = "HG-AppManager";
    /**
     * One service per type key; a second config with the same type replaces the entry here, while
     * lifeCycleInterfaces keeps both instances.
     */
    private Map<String, BaseAppService> appServiceMap;
    private List<LifeCycleInterface> lifeCycleInterfaces;

    public AppManager() {
        appServiceMap = new HashMap<>();
        lifeCycleInterfaces = new ArrayList<>();
    }

    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        BaseAppService appService = loadService(serviceConfig.getClassName(), BaseAppService.class);
        appServiceMap.put(serviceConfig.getType(), appService);
        lifeCycleInterfaces.add(appService);
        appService.initServiceConfig(serviceConfig);
    }

    @Override
    public void onApplicationCreate(Application application) {
        for (BaseAppService appService : appServiceMap.values()) {
            appService.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (BaseAppService appService : appServiceMap.values()) {
            appService.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    protected List<LifeCycleInterface> commonInterfaces() {
        return lifeCycleInterfaces;
    }

    @Override
    public boolean Login(Activity activity) {
        for (String type : appServiceMap.keySet()) {
            Log.d(TAG, "Login: " + type);
            BaseAppService appService = appServiceMap.get(type);
            // Stops at the first service that reports a handled login; with no services
            // registered, or all of them declining, the result is false.
            if (appService.Login(activity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        for (String type : appServiceMap.keySet()) {
            Log.d(TAG, "onKeyDown: " + type);
            BaseAppService appService = appServiceMap.get(type);
            // Returns the first service's answer without asking the rest.
            return appService.onKeyDown(activity, keyCode, event);
        }
        return false;
    }

    @Override
    public void QuitApp(Activity activity) {
        // With no services registered, quitting still happens through the debug quit path.
        if (appServiceMap.isEmpty()) {
            AppActivity.appActivity().QuitAppByDebug(activity);
        } else {
            for (String type : appServiceMap.keySet()) {
                Log.d(TAG, "QuitApp: " + type);
                BaseAppService appService = appServiceMap.get(type);
                appService.QuitApp(activity);
                break;
            }
        }
    }
}
