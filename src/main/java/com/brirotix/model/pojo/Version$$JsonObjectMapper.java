/*
 * Reads and writes Version as JSON with Jackson's streaming API. parse walks one object and passes
 * each value to parseField, which sets only android as an int. serialize writes that single key,
 * inside braces unless the caller opened the object itself.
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
public final class Version$$JsonObjectMapper extends JsonMapper<Version> {
  @Override
  public Version parse(JsonParser jsonParser) throws IOException {
    Version instance = new Version();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object is skipped and gives null.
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
  public void parseField(Version instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("android".equals(fieldName)) {
      // getValueAsInt converts what it can, so "android": "42" gives 42, while null or non-numeric
      // text gives 0.
      instance.setAndroid(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(Version object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int field has no null state, so android is always written, as 0 when the key was missing
    // or could not be converted.
    jsonGenerator.writeNumberField("android", object.getAndroid());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
