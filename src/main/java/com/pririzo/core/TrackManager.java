/*
 * Creates each configured tracking service by class name. It files the service in trackMap under
 * its config type and also adds it to the list that receives lifecycle calls. A request for device
 * information goes to the tracks until one returns a non-empty string.
 */
package com.pririzo.core;

import android.text.TextUtils;

import com.pririzo.baseservice.BaseAppTrack;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.LifeCycleInterface;
import com.pririzo.interfaces.TrackInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes tracking calls to services keyed by their config type.
 */
public class TrackManager extends BaseManager implements TrackInterface {

    /**
     * Keyed by config type. Because this is a HashMap, GetDeviceInformation does not ask the
     * tracks in config order.
     */
    private Map<String, BaseAppTrack> trackMap;
    private List<LifeCycleInterface> lifeCycleInterfaces;

    public TrackManager() {
        trackMap = new HashMap<>();
        lifeCycleInterfaces = new ArrayList<>();
    }

    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        // A second entry with the same type replaces the first in trackMap, but both stay in
        // lifeCycleInterfaces and both keep receiving lifecycle calls.
        BaseAppTrack track = loadService(serviceConfig.getClassName(), BaseAppTrack.class);
        trackMap.put(serviceConfig.getType(), track);
        lifeCycleInterfaces.add(track);
        track.initServiceConfig(serviceConfig);
    }

    @Override
    protected List<LifeCycleInterface> commonInterfaces() {
        return lifeCycleInterfaces;
    }

    @Override
    public String GetDeviceInformation() {
        // Only some tracks know device information: the first that answers is taken.
        for (BaseAppTrack track : trackMap.values()) {
            String information = track.GetDeviceInformation();
            if (!TextUtils.isEmpty(information)) {
                return information;
            }
        }
        return "";
    }
}
