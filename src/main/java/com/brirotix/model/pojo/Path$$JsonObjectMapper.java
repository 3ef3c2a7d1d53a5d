/*
 * Converts Path objects to and from JSON using Jackson's streaming parser and generator, in the
 * mapper form LoganSquare expects. parse walks one JSON object token by token and hands each key
 * to parseField with the parser already on that key's value. parseField copies recognised keys
 * into setters, and parse then skips any nested content that was left unread, so unknown keys are
 * passed over. serialize reads the same getters and writes a key only when its value is non-null,
 * so absent keys stay absent. The from and to keys are flat number arrays, wayPoints is an array
 * of number arrays, and all other keys are strings.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that Logan Square uses to serialize and parse {@link Path} objects.
 */
public final class Path$$JsonObjectMapper extends JsonMapper<Path> {

  @Override
  public Path parse(JsonParser jsonParser) throws IOException {
    Path instance = new Path();
    // A fresh parser has no current token yet, so it is advanced once onto the first token; a
    // parser already positioned by a caller is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped in full and
    // yields null rather than an empty Path.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField sees the value token and not the
      // name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past a nested object or array that parseField ignored; after a value parseField
      // consumed, the current token is a scalar or an end token, so this does nothing and the loop
      // reads the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }
  @Override
  public void parseField(Path instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("from".equals(fieldName)) {
        // Only an array produces a list, and a JSON null or other scalar sets from to null. Null
        // entries are kept as null elements, and other values go through getValueAsDouble, so the
        // string "1.5" becomes 1.5 and non-numeric text becomes 0.0.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<Double> collection1 = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Double item1;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    item1 = null;
                } else {
                    item1 = jsonParser.getValueAsDouble();
                }
                collection1.add(item1);
            }
            instance.setFrom(collection1);
        } else {
            instance.setFrom(null);
        }
    } else if ("fromDisplayName".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings and other scalars, and returns null for
      // JSON null, objects and arrays.
      instance.setFromDisplayName(jsonParser.getValueAsString(null));
    } else if ("fromName".equals(fieldName)) {
      instance.setFromName(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("overviewPolyline".equals(fieldName)) {
      instance.setOverviewPolyline(jsonParser.getValueAsString(null));
    } else if ("routeVia".equals(fieldName)) {
      instance.setRouteVia(jsonParser.getValueAsString(null));
    } else if ("to".equals(fieldName)) {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            List<Double> collection2 = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                Double item2;
                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    item2 = null;
                } else {
                    item2 = jsonParser.getValueAsDouble();
                }
                collection2.add(item2);
            }
            instance.setTo(collection2);
        } else {
            instance.setTo(null);
        }
    } else if ("toDisplayName".equals(fieldName)) {
      instance.setToDisplayName(jsonParser.getValueAsString(null));
    } else if ("toName".equals(fieldName)) {
      instance.setToName(jsonParser.getValueAsString(null));
    } else if ("wayPoints".equals(fieldName)) {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            // Reads two levels deep: each inner array becomes one list of doubles, and an inner
            // null is stored as a null entry, so [[1,2],null] gives two entries, the second null.
            List<List<Double>> collection3 = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                List<Double> wayPoint;
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    List<Double> wayPointCollection = new ArrayList<>();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        Double item3;
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item3 = null;
                        } else {
                            item3 = jsonParser.getValueAsDouble();
                        }
                        wayPointCollection.add(item3);
                    }
                    wayPoint = wayPointCollection;
                } else {
                    wayPoint = null;
                }
                collection3.add(wayPoint);
            }
            instance.setWayPoints(collection3);
        } else {
            instance.setWayPoints(null);
        }
    } else if ("wayPointsName".equals(fieldName)) {
      instance.setWayPointsName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Path object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object, and only the fields are
    // written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
      List<Double> lfrom = object.getFrom();
      if (lfrom != null) {
          jsonGenerator.writeFieldName("from");
          jsonGenerator.writeStartArray();
          // Null elements are left out of the output array, so the list [1.0, null, 2.0] is
          // written as [1.0,2.0].
          for (Double lfromValue : lfrom) {
              if (lfromValue != null) {
                  jsonGenerator.writeNumber(lfromValue.doubleValue());
              }
          }
          jsonGenerator.writeEndArray();
      }
      if (object.getFromDisplayName() != null) {
          jsonGenerator.writeStringField("fromDisplayName", object.getFromDisplayName());
      }
      if (object.getFromName() != null) {
          jsonGenerator.writeStringField("fromName", object.getFromName());
      }
      if (object.getId() != null) {
          jsonGenerator.writeStringField("id", object.getId());
      }
      if (object.getOverviewPolyline() != null) {
          jsonGenerator.writeStringField("overviewPolyline", object.getOverviewPolyline());
      }
      if (object.getRouteVia() != null) {
          jsonGenerator.writeStringField("routeVia", object.getRouteVia());
      }
      List<Double> lto = object.getTo();
      if (lto != null) {
          jsonGenerator.writeFieldName("to");
          jsonGenerator.writeStartArray();
          for (Double ltoValue : lto) {
              if (ltoValue != null) {
                  jsonGenerator.writeNumber(ltoValue.doubleValue());
              }
          }
          jsonGenerator.writeEndArray();
      }
      if (object.getToDisplayName() != null) {
          jsonGenerator.writeStringField("toDisplayName", object.getToDisplayName());
      }
      if (object.getToName() != null) {
          jsonGenerator.writeStringField("toName", object.getToName());
      }
      List<List<Double>> lwayPoints = object.getWayPoints();
      if (lwayPoints != null) {
          jsonGenerator.writeFieldName("wayPoints");
          jsonGenerator.writeStartArray();
          // A null inner list is omitted entirely, and null numbers inside an inner list are
          // omitted too, in the same way that from and to are written.
          for (List<Double> lwayPointsValue : lwayPoints) {
              if (lwayPointsValue != null) {
                  List<Double> wayPoint = lwayPointsValue;
                  if (wayPoint != null) {
                      jsonGenerator.writeStartArray();
                      for (Double coordinate : wayPoint) {
                          if (coordinate != null) {
                              jsonGenerator.writeNumber(coordinate.doubleValue());
                          }
                      }
                      jsonGenerator.writeEndArray();
                  }
              }
          }
          jsonGenerator.writeEndArray();
      }
      if (object.getWayPointsName() != null) {
          jsonGenerator.writeStringField("wayPointsName", object.getWayPointsName());
      }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
