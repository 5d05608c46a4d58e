/*
 * Delivers nothing to any game object, unlike Unity.
 */
package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: a message for the game is logged under the tag "Unity"
 * as "gameObject.method: message", where the example prints it and the tests read it back.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("Unity", gameObject + "." + method + ": " + message);
    }
}
