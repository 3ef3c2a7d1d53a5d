// Stand-in for Paytm's payment gateway SDK com.paytm.pgsdk.PaytmPGService.
// Not the real SDK: only what the app calls. No network, no payment page.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in: every payment stays unpaid. {@link #startPaymentTransaction} always answers
 * onTransactionFailure; it has no way to report a success.
 */
public class PaytmPGService {
    private PaytmOrder mOrder;

    private PaytmPGService() {
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /**
     * @param certificate the client certificate; the app passes null
     */
    public void initialize(PaytmOrder order, PaytmMerchant merchant, Object certificate) {
        mOrder = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("ORDERID", mOrder.mRequestParamMap.get("ORDER_ID"));
        response.putString("RESPMSG", "Payment not made (stand-in)");
        callback.onTransactionFailure("Payment not made (stand-in)", response);
    }
}
