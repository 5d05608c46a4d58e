package com.pririzo.baseservice;

import static org.junit.Assert.assertEquals;

import com.pririzo.SdkTestCase;
import com.pririzo.config.PaymentResult;
import com.pririzo.core.PaymentManager;
import com.pririzo.core.SdkManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class BasePaymentTest extends SdkTestCase {

    @Test
    public void baseServiceAnswersSyncAndConsume() {
        PaymentManager payments = SdkManager.getInstance().getPaymentManager();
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
}
