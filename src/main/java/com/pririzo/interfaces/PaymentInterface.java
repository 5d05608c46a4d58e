/*
 * Entry points the game calls for payments. RequestBuy has a short form taking a product id and a
 * long form taking an activity, names, an order and a renewal flag.
 */
package com.pririzo.interfaces;

import android.app.Activity;

/**
 * The payment calls the game makes; results come back as messages to the game.
 */
public interface PaymentInterface {

    public void ShowAdDebugger();

    public void SyncNetIapProducts(String product);

    public void RequestBuy(String productId);

    public void RequestBuy(Activity activity, String product, String productName, String cpOrder, boolean isRenewal);

    public void RestoreBuy();

    public void Consume(String purchaseData);
}
