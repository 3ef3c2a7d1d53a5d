package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.Office;

/**
 * An office in the GET /user reply. Same keys as {@link Office}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncOffice extends Office {
}
