/*
 * Converts DataSyncWaitingRide objects to and from JSON for LoganSquare using Jackson's streaming
 * API. parse walks one JSON object and passes each key and value to parseField. parseField sets
 * scalar fields directly and hands driver, route, vehicle and each riders element to the mapper
 * for that type. serialize writes the non-null fields back in the same key order, wrapped in its
 * own braces only when asked.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataSyncWaitingRide$$JsonObjectMapper extends JsonMapper<DataSyncWaitingRide> {
  /**
   * Looked up once when the class loads and reused by every call.
   */
  private static final JsonMapper<DataSyncDriver> COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCDRIVER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncDriver.class);
  private static final JsonMapper<DataSyncRoute> COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCROUTE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncRoute.class);
  private static final JsonMapper<DataSyncRiders> COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCRIDERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncRiders.class);
  private static final JsonMapper<DataSyncVehicle> COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCVEHICLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncVehicle.class);

  @Override 
  public DataSyncWaitingRide parse(JsonParser jsonParser) throws IOException {
    DataSyncWaitingRide instance = new DataSyncWaitingRide();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null, not an empty ride, when the value is not an object. skipChildren steps over an
    // array so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as one under an unknown
      // key, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(DataSyncWaitingRide instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("driver".equals(fieldName)) {
      instance.setDriver(COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCDRIVER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("isComplete".equals(fieldName)) {
      // Kept as text. getValueAsString turns a JSON true into "true" and a number into its digits,
      // and serialize later writes the value back as a quoted string, so true comes out as "true".
      instance.setIsComplete(jsonParser.getValueAsString(null));
    } else if ("riders".equals(fieldName)) {
      // A non-array value, including JSON null, leaves riders null. Elements that are not objects
      // become null entries in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataSyncRiders> collection1 = new ArrayList<DataSyncRiders>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataSyncRiders item1;
          item1 = COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCRIDERS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setRiders(collection1);
      } else {
        instance.setRiders(null);
      }
    } else if ("route".equals(fieldName)) {
      instance.setRoute(COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCROUTE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("time".equals(fieldName)) {
      instance.setTime(jsonParser.getValueAsString(null));
    } else if ("vehicle".equals(fieldName)) {
      instance.setVehicle(COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCVEHICLE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override 
  public void serialize(DataSyncWaitingRide object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is left out when it is null.
    if (object.getDriver() != null) {
      jsonGenerator.writeFieldName("driver");
      COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCDRIVER__JSONOBJECTMAPPER.serialize(object.getDriver(), jsonGenerator, true);
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getIsComplete() != null) {
      jsonGenerator.writeStringField("isComplete", object.getIsComplete());
    }

    java.util.List<DataSyncRiders> lista = object.getRiders();
    if (lista != null) {
      jsonGenerator.writeFieldName("riders");
      jsonGenerator.writeStartArray();

      for (DataSyncRiders dataSyncRiders : lista) {
        // Null riders are skipped, so a list containing nulls is written shorter than it is.
        if (dataSyncRiders != null) {
          COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCRIDERS__JSONOBJECTMAPPER.serialize(dataSyncRiders, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.getRoute() != null) {
      jsonGenerator.writeFieldName("route");
      COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCROUTE__JSONOBJECTMAPPER.serialize(object.getRoute(), jsonGenerator, true);
    }
    if (object.getTime() != null) {
      jsonGenerator.writeStringField("time", object.getTime());
    }
    if (object.getVehicle() != null) {
      jsonGenerator.writeFieldName("vehicle");
      COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCVEHICLE__JSONOBJECTMAPPER.serialize(object.getVehicle(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
