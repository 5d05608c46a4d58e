/*
 * Gson fills appId and debug from a service's JSON settings; a missing key leaves null or false.
 */
package com.pririzo.config;

/**
 * Settings every service shares: its channel app id and whether it runs in debug mode.
 */
public class BaseConfig {
    private String appId;
    private boolean debug;

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }
}
