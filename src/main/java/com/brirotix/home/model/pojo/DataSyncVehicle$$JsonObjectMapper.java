/*
 * Reads a DataSyncVehicle from a JSON object while ignoring all its keys, because parseField has
 * no branches. The result is a fresh empty instance, or null for a non-object. serialize writes {}
 * or, without braces, nothing.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class DataSyncVehicle$$JsonObjectMapper extends JsonMapper<DataSyncVehicle> {
  @Override
  public DataSyncVehicle parse(JsonParser jsonParser) throws IOException {
    DataSyncVehicle instance = new DataSyncVehicle();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Stepping onto the value first lets skipChildren jump over a nested object or array as a
      // whole; called on the field name, it would skip nothing.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataSyncVehicle instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(DataSyncVehicle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
