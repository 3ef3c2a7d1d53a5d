/*
 * Converts the picture URL list of a LinkedIn profile to and from JSON under the "values" key.
 * parse checks for an object and gives each key to parseField, which reads the array element by
 * element into a list of strings; serialize writes the list back as a JSON array.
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
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unsafe,unchecked")
public final class LinkedinPictureUrls$$JsonObjectMapper extends JsonMapper<LinkedinPictureUrls> {
  @Override
  public LinkedinPictureUrls parse(JsonParser jsonParser) throws IOException {
    LinkedinPictureUrls instance = new LinkedinPictureUrls();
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
      // After a handled array the parser sits on its closing bracket, where skipChildren does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LinkedinPictureUrls instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("values".equals(fieldName)) {
      // A values entry that is not an array, such as null, sets the list to null, while [] gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value1;
          // Each element is read as text; a JSON null element is stored as a null entry in the
          // list.
          value1 = jsonParser.getValueAsString(null);
          collection1.add(value1);
        }
        instance.setValues(collection1);
      } else {
        instance.setValues(null);
      }
    }
  }

  @Override
  public void serialize(LinkedinPictureUrls object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<String> lslocalvalues = object.getValues();
    if (lslocalvalues != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();
      for (String element1 : lslocalvalues) {
        // Null entries are left out, so a list of three with one null writes a two-element array.
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
