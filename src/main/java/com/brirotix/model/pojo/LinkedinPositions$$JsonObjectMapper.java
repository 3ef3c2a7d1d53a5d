/*
 * Converts the list of a LinkedIn profile's positions to and from JSON under the "values" key.
 * parse gives each key to parseField, which walks the array and hands each element to the
 * LinkedinPosition mapper; serialize writes the list back, each position as its own object.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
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
public final class LinkedinPositions$$JsonObjectMapper extends JsonMapper<LinkedinPositions> {
  /**
   * Looked up once when the class loads and used for every element in both directions.
   */
  private static final JsonMapper<LinkedinPosition> COM_BRIROTIX_MODEL_POJO_LINKEDINPOSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(LinkedinPosition.class);

  @Override
  public LinkedinPositions parse(JsonParser jsonParser) throws IOException {
    LinkedinPositions instance = new LinkedinPositions();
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
  public void parseField(LinkedinPositions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("values".equals(fieldName)) {
      // A value that is not an array sets the list to null; [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LinkedinPosition> collection1 = new ArrayList<LinkedinPosition>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LinkedinPosition value1;
          // The position mapper consumes the element through its closing brace, so the next
          // nextToken lands on the next element or the closing bracket; an element that is not an
          // object becomes a null entry.
          value1 = COM_BRIROTIX_MODEL_POJO_LINKEDINPOSITION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setValues(collection1);
      } else {
        instance.setValues(null);
      }
    }
  }

  @Override
  public void serialize(LinkedinPositions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<LinkedinPosition> lslocalvalues = object.getValues();
    if (lslocalvalues != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();
      for (LinkedinPosition element1 : lslocalvalues) {
        // Null entries are skipped, so a list parsed from [{...}, null] is written as a
        // one-element array.
        if (element1 != null) {
          COM_BRIROTIX_MODEL_POJO_LINKEDINPOSITION__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
