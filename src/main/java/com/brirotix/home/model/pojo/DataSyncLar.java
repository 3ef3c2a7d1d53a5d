package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.Lar;

/**
 * The user's home (LAR) in the GET /user reply. Same keys as {@link Lar}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncLar extends Lar {
}
