// Stand-in for Paytm's payment gateway SDK com.paytm.pgsdk.PaytmMerchant.
// Not the real SDK: only what the app calls. The URLs are never fetched.
package com.paytm.pgsdk;

/**
 * Stand-in: the merchant's checksum generation and verification URLs.
 */
public class PaytmMerchant {
    final String mChecksumGenerationURL;
    final String mChecksumVerificationURL;

    public PaytmMerchant(String checksumGenerationURL, String checksumVerificationURL) {
        mChecksumGenerationURL = checksumGenerationURL;
        mChecksumVerificationURL = checksumVerificationURL;
    }
}
