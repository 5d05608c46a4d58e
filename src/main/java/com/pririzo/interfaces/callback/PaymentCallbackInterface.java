/*
 * NotificationCenter implements these and joins the order id with the result serialised as JSON.
 */
package com.pririzo.interfaces.callback;

import com.pririzo.config.PaymentResult;

/**
 * Transaction results that a payment service reports to the game.
 */
public interface PaymentCallbackInterface {

    public void onCompleteTransaction(String cpOrder, PaymentResult paymentResult);

    public void onFailedTransaction(String cpOrder, PaymentResult paymentResult);
}
