/*
 * Converts VehicleModel, whose data field is a list of VehicleDataModel, to and from JSON. parse
 * walks the outer object, and parseField turns a "data" array into an ArrayList by calling the
 * VehicleDataModel mapper once per element. serialize writes the list back as an array inside the
 * object.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.model.data.VehicleDataModel;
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
public final class VehicleModel$$JsonObjectMapper extends JsonMapper<VehicleModel> {
  /**
   * Shared element mapper, looked up once and used for every vehicle in both directions.
   */
  private static final JsonMapper<VehicleDataModel> COM_BRIROTIX_MODEL_DATA_VEHICLEDATAMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VehicleDataModel.class);

  @Override
  public VehicleModel parse(JsonParser jsonParser) throws IOException {
    VehicleModel instance = new VehicleModel();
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
  public void parseField(VehicleModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Any value other than an array, such as null or a single object, sets data to null rather
      // than to an empty list; [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VehicleDataModel> collection1 = new ArrayList<VehicleDataModel>();
        // Each nextToken lands on the start of one element, which the element mapper consumes
        // before the loop moves on; the loop stops at the array's closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VehicleDataModel value1;
          value1 = COM_BRIROTIX_MODEL_DATA_VEHICLEDATAMODEL__JSONOBJECTMAPPER.parse(jsonParser);
          // Whatever the element mapper returns, null included, is added, so the list has one
          // entry per array element.
          collection1.add(value1);
        }
        instance.setData(collection1);
      } else {
        instance.setData(null);
      }
    }
  }

  @Override
  public void serialize(VehicleModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Read once into a local, so the null check and the loop see the same list.
    final List<VehicleDataModel> lslocaldata = object.getData();
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (VehicleDataModel element1 : lslocaldata) {
        // Null entries are dropped on output, so a list [v, null] is written as a one-element
        // array and reads back with size 1.
        if (element1 != null) {
          COM_BRIROTIX_MODEL_DATA_VEHICLEDATAMODEL__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
