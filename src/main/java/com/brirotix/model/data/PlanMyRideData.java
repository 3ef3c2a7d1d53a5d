/*
 * Holds three lists of ride records, filed under the keys fifteenMinutes, oneDay and oneHour. Its
 * mapper fills them through the setters.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PlanMyRideData implements Serializable {
	/**
	 * Each list is stored as given without copying; it is null when its key was absent or held
	 * something other than an array.
	 */
	private List<OneHourData> fifteenMinutes;
	private List<OneHourData> oneDay;
	private List<OneHourData> oneHour;

	public List<OneHourData> getFifteenMinutes() {
		return fifteenMinutes;
	}

	public void setFifteenMinutes(List<OneHourData> fifteenMinutes) {
		this.fifteenMinutes = fifteenMinutes;
	}

	public List<OneHourData> getOneHour() {
		return oneHour;
	}

	public void setOneHour(List<OneHourData> oneHour) {
		this.oneHour = oneHour;
	}

	public List<OneHourData> getOneDay() {
		return oneDay;
	}

	public void setOneDay(List<OneHourData> oneDay) {
		this.oneDay = oneDay;
	}
}
