/*
 * Converts JSON objects to CurrentRide and back for the single key _id; the Driver mapper also
 * uses it for each element of the currentRide array. parse ignores other keys, and serialize omits
 * _id when it is null.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class CurrentRide$$JsonObjectMapper extends JsonMapper<CurrentRide> {
  @Override
  public CurrentRide parse(JsonParser jsonParser) throws IOException {
    CurrentRide instance = new CurrentRide();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Inside Driver's currentRide array a null element reaches here and becomes a null entry in
    // the list.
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
  public void parseField(CurrentRide instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      // The key includes the leading underscore; a plain id key is ignored.
      instance.set_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CurrentRide object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.get_id() != null) {
      jsonGenerator.writeStringField("_id", object.get_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
