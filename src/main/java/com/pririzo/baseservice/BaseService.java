/*
 * Gives every service empty lifecycle handlers, so a subclass overrides only the steps it needs.
 * It also offers a shortcut that passes a method name and message to the game through
 * NotificationCenter.
 */
package com.pririzo.baseservice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.LifeCycleInterface;
import com.pririzo.notify.NotificationCenter;

/**
 * Root of every service: lifecycle calls do nothing unless a service overrides them.
 */
public abstract class BaseService implements LifeCycleInterface {

    /**
     * Hands the service its entry from the config file.
     */
    public abstract void initServiceConfig(ServiceConfig serviceConfig);

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onUserAgrees(Activity activity) {
    }

    @Override
    public void onSDKInit(Activity activity, String channel) {
    }

    /**
     * Every service messages the same Unity game object, because NotificationCenter fixes its
     * name.
     */
    protected void SendMessageToUnity(String method, String message) {
        NotificationCenter.getInstance().SendMessageToUnity(method, message);
    }
}
