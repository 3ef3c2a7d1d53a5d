/*
 * Converts RideSearchResponseData to and from JSON, using the same keys and steps as the
 * OneHourData mapper. parse moves through one object and sends each key and value to parseField,
 * which sets the matching property. The driver, path and route values are passed on to the mappers
 * held in the static fields. serialize writes the properties back, leaving out null ones, so parse
 * can read its output.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brirotix.model.pojo.Driver;
import com.brirotix.model.pojo.Path;
import com.brirotix.model.pojo.Route;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RideSearchResponseData$$JsonObjectMapper extends JsonMapper<RideSearchResponseData> {
  /**
   * Fetched once when the class loads and used for every nested driver, route and path in both
   * directions.
   */
  private static final JsonMapper<Driver> DRIVER_JSON_MAPPER = LoganSquare.mapperFor(Driver.class);
  private static final JsonMapper<Route> ROUTE_JSON_MAPPER = LoganSquare.mapperFor(Route.class);
  private static final JsonMapper<Path> PATH_JSON_MAPPER = LoganSquare.mapperFor(Path.class);

  @Override
  public RideSearchResponseData parse(JsonParser jsonParser) throws IOException {
    RideSearchResponseData instance = new RideSearchResponseData();
    // Advances past the initial empty state of a fresh parser; nested calls already sit on the
    // value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a number or array, is skipped entirely and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Reads the key, steps onto its value, lets parseField consume it, then skipChildren skips any
    // object or array left unread, such as one under an unknown key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RideSearchResponseData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Scalars are stored as their text, so "__v": 3 becomes "3"; JSON null, objects and arrays
    // give null.
    if ("__v".equals(fieldName)) {
      instance.set__v(jsonParser.getValueAsString(null));
    } else if ("_id".equals(fieldName)) {
      instance.set_id(jsonParser.getValueAsString(null));
    } else if ("driver".equals(fieldName)) {
      instance.setDriver(DRIVER_JSON_MAPPER.parse(jsonParser));
    } else if ("isActive".equals(fieldName)) {
      // A missing key leaves the flag false; a present value counts as true only for true, a
      // non-zero integer or "true".
      instance.setIsActive(jsonParser.getValueAsBoolean());
    } else if ("isComplete".equals(fieldName)) {
      instance.setIsComplete(jsonParser.getValueAsBoolean());
    } else if ("path".equals(fieldName)) {
      instance.setPath(PATH_JSON_MAPPER.parse(jsonParser));
    } else if ("riders".equals(fieldName)) {
      // Anything but an array, JSON null included, sets riders to null. Each element is read as
      // text, so [7] gives ["7"] and a null element is kept as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.setRiders(collection1);
      } else {
        instance.setRiders(null);
      }
    } else if ("route".equals(fieldName)) {
      instance.setRoute(ROUTE_JSON_MAPPER.parse(jsonParser));
    } else if ("starts".equals(fieldName)) {
      instance.setStarts(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RideSearchResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every reference property is guarded, so null values produce no key in the output.
    if (object.get__v() != null) {
      jsonGenerator.writeStringField("__v", object.get__v());
    }
    if (object.get_id() != null) {
      jsonGenerator.writeStringField("_id", object.get_id());
    }
    if (object.getDriver() != null) {
      jsonGenerator.writeFieldName("driver");
      DRIVER_JSON_MAPPER.serialize(object.getDriver(), jsonGenerator, true);
    }
    // The primitive flags have no null state and are always written.
    jsonGenerator.writeBooleanField("isActive", object.getIsActive());
    jsonGenerator.writeBooleanField("isComplete", object.getIsComplete());
    if (object.getPath() != null) {
      jsonGenerator.writeFieldName("path");
      PATH_JSON_MAPPER.serialize(object.getPath(), jsonGenerator, true);
    }
    List<String> lista = object.getRiders();
    if (lista != null) {
      jsonGenerator.writeFieldName("riders");
      jsonGenerator.writeStartArray();
      for (String listItem : lista) {
        // Null riders are dropped on output, so a list with one null among two entries is written
        // with one.
        if (listItem != null) {
          jsonGenerator.writeString(listItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getRoute() != null) {
      jsonGenerator.writeFieldName("route");
      ROUTE_JSON_MAPPER.serialize(object.getRoute(), jsonGenerator, true);
    }
    if (object.getStarts() != null) {
      jsonGenerator.writeStringField("starts", object.getStarts());
    }
    // Matches the opening call, so the caller can write the fields into an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
