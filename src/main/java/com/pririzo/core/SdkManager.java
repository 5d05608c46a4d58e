/*
 * Owns the three managers and the application. At start it reads assets/service_config.json as a
 * map from manager key to a list of service entries. It hands each entry to the manager filed
 * under that key, then sends onApplicationCreate to every manager. Later lifecycle calls from the
 * activity reach the managers the same way, always in the order app, payment, track. The lazily
 * created instance is shared by every caller.
 */
package com.pririzo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.LifeCycleInterface;
import com.pririzo.util.GsonLoader;
import com.pririzo.util.RUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins the managers: loads their services from assets/service_config.json at application start
 * and passes the lifecycle on to them.
 */
public class SdkManager implements LifeCycleInterface {
    private static final String TAG = "HG-SdkManager";
    private static final String CONFIG_FILE = "service_config.json";
    private static SdkManager instance;

    private Application application;
    private final AppManager appManager = new AppManager();
    private final PaymentManager paymentManager = new PaymentManager();
    private final TrackManager trackManager = new TrackManager();
    // The config file's keys, each naming the manager of the services listed under it.
    private final Map<String, BaseManager> managers = new LinkedHashMap<>();

    /**
     * The insertion order here sets the order in which managers load services and receive every
     * lifecycle call.
     */
    private SdkManager() {
        managers.put("app", appManager);
        managers.put("payment", paymentManager);
        managers.put("track", trackManager);
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public AppManager getAppManager() {
        return appManager;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public TrackManager getTrackManager() {
        return trackManager;
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Kept first: services read UserData, which stores through this application.
        this.application = application;
        String json = RUtil.getFromAssets(application, CONFIG_FILE);
        Map<String, List<ServiceConfig>> config = GsonLoader.getInstance().fromJson(json,
                new TypeToken<Map<String, List<ServiceConfig>>>() {}.getType());
        // Keys in the file that name no manager are ignored, and a manager whose key is absent
        // gets no services. Entries under one key load in file order: for example
        // {"track":[{...}]} loads one track and leaves app and payment empty.
        for (Map.Entry<String, BaseManager> entry : managers.entrySet()) {
            List<ServiceConfig> serviceConfigs = config.get(entry.getKey());
            if (serviceConfigs == null) continue;
            for (ServiceConfig serviceConfig : serviceConfigs) {
                Log.d(TAG, "load " + entry.getKey() + ": " + serviceConfig.getClassName());
                entry.getValue().initServiceConfig(serviceConfig);
            }
        }
        // Runs only after every manager has loaded its services, so each service receives
        // onApplicationCreate when all services already exist.
        for (BaseManager manager : managers.values()) {
            manager.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (BaseManager manager : managers.values()) {
            manager.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onUserAgrees(Activity activity) {
        for (BaseManager manager : managers.values()) {
            manager.onUserAgrees(activity);
        }
    }

    @Override
    public void onSDKInit(Activity activity, String channel) {
        for (BaseManager manager : managers.values()) {
            manager.onSDKInit(activity, channel);
        }
    }
}
