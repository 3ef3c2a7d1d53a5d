/*
 * Converts a named LinkedIn item to and from JSON by its single "name" key. parse returns null for
 * anything but an object, passes each key to parseField and skips the values it does not use, so
 * other keys, nested objects included, are read past and dropped; serialize writes "name" only
 * when it is set.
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
public final class LinkedinNamed$$JsonObjectMapper extends JsonMapper<LinkedinNamed> {
  @Override
  public LinkedinNamed parse(JsonParser jsonParser) throws IOException {
    LinkedinNamed instance = new LinkedinNamed();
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
  public void parseField(LinkedinNamed instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // getValueAsString(null) gives text for strings and numbers, such as 42 becoming "42", and
      // null for JSON null or an object.
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LinkedinNamed object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
