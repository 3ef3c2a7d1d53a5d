/*
 * Reads and writes UpdateDeviceToken as JSON with Jackson's streaming API. parse checks for an
 * object, then walks its keys and hands each value to parseField, which sets platform and token
 * and ignores the rest. serialize writes platform then token, omitting either when it is null.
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
public final class UpdateDeviceToken$$JsonObjectMapper extends JsonMapper<UpdateDeviceToken> {
  @Override
  public UpdateDeviceToken parse(JsonParser jsonParser) throws IOException {
    UpdateDeviceToken instance = new UpdateDeviceToken();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input, such as an array or null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over any object or array value left unread, so unknown nested keys do not break the
      // key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateDeviceToken instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("platform".equals(fieldName)) {
      // Values are read as text: a string stays as is, a number becomes its digits, and JSON null
      // gives null.
      instance.setPlatform(jsonParser.getValueAsString(null));
    } else if ("token".equals(fieldName)) {
      instance.setToken(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UpdateDeviceToken object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Braces are written only when writeStartAndEnd is true; otherwise just the two fields go out.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPlatform() != null) {
      jsonGenerator.writeStringField("platform", object.getPlatform());
    }
    if (object.getToken() != null) {
      jsonGenerator.writeStringField("token", object.getToken());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
