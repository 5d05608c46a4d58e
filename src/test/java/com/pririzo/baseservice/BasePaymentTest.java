/*
 * Checks the payment layer against what the game receives. It covers the base service's answers to
 * sync and consume, and the "#%#"-joined forms of restore and transaction results. It also checks
 * that a manager with no services stays silent. Finally it checks that game calls reach one
 * service while lifecycle calls reach all of them.
 */
package com.pririzo.baseservice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Log;

import com.pririzo.SdkTestCase;
import com.pririzo.config.PaymentResult;
import com.pririzo.config.ServiceConfig;
import com.pririzo.core.PaymentManager;
import com.pririzo.core.SdkManager;
import com.pririzo.util.GsonLoader;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class BasePaymentTest extends SdkTestCase {

    @Test
    public void baseServiceAnswersSyncAndConsume() {
        PaymentManager payments = SdkManager.getInstance().getPaymentManager();
        // The payment manager from SdkManager already holds a service. RequestBuy on it sends
        // nothing, so exactly two messages arrive, each with an empty message.
        payments.SyncNetIapProducts("p1");
        payments.RequestBuy("p1");
        payments.Consume("purchase");

        assertEquals(Arrays.asList(
                "SdkManager.callback_updateProductIdentifiers: ",
                "SdkManager.callback_consumeFinished: "), gameMessages());
    }

    @Test
    public void restoreAndTransactionResultsReachTheGameInTheirForm() {
        BasePayment payment = new BasePayment();
        // Restore joins the product, transaction and flag with the same separator, and an empty
        // PaymentResult serialises as {}.
        payment.onIapRestoredCallback("p1", "t9", true);
        payment.onCompleteTransaction("o1", new PaymentResult());
        payment.onFailedTransaction("o2", new PaymentResult());

        assertEquals(Arrays.asList(
                "SdkManager.callback_restoreTransaction: p1#%#t9#%#true",
                "SdkManager.callback_completeTransaction: o1#%#{}",
                "SdkManager.callback_failedTransaction: o2#%#{}"), gameMessages());
    }

    @Test
    public void aManagerWithNoServiceSendsNothing() {
        PaymentManager payments = new PaymentManager();
        payments.SyncNetIapProducts("p1");
        payments.Consume("purchase");

        assertEquals(Collections.emptyList(), gameMessages());
    }

    /** Logs the calls that reach it. */
    public static class RecordingPayment extends BasePayment {
        @Override
        public void ShowAdDebugger() {
            Log.d("RecordingPayment", "ShowAdDebugger");
        }

        @Override
        public void onUserAgrees(Activity activity) {
            Log.d("RecordingPayment", "onUserAgrees");
        }
    }

    @Test
    public void gameCallsReachOneServiceAndTheAgreementReachesAll() {
        // Built directly, so only the two services added below exist; both use one class under
        // different types.
        PaymentManager payments = new PaymentManager();
        for (String type : new String[] {"a", "b"}) {
            payments.initServiceConfig(GsonLoader.getInstance().fromJson("{\"type\":\"" + type
                    + "\",\"className\":\"" + RecordingPayment.class.getName() + "\"}", ServiceConfig.class));
        }
        payments.ShowAdDebugger();
        payments.onUserAgrees(null);

        // ShowAdDebugger is logged once, so that game call went to a single service, while both
        // services log onUserAgrees.
        assertEquals(Arrays.asList("ShowAdDebugger", "onUserAgrees", "onUserAgrees"), logs("RecordingPayment"));
    }
}
