/*
 * Converts a hotspot and its nearby drivers to and from JSON. parse opens the object and hands
 * each key to parseField, which fills the id and name as text, builds the coordinate list from a
 * number array and builds the driver list by passing each array element to the Driver mapper;
 * serialize writes the same four keys back, leaving out any that are null.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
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
public final class HotspotRider$$JsonObjectMapper extends JsonMapper<HotspotRider> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for the
   * driver list.
   */
  private static final JsonMapper<Driver> COM_BRIROTIX_MODEL_POJO_DRIVER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Driver.class);

  @Override
  public HotspotRider parse(JsonParser jsonParser) throws IOException {
    HotspotRider instance = new HotspotRider();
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
  public void parseField(HotspotRider instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance.set_id(jsonParser.getValueAsString(null));
    } else if ("drivers".equals(fieldName)) {
      // A value other than an array, such as null or an object, sets the list to null; [] gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Driver> collection1 = new ArrayList<Driver>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Driver value1;
          // The Driver mapper reads through the element's closing brace; an element that is not an
          // object comes back as null and is still added.
          value1 = COM_BRIROTIX_MODEL_POJO_DRIVER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setDrivers(collection1);
      } else {
        instance.setDrivers(null);
      }
    } else if ("location".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Double> collection1 = new ArrayList<Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Double value1;
          // JSON null stays a null entry; other tokens go through getValueAsDouble, so 12.97 gives
          // 12.97 and a numeric string such as "12.97" is parsed to the same number.
          value1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
          collection1.add(value1);
        }
        instance.setLocation(collection1);
      } else {
        instance.setLocation(null);
      }
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HotspotRider object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.get_id() != null) {
      jsonGenerator.writeStringField("_id", object.get_id());
    }
    final List<Driver> lslocaldrivers = object.getDrivers();
    if (lslocaldrivers != null) {
      jsonGenerator.writeFieldName("drivers");
      jsonGenerator.writeStartArray();
      for (Driver element1 : lslocaldrivers) {
        // Null entries are dropped, not written as null, so a parsed list [null, driverA] comes
        // back as a one-element array.
        if (element1 != null) {
          COM_BRIROTIX_MODEL_POJO_DRIVER__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    final List<Double> lslocallocation = object.getLocation();
    if (lslocallocation != null) {
      jsonGenerator.writeFieldName("location");
      jsonGenerator.writeStartArray();
      for (Double element1 : lslocallocation) {
        // Same for coordinates: [null, 12.97] is written as [12.97], which moves the remaining
        // value into the first position.
        if (element1 != null) {
          jsonGenerator.writeNumber(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
