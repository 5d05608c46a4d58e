/*
 * Singleton bridge to Unity. Every message goes through UnitySendMessage to the game object named
 * SdkManager, as a method name the game handles plus one string argument. Login results pass
 * through unchanged. Transaction results carry the order id and the Gson-serialised result.
 */
package com.pririzo.notify;

import com.pririzo.config.PaymentResult;
import com.pririzo.interfaces.callback.AppCallbackInterface;
import com.pririzo.interfaces.callback.PaymentCallbackInterface;
import com.pririzo.util.GsonLoader;
import com.unity3d.player.UnityPlayer;

/**
 * Sends every message for the game to one Unity game object.
 */
public class NotificationCenter implements AppCallbackInterface, PaymentCallbackInterface {
    /**
     * This must match the game object's name in the Unity scene, or Unity cannot deliver the
     * messages.
     */
    private static final String GAME_OBJECT = "SdkManager";
    private static final NotificationCenter instance = new NotificationCenter();

    public static NotificationCenter getInstance() {
        return instance;
    }

    public void SendMessageToUnity(String method, String message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message);
    }

    @Override
    public void onLoginSucceedCallback(String message) {
        SendMessageToUnity("callback_loginSucceed", message);
    }

    @Override
    public void onLoginFailedCallback(String message) {
        SendMessageToUnity("callback_loginFailed", message);
    }

    @Override
    public void onCompleteTransaction(String cpOrder, PaymentResult paymentResult) {
        // The order and the result travel in one string, split by the game on "#%#".
        SendMessageToUnity("callback_completeTransaction", cpOrder + "#%#" + GsonLoader.getInstance().toJson(paymentResult));
    }

    @Override
    public void onFailedTransaction(String cpOrder, PaymentResult paymentResult) {
        // For example, order o2 with an empty PaymentResult is sent as "o2#%#{}".
        SendMessageToUnity("callback_failedTransaction", cpOrder + "#%#" + GsonLoader.getInstance().toJson(paymentResult));
    }
}
