/*
 * Turns a cancel request, made of a ride and a reason, into JSON for a request body and can read
 * one back. serialize opens the object only when asked, writes reason then ride, each only if
 * non-null, and closes it. parse walks the object's keys and sets the matching field.
 */
package com.brirotix.home.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class RiderCancelRideRequest$$JsonObjectMapper extends JsonMapper<RiderCancelRideRequest> {
  @Override
  public RiderCancelRideRequest parse(JsonParser jsonParser) throws IOException {
    RiderCancelRideRequest instance = new RiderCancelRideRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RiderCancelRideRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key names are matched exactly, case included, and any other key is ignored.
    if ("reason".equals(fieldName)) {
      instance.setReason(jsonParser.getValueAsString(null));
    } else if ("ride".equals(fieldName)) {
      instance.setRide(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RiderCancelRideRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With a null reason the body carries only the ride key, as in {"ride":"r1"}; with both values
    // null it is {}.
    if (object.getReason() != null) {
      jsonGenerator.writeStringField("reason", object.getReason());
    }
    if (object.getRide() != null) {
      jsonGenerator.writeStringField("ride", object.getRide());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
