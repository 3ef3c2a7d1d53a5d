/*
 * Reads and writes DriverCancelRider as JSON with Jackson's streaming API. parse walks one object
 * and passes each value to parseField, which sets rideId and rider and ignores other keys.
 * serialize writes rideId then rider, skipping any that are null.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class DriverCancelRider$$JsonObjectMapper extends JsonMapper<DriverCancelRider> {
  @Override
  public DriverCancelRider parse(JsonParser jsonParser) throws IOException {
    DriverCancelRider instance = new DriverCancelRider();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null after being skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested objects or arrays under unknown keys are skipped here so the next token is a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DriverCancelRider instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rideId".equals(fieldName)) {
      // Both ids are read as text; a numeric id becomes its digits and JSON null gives null.
      instance.setRideId(jsonParser.getValueAsString(null));
    } else if ("rider".equals(fieldName)) {
      instance.setRider(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DriverCancelRider object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null id is omitted rather than written as null, so the body may lack either key.
    if (object.getRideId() != null) {
      jsonGenerator.writeStringField("rideId", object.getRideId());
    }
    if (object.getRider() != null) {
      jsonGenerator.writeStringField("rider", object.getRider());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
