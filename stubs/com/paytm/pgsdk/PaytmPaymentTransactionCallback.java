// Stand-in for Paytm's payment gateway SDK com.paytm.pgsdk.PaytmPaymentTransactionCallback.
// Not the real SDK: only what the app implements.
package com.paytm.pgsdk;

import android.os.Bundle;

/**
 * Stand-in: told how a payment ended. The stand-in PaytmPGService only ever calls
 * {@link #onTransactionFailure(String, Bundle)}.
 */
public interface PaytmPaymentTransactionCallback {
    void someUIErrorOccurred(String inErrorMessage);

    void onTransactionSuccess(Bundle inResponse);

    void onTransactionFailure(String inErrorMessage, Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();
}
