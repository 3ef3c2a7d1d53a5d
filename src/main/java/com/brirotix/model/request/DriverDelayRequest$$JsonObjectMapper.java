/*
 * Reads and writes DriverDelayRequest as JSON with Jackson's streaming API. parse walks one object
 * and hands each value to parseField, which keeps only rideId. serialize writes rideId when
 * present, inside braces unless the caller asks for the fields only.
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
public final class DriverDelayRequest$$JsonObjectMapper extends JsonMapper<DriverDelayRequest> {
  @Override
  public DriverDelayRequest parse(JsonParser jsonParser) throws IOException {
    DriverDelayRequest instance = new DriverDelayRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, such as an array, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DriverDelayRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rideId".equals(fieldName)) {
      // A numeric rideId is stored as its text, so 7 becomes "7".
      instance.setRideId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DriverDelayRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With rideId null nothing is written between the braces, giving {}.
    if (object.getRideId() != null) {
      jsonGenerator.writeStringField("rideId", object.getRideId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
