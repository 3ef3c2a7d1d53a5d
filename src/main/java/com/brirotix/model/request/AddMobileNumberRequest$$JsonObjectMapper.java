/*
 * Reads and writes AddMobileNumberRequest as JSON with Jackson's streaming API. parse walks one
 * object and gives each value to parseField, which keeps only mobile. serialize writes mobile when
 * it is not null, inside braces unless writeStartAndEnd is false.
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
public final class AddMobileNumberRequest$$JsonObjectMapper extends JsonMapper<AddMobileNumberRequest> {
  @Override
  public AddMobileNumberRequest parse(JsonParser jsonParser) throws IOException {
    AddMobileNumberRequest instance = new AddMobileNumberRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input is skipped and null is returned instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of unknown keys so the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AddMobileNumberRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mobile".equals(fieldName)) {
      // A number here is kept as its text, so "mobile": 5550100 becomes "5550100"; JSON null gives
      // null.
      instance.setMobile(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AddMobileNumberRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // When mobile is null the body has no keys and is written as {}.
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
