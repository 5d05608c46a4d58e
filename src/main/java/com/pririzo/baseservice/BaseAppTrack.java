/*
 * Base for the tracking services that TrackManager creates by class name. It parses the service's
 * settings into baseTrackConfig and returns an empty device string, which TrackManager treats as
 * no answer.
 */
package com.pririzo.baseservice;

import com.pririzo.config.BaseConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.TrackInterface;
import com.pririzo.util.GsonLoader;

/**
 * Default tracking service that subclasses override; it knows no device information.
 */
public class BaseAppTrack extends BaseService implements TrackInterface {

    protected BaseConfig baseTrackConfig;

    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        // Parses this service's JSON config; subclasses read baseTrackConfig after this call.
        baseTrackConfig = GsonLoader.getInstance().fromJson(serviceConfig.getConfig(), BaseConfig.class);
    }

    @Override
    public String GetDeviceInformation() {
        // An empty result makes TrackManager ask the next track.
        return "";
    }
}
