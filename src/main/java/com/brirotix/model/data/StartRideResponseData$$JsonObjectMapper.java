/*
 * Converts JSON objects to StartRideResponseData and back for the single string key ride. parse
 * steps through the object's keys, passes each value to parseField and ignores unknown keys;
 * serialize leaves ride out when it is null.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class StartRideResponseData$$JsonObjectMapper extends JsonMapper<StartRideResponseData> {
  @Override
  public StartRideResponseData parse(JsonParser jsonParser) throws IOException {
    StartRideResponseData instance = new StartRideResponseData();
    // A fresh parser has no current token yet, so it is advanced onto the first one before the
    // type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null or an array, gives null; skipChildren moves past an
    // array or object so the parser ends after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, for example an unknown key holding an
      // object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StartRideResponseData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ride".equals(fieldName)) {
      instance.setRide(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(StartRideResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getRide() != null) {
      jsonGenerator.writeStringField("ride", object.getRide());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
