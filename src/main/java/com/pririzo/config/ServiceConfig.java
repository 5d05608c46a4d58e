/*
 * Gson fills these fields from one array element of the config file. TrackManager files the
 * service under type, and BaseManager.loadService loads className by reflection.
 */
package com.pririzo.config;

import com.google.gson.JsonObject;

/**
 * One service's entry in service_config.json: the key its manager files it under, the class the
 * manager creates, and that service's own JSON settings.
 */
public class ServiceConfig {
    private String type;
    private String className;
    private JsonObject config;

    public String getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public JsonObject getConfig() {
        return config;
    }
}
