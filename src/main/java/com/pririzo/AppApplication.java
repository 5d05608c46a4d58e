/*
 * Starts the SDK when the process starts, so every configured service exists before the first
 * activity is created.
 */
package com.pririzo;

import android.app.Application;

import com.pririzo.core.SdkManager;

/**
 * The manifest's application: loads the services before any activity starts.
 */
public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getInstance().onApplicationCreate(this);
    }
}
