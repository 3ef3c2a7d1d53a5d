/*
 * Mutable holder for one ride from a search response, with the same fields as OneHourData: start
 * value, ids, route, path, driver, two status flags and rider strings. Its mapper fills it through
 * the setters and reads it back through the getters. Setters keep the references they are given,
 * and toString lists every field.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.Driver;
import com.brirotix.model.pojo.Path;
import com.brirotix.model.pojo.Route;

import java.io.Serializable;
import java.util.List;

/**
 * With this policy LoganSquare reaches the private fields through the get and set pairs, whose
 * names such as get__v match the JSON keys.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RideSearchResponseData implements Serializable {
	private boolean isActive;
	private boolean isComplete;
	private String starts;
	private String _id;
	private Route route;
	private Path path;
	private Driver driver;
	private String __v;
	/**
	 * Holds the list object passed to setRiders without copying it; null if the key was absent or
	 * held something other than an array.
	 */
	private List<String> riders;

	public boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public String getStarts() {
		return starts;
	}

	public void setStarts(String starts) {
		this.starts = starts;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public Route getRoute() {
		return route;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public String get__v() {
		return __v;
	}

	public void set__v(String __v) {
		this.__v = __v;
	}

	public Driver getDriver() {
		return driver;
	}

	public void setDriver(Driver driver) {
		this.driver = driver;
	}

	public List<String> getRiders() {
		return riders;
	}

	public void setRiders(List<String> riders) {
		this.riders = riders;
	}

	/**
	 * Prints under the label "ClassPojo", not this class's name, and the nested objects print
	 * through their own toString.
	 */
	@Override
	public String toString() {
		return "ClassPojo [isActive = " + isActive + ", isComplete = "
				+ isComplete + ", starts = " + starts + ", _id = " + _id
				+ ", route = " + route + ", path = " + path + ", __v = " + __v
				+ ", driver = " + driver + ", riders = " + riders + "]";
	}
}
