/*
 * Converts DriverVerifyRiderRequest to and from JSON with a Jackson streaming parser and
 * generator. parse walks one object and hands each key to parseField, which fills only "rider"; it
 * then skips any nested value left unread. serialize writes "rider" only when it is set, so a null
 * rider round-trips as an absent key.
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
public final class DriverVerifyRiderRequest$$JsonObjectMapper extends JsonMapper<DriverVerifyRiderRequest> {
  @Override
  public DriverVerifyRiderRequest parse(JsonParser jsonParser) throws IOException {
    DriverVerifyRiderRequest instance = new DriverVerifyRiderRequest();
    // A fresh parser has no current token yet. A parser already positioned on a value is left
    // where it is.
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
  public void parseField(DriverVerifyRiderRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString turns any scalar into text, so {"rider": 42} sets "42". A JSON null, object
    // or array gives null.
    if ("rider".equals(fieldName)) {
      instance.setRider(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DriverVerifyRiderRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getRider() != null) {
      jsonGenerator.writeStringField("rider", object.getRider());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
