/*
 * Reads and writes OfficeAddressDetails as JSON with Jackson's streaming API. parse walks one
 * object key by key and hands each value to parseField, which sets latlong as a list of Double,
 * location and name, and ignores other keys. serialize writes latlong, location and name in that
 * order and leaves out any that are null.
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
public final class OfficeAddressDetails$$JsonObjectMapper extends JsonMapper<OfficeAddressDetails> {
  @Override
  public OfficeAddressDetails parse(JsonParser jsonParser) throws IOException {
    OfficeAddressDetails instance = new OfficeAddressDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that does not start an object is skipped whole and yields null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, keeping the loop aligned
      // on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OfficeAddressDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("latlong".equals(fieldName)) {
      // A JSON null element becomes a null entry. Any other element goes through getValueAsDouble,
      // so [12.97, "77.59"] gives [12.97, 77.59], and text that is not a number gives 0.0.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Double> collection1 = new ArrayList<Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Double value1;
          value1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
          collection1.add(value1);
        }
        instance.setLatlong(collection1);
      } else {
        // Not an array, for example null or a single number: latlong is set to null.
        instance.setLatlong(null);
      }
    } else if ("location".equals(fieldName)) {
      instance.setLocation(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OfficeAddressDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that has already
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<Double> lslocallatlong = object.getLatlong();
    if (lslocallatlong != null) {
      jsonGenerator.writeFieldName("latlong");
      jsonGenerator.writeStartArray();
      for (Double element1 : lslocallatlong) {
        // Null entries are skipped, so a list [1.0, null] is written as [1.0].
        if (element1 != null) {
          jsonGenerator.writeNumber(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getLocation() != null) {
      jsonGenerator.writeStringField("location", object.getLocation());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
