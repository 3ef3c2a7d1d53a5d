/*
 * Reads a server error reply such as {"error":"Not found"} into an ErrorModel and writes one back.
 * parse starts the parser if needed and returns null when the reply is not an object. It then
 * reads each key through parseField, which keeps only error. serialize writes error when it is
 * set.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class ErrorModel$$JsonObjectMapper extends JsonMapper<ErrorModel> {
  @Override
  public ErrorModel parse(JsonParser jsonParser) throws IOException {
    ErrorModel instance = new ErrorModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A reply that is not an object, such as a bare string or an array, gives null, so callers
      // must check for null before reading the message.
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
  public void parseField(ErrorModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      // A number or boolean error value is kept as its text, and an object value leaves error
      // null.
      instance.setError(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ErrorModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getError() != null) {
      jsonGenerator.writeStringField("error", object.getError());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
