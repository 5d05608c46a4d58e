/*
 * Base for the managers that SdkManager holds. A subclass turns each config entry into a service,
 * for instance with loadService, and returns from commonInterfaces the services that should
 * receive lifecycle calls. Each lifecycle method walks that list in order and calls the same
 * method on every entry, so services receive calls in the order they were loaded.
 */
package com.pririzo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.LifeCycleInterface;

import java.util.List;

/**
 * A manager creates its services from config entries and passes each lifecycle call on to all of
 * them.
 */
public abstract class BaseManager implements LifeCycleInterface {

    /**
     * Creates the service that the entry names and hands it its settings.
     */
    public abstract void initServiceConfig(ServiceConfig serviceConfig);

    /**
     * Every service that receives the common lifecycle calls.
     */
    protected abstract List<LifeCycleInterface> commonInterfaces();

    /**
     * Creates the named class through its no-argument constructor and checks that it is a T. A
     * missing class, no such constructor, a failing constructor or a wrong type all become one
     * unchecked IllegalArgumentException, which propagates out of SdkManager.onApplicationCreate.
     */
    protected <T> T loadService(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("Cannot load service " + className, e);
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        for (LifeCycleInterface lifeCycleInterface : commonInterfaces()) {
            lifeCycleInterface.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (LifeCycleInterface lifeCycleInterface : commonInterfaces()) {
            lifeCycleInterface.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onUserAgrees(Activity activity) {
        for (LifeCycleInterface lifeCycleInterface : commonInterfaces()) {
            lifeCycleInterface.onUserAgrees(activity);
        }
    }

    @Override
    public void onSDKInit(Activity activity, String channel) {
        for (LifeCycleInterface lifeCycleInterface : commonInterfaces()) {
            lifeCycleInterface.onSDKInit(activity, channel);
        }
    }
}
