/*
 * Default payment service that parses BasePaymentConfig from the service config and leaves
 * purchase and restore as no-ops. It reports product sync and consumption results at once through
 * SendMessageToUnity, using fixed callback names. Transaction results go to NotificationCenter
 * instead, so subclasses report purchases through onCompleteTransaction or onFailedTransaction and
 * other events through the protected helpers.
 */
package com.pririzo.baseservice;

import android.app.Activity;
import android.util.Log;

import com.pririzo.config.BasePaymentConfig;
import com.pririzo.config.PaymentResult;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.PaymentInterface;
import com.pririzo.interfaces.callback.PaymentCallbackInterface;
import com.pririzo.notify.NotificationCenter;
import com.pririzo.util.GsonLoader;

public class BasePayment extends BaseService implements PaymentInterface, PaymentCallbackInterface {
    protected BasePaymentConfig basePaymentConfig;

    @Override
    public void initServiceConfig(ServiceConfig serviceConfig) {
        basePaymentConfig = GsonLoader.getInstance().fromJson(serviceConfig.getConfig(), BasePaymentConfig.class);
    }

    @Override
    public void ShowAdDebugger() {
    }

    @Override
    public void SyncNetIapProducts(String product) {
        // The requested product string is ignored, and an empty identifier list is reported
        // straight away, so the caller gets a reply even without a store.
        onUpdateProductIdentifiers("");
    }

    @Override
    public void RequestBuy(String productId) {
    }

    @Override
    public void RequestBuy(Activity activity, String product, String productName, String cpOrder, boolean isRenewal) {
    }

    @Override
    public void RestoreBuy() {
    }

    @Override
    public void Consume(String purchaseData) {
        Log.d("HG-Pay", "base Consume: ");
        // Consumption is always reported as finished, though nothing is consumed here.
        onCompleteConsumption();
    }

    protected void onUpdateProductIdentifiers(String products) {
        SendMessageToUnity("callback_updateProductIdentifiers", products);
    }

    protected void onCompleteConsumption() {
        SendMessageToUnity("callback_consumeFinished", "");
    }

    protected void onFailedConsumption(String errorString) {
        SendMessageToUnity("callback_consumeFailed", errorString);
    }

    protected void onIapRestoredCallback(String product, String transactionId, boolean isRenewal) {
        // Fields are joined with "#%#", so ("gem100", "T1", true) becomes "gem100#%#T1#%#true",
        // and the receiver must split on that token.
        SendMessageToUnity("callback_restoreTransaction", product + "#%#" + transactionId + "#%#" + isRenewal);
    }

    protected void onIapRestoreFailedCallback(String cpOrder) {
        SendMessageToUnity("callback_restoreFailed", cpOrder);
    }

    protected void onIapRestoreFinishedCallback() {
        SendMessageToUnity("callback_restoreFinished", "");
    }

    @Override
    public void onCompleteTransaction(String cpOrder, PaymentResult paymentResult) {
        NotificationCenter.getInstance().onCompleteTransaction(cpOrder, paymentResult);
    }

    @Override
    public void onFailedTransaction(String cpOrder, PaymentResult paymentResult) {
        NotificationCenter.getInstance().onFailedTransaction(cpOrder, paymentResult);
    }
}
