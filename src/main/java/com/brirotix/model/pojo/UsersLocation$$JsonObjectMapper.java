/*
 * Reads and writes UsersLocation as JSON with Jackson's streaming API. parse walks one object and
 * passes each value to parseField, which sets displayName, latlong as a list of Double, and
 * locatedAt, ignoring other keys. serialize writes displayName, latlong and locatedAt in that
 * order, leaving out the null ones.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Double;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unsafe,unchecked")
public final class UsersLocation$$JsonObjectMapper extends JsonMapper<UsersLocation> {
  @Override
  public UsersLocation parse(JsonParser jsonParser) throws IOException {
    UsersLocation instance = new UsersLocation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped as a whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past nested values that parseField did not read, such as an unknown key holding an
      // array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UsersLocation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayName".equals(fieldName)) {
      instance.setDisplayName(jsonParser.getValueAsString(null));
    } else if ("latlong".equals(fieldName)) {
      // Each element is read as a Double: [77.59, "12.97"] gives [77.59, 12.97], a JSON null
      // element gives a null entry, and non-numeric text gives 0.0.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Double> collection1 = new ArrayList<Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Double value1;
          value1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
          collection1.add(value1);
        }
        instance.setLatlong(collection1);
      } else {
        // A key whose value is not an array, such as null, leaves latlong null.
        instance.setLatlong(null);
      }
    } else if ("locatedAt".equals(fieldName)) {
      instance.setLocatedAt(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UsersLocation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false the caller is responsible for the surrounding braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDisplayName() != null) {
      jsonGenerator.writeStringField("displayName", object.getDisplayName());
    }
    final List<Double> lslocallatlong = object.getLatlong();
    if (lslocallatlong != null) {
      jsonGenerator.writeFieldName("latlong");
      jsonGenerator.writeStartArray();
      for (Double element1 : lslocallatlong) {
        // Null entries are dropped when writing, so a parsed list [1.0, null] is written back as
        // [1.0].
        if (element1 != null) {
          jsonGenerator.writeNumber(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getLocatedAt() != null) {
      jsonGenerator.writeStringField("locatedAt", object.getLocatedAt());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
