package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of PUT /ride/priceCalculation. No code calls that endpoint, so it has no keys yet.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PriceCalculationPlanMyRideRequest {
}
