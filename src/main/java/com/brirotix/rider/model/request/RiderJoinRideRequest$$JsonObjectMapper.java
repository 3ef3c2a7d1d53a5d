/*
 * Converts RiderJoinRideRequest objects to and from JSON through LoganSquare's JsonMapper contract
 * on a Jackson streaming parser and generator. parse walks the tokens of one JSON object and hands
 * each key, with its value, to parseField. parseField maps the five known keys onto setters and
 * ignores any other key. serialize always writes both booleans and writes each string only when it
 * is not null.
 */
package com.brirotix.rider.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RiderJoinRideRequest$$JsonObjectMapper extends JsonMapper<RiderJoinRideRequest> {
	public RiderJoinRideRequest parse(JsonParser jsonParser) throws IOException {
		RiderJoinRideRequest instance = new RiderJoinRideRequest();
		// A fresh parser has no current token yet, so it is advanced once to reach the opening
		// brace.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that is not an object, such as an array, a scalar or a JSON null, is skipped whole
		// and yields null instead of an instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// After parseField, skipChildren consumes any nested object or array under a key, so
			// the loop resumes at the next key; on a scalar value it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(RiderJoinRideRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("isHotspot".equals(fieldName)) {
			instance.setIsHotspot(jsonParser.getValueAsBoolean());
		} else if ("landMark".equals(fieldName)) {
			// getValueAsString(null) turns a JSON null or a non-scalar value into a null landMark;
			// ride and route below behave the same way.
			instance.setLandMark(jsonParser.getValueAsString(null));
		} else if ("planMyRide".equals(fieldName)) {
			instance.setPlanMyRide(jsonParser.getValueAsBoolean());
		} else if ("ride".equals(fieldName)) {
			instance.setRide(jsonParser.getValueAsString(null));
		} else if ("route".equals(fieldName)) {
			instance.setRoute(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(RiderJoinRideRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// The caller passes false when these fields go inside an object it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		jsonGenerator.writeBooleanField("isHotspot", object.getIsHotspot());
		if (object.getLandMark() != null) {
			jsonGenerator.writeStringField("landMark", object.getLandMark());
		}
		jsonGenerator.writeBooleanField("planMyRide", object.isPlanMyRide());
		if (object.getRide() != null) {
			jsonGenerator.writeStringField("ride", object.getRide());
		}
		if (object.getRoute() != null) {
			jsonGenerator.writeStringField("route", object.getRoute());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
