// Stand-in for Google Play services' com.google.android.gms.common.api.Api
// (play-services-base). Not the real SDK: only a type for GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

/**
 * Stand-in: names an API a GoogleApiClient is built with; O is its options type.
 */
public class Api<O> {
}
