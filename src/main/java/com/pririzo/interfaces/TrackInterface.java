/*
 * TrackManager implements this, as does every tracking service it routes to.
 */
package com.pririzo.interfaces;

/**
 * Tracking calls the game makes.
 */
public interface TrackInterface {

    public String GetDeviceInformation();
}
