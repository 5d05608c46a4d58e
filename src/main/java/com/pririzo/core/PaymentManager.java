/*
 * Holds payment services loaded from service configs, keyed by type, and routes app events to
 * them. Lifecycle, agreement and SDK init events go to every service. Purchase, restore, product
 * sync, consume and the ad debugger go only to the first service in HashMap iteration order, and
 * they are dropped silently when none is registered. commonInterfaces hands BaseManager the same
 * instances for its remaining lifecycle callbacks.
 */
package com.pririzo.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.pririzo.baseservice.BasePayment;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.LifeCycleInterface;
import com.pririzo.interfaces.PaymentInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentManager extends BaseManager implements PaymentInterface {
    private static final String TAG = "HG-PaymentManager";

    /**
     * Keyed by service type; re-registering a type replaces the map entry, but the earlier
     * instance stays in lifeCycleInterfaces, so it still receives the events BaseManager sends
     * through that list.
     */
    private Map<String, BasePayment> paymentMap;
    private List<LifeCycleInterface> lifeCycleInterfaces;

    public PaymentManager() {
        paymentMap = new HashMap<>();
        lifeCycleInterfaces = new ArrayList<>();
    }

    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        BasePayment payment = loadService(serviceConfig.getClassName(), BasePayment.class);
        paymentMap.put(serviceConfig.getType(), payment);
        lifeCycleInterfaces.add(payment);
        // The config is parsed only after the service is registered in both collections.
        payment.initServiceConfig(serviceConfig);
    }

    @Override
    public void onApplicationCreate(Application application) {
        for (BasePayment payment : paymentMap.values()) {
            payment.onApplicationCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (BasePayment payment : paymentMap.values()) {
            payment.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    protected List<LifeCycleInterface> commonInterfaces() {
        return lifeCycleInterfaces;
    }

    @Override
    public void onUserAgrees(Activity activity) {
        // Every registered payment service is told about the agreement, unlike the purchase calls
        // below.
        for (BasePayment payment : paymentMap.values()) {
            payment.onUserAgrees(activity);
        }
    }

    @Override
    public void onSDKInit(Activity activity, String channel) {
        for (BasePayment payment : paymentMap.values()) {
            payment.onSDKInit(activity, channel);
        }
    }

    @Override
    public void ShowAdDebugger() {
        for (BasePayment payment : paymentMap.values()) {
            payment.ShowAdDebugger();
            break;
        }
    }

    @Override
    public void RequestBuy(String productId) {
        for (String type : paymentMap.keySet()) {
            Log.d(TAG, "RequestBuy: " + type);
            BasePayment payment = paymentMap.get(type);
            payment.RequestBuy(productId);
            // The break limits the request to a single service; with two types registered, only
            // the one HashMap yields first sees the buy.
            break;
        }
    }

    @Override
    public void RequestBuy(Activity activity, String product, String productName, String cpOrder, boolean isRenewal) {
        for (String type : paymentMap.keySet()) {
            Log.d(TAG, "RequestBuy: " + type);
            BasePayment payment = paymentMap.get(type);
            payment.RequestBuy(activity, product, productName, cpOrder, isRenewal);
            break;
        }
    }

    @Override
    public void RestoreBuy() {
        for (String type : paymentMap.keySet()) {
            Log.d(TAG, "RestoreBuy: " + type);
            BasePayment payment = paymentMap.get(type);
            payment.RestoreBuy();
            break;
        }
    }

    @Override
    public void SyncNetIapProducts(String product) {
        for (String type : paymentMap.keySet()) {
            Log.d(TAG, "SyncNetIapProducts: " + type);
            BasePayment payment = paymentMap.get(type);
             // With BasePayment itself, this gives an immediate
             // "callback_updateProductIdentifiers" with an empty list.
             payment.SyncNetIapProducts(product);
            break;
        }
    }

    @Override
    public void Consume(String purchaseData) {
        for (String type : paymentMap.keySet()) {
            Log.d(TAG, "Consume: " + type);
            BasePayment payment = paymentMap.get(type);
            // Consume goes to the same first service, so a purchase and its consumption reach the
            // same provider as long as the map is unchanged.
            payment.Consume(purchaseData);
            break;
        }
    }


}
