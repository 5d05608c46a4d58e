/*
 * Application start, activity creation, the user's agreement and channel readiness. SdkManager,
 * the managers and every service all implement these.
 */
package com.pririzo.interfaces;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The lifecycle calls that managers fan out to every service.
 */
public interface LifeCycleInterface {

    public void onApplicationCreate(Application application);

    public void onCreate(Activity activity, Bundle savedInstanceState);

    public void onUserAgrees(Activity activity);

    public void onSDKInit(Activity activity, String channel);
}
