/*
 * Reads and writes MessageModel as a JSON object with one string field, message. parse steps
 * through the fields and passes each to parseField, which acts only on "message"; everything else
 * is skipped. serialize leaves out a null message, so an empty instance is written as {}.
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
public final class MessageModel$$JsonObjectMapper extends JsonMapper<MessageModel> {
  @Override
  public MessageModel parse(JsonParser jsonParser) throws IOException {
    MessageModel instance = new MessageModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or a bare string, yields null rather than an
    // empty MessageModel.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of any other field, so a value like {"x":[1,2]} cannot throw off
      // the field loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MessageModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MessageModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
