/*
 * Shares one Gson with default settings; BaseAppTrack, SdkManager and NotificationCenter all use
 * it.
 */
package com.pririzo.util;

import com.google.gson.Gson;

/**
 * The one Gson that parses service settings and writes results for the game.
 */
public class GsonLoader {
    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
