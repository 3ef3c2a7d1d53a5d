/*
 * Reads and writes SocketUserInfo as JSON with Jackson's streaming API. parse walks one object and
 * gives each value to parseField, which sets riderId and routeId and ignores other keys. serialize
 * writes those two keys, skipping any that are null, inside braces unless the caller asks for the
 * fields only.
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
public final class SocketUserInfo$$JsonObjectMapper extends JsonMapper<SocketUserInfo> {
  @Override
  public SocketUserInfo parse(JsonParser jsonParser) throws IOException {
    SocketUserInfo instance = new SocketUserInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past nested values of keys that parseField does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocketUserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("riderId".equals(fieldName)) {
      // getValueAsString turns a number into its text, so "riderId": 42 is stored as "42"; JSON
      // null, objects and arrays give null.
      instance.setRiderId(jsonParser.getValueAsString(null));
    } else if ("routeId".equals(fieldName)) {
      instance.setRouteId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SocketUserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as null, so an empty instance serializes as {}.
    if (object.getRiderId() != null) {
      jsonGenerator.writeStringField("riderId", object.getRiderId());
    }
    if (object.getRouteId() != null) {
      jsonGenerator.writeStringField("routeId", object.getRouteId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
