/*
 * NotificationCenter implements these and sends each message to the game unchanged.
 */
package com.pririzo.interfaces.callback;

/**
 * Login results that an app service reports to the game.
 */
public interface AppCallbackInterface {

    public void onLoginSucceedCallback(String message);

    public void onLoginFailedCallback(String message);
}
