// Stand-in for Paytm's payment gateway SDK com.paytm.pgsdk.PaytmOrder.
// Not the real SDK: only what the app calls.
package com.paytm.pgsdk;

import java.util.Map;

/**
 * Stand-in: the order parameters of a payment (MID, ORDER_ID, TXN_AMOUNT, ...).
 */
public class PaytmOrder {
    final Map<String, String> mRequestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        mRequestParamMap = requestParamMap;
    }
}
