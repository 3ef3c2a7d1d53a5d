/*
 * Converts Route objects to and from JSON with Jackson's streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks one JSON object key by key and hands each value to
 * parseField, which matches the key against a fixed set of names and calls the matching Route
 * setter; keys it does not know are ignored. serialize writes the same keys back from the getters,
 * leaving out null strings and null lists but always writing isActive. The two directions share
 * nothing but the Route instance passed in.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Route$$JsonObjectMapper extends JsonMapper<Route> {

  @Override
  public Route parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token checks, so input that is not an object discards it
    // and returns null rather than an empty Route.
    Route object = new Route();
    // A freshly created parser has no current token yet, and stepping once puts it on the first
    // token; a parser already positioned inside a larger document is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level array or scalar is skipped in full and yields null; for an array, skipChildren
    // moves past its matching END_ARRAY so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the name is read, the parser steps onto the value,
    // and parseField consumes it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not read, such as
      // an unknown key whose value is {...}, this skips to the matching end so the next nextToken
      // lands on the following key; after scalars or fully read arrays it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Route object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared case-sensitively. getValueAsString(null) turns numbers and booleans into
    // text and gives null for JSON null or for an object or array value.
    if ("__v".equals(fieldName)) {
      object.set__v(jsonParser.getValueAsString(null));
    } else if ("_id".equals(fieldName)) {
      object.set_id(jsonParser.getValueAsString(null));
    } else if ("created".equals(fieldName)) {
      object.setCreated(jsonParser.getValueAsString(null));
    } else if ("from".equals(fieldName)) {
      // Any non-array value, including JSON null or a single number, sets from to null rather than
      // to an empty list. Inside the array, JSON null entries stay null and other values go
      // through getValueAsDouble, so [1.5, null, 3] becomes [1.5, null, 3.0].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Double> collection1 = new ArrayList<Double>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              Double item1;
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  item1 = null;
              } else {
                  item1 = jsonParser.getValueAsDouble();
              }
              collection1.add(item1);
          }
          object.setFrom(collection1);
      } else {
          object.setFrom(null);
      }
    } else if ("fromAt".equals(fieldName)) {
      object.setFromAt(jsonParser.getValueAsString(null));
    } else if ("fromDisplayName".equals(fieldName)) {
      object.setFromDisplayName(jsonParser.getValueAsString(null));
    } else if ("fromName".equals(fieldName)) {
      object.setFromName(jsonParser.getValueAsString(null));
    } else if ("isActive".equals(fieldName)) {
      // getValueAsBoolean gives false for values it cannot read as a boolean, and a missing key
      // leaves the field at false too, so the two cases cannot be told apart after parsing.
      object.setIsActive(jsonParser.getValueAsBoolean());
    } else if ("overviewPolyline".equals(fieldName)) {
      object.setOverviewPolyline(jsonParser.getValueAsString(null));
    } else if ("routeVia".equals(fieldName)) {
      object.setRouteVia(jsonParser.getValueAsString(null));
    } else if ("to".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Double> collection2 = new ArrayList<Double>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              collection2.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsDouble());
          }
          object.setTo(collection2);
      } else {
          object.setTo(null);
      }
    } else if ("toAt".equals(fieldName)) {
      object.setToAt(jsonParser.getValueAsString(null));
    } else if ("toDisplayName".equals(fieldName)) {
      object.setToDisplayName(jsonParser.getValueAsString(null));
    } else if ("toName".equals(fieldName)) {
      object.setToName(jsonParser.getValueAsString(null));
    } else if ("user".equals(fieldName)) {
      object.setUser(jsonParser.getValueAsString(null));
    } else if ("wayPoints".equals(fieldName)) {
      // Each inner array becomes its own list of Doubles, and an inner element that is not an
      // array, such as null, is stored as a null list, so [[1,2],null] yields two entries, the
      // second null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<List<Double>> collection3 = new ArrayList<List<Double>>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              java.util.List<Double> collection4;
              if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                  collection4 = new ArrayList<Double>();
                  while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                      collection4.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsDouble());
                  }
              } else {
                  collection4 = null;
              }
              collection3.add(collection4);
          }
          object.setWayPoints(collection3);
      } else {
          object.setWayPoints(null);
      }
    } else if ("wayPointsName".equals(fieldName)) {
      object.setWayPointsName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Route object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, letting a caller place them inside an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is omitted entirely rather than written as JSON null, so parsing the output
    // leaves that field null again.
    if (object.get__v() != null) {
      jsonGenerator.writeStringField("__v", object.get__v());
    }
    if (object.get_id() != null) {
      jsonGenerator.writeStringField("_id", object.get_id());
    }
    if (object.getCreated() != null) {
      jsonGenerator.writeStringField("created", object.getCreated());
    }
    java.util.List<Double> lclist1 = object.getFrom();
    if (lclist1 != null) {
      jsonGenerator.writeFieldName("from");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list [1.0, null, 2.0] is written as [1.0,2.0] and reads
      // back with two entries instead of three.
      for (Double lcitem1 : lclist1) {
          if (lcitem1 != null) {
              jsonGenerator.writeNumber(lcitem1);
          }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getFromAt() != null) {
      jsonGenerator.writeStringField("fromAt", object.getFromAt());
    }
    if (object.getFromDisplayName() != null) {
      jsonGenerator.writeStringField("fromDisplayName", object.getFromDisplayName());
    }
    if (object.getFromName() != null) {
      jsonGenerator.writeStringField("fromName", object.getFromName());
    }
    // The primitive isActive has no null state, so it is written on every call, as false when
    // never set.
    jsonGenerator.writeBooleanField("isActive", object.getIsActive());
    if (object.getOverviewPolyline() != null) {
      jsonGenerator.writeStringField("overviewPolyline", object.getOverviewPolyline());
    }
    if (object.getRouteVia() != null) {
      jsonGenerator.writeStringField("routeVia", object.getRouteVia());
    }
    java.util.List<Double> lclist2 = object.getTo();
    if (lclist2 != null) {
      jsonGenerator.writeFieldName("to");
      jsonGenerator.writeStartArray();
      for (Double lcitem2 : lclist2) {
          if (lcitem2 != null) {
              jsonGenerator.writeNumber(lcitem2);
          }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getToAt() != null) {
      jsonGenerator.writeStringField("toAt", object.getToAt());
    }
    if (object.getToDisplayName() != null) {
      jsonGenerator.writeStringField("toDisplayName", object.getToDisplayName());
    }
    if (object.getToName() != null) {
      jsonGenerator.writeStringField("toName", object.getToName());
    }
    if (object.getUser() != null) {
      jsonGenerator.writeStringField("user", object.getUser());
    }
    // Null inner lists are dropped and nulls inside each inner list are skipped, so
    // [[1.0,null],null,[2.0]] is written as [[1.0],[2.0]].
    java.util.List<List<Double>> lclist3 = object.getWayPoints();
    if (lclist3 != null) {
      jsonGenerator.writeFieldName("wayPoints");
      jsonGenerator.writeStartArray();
      for (List<Double> lcitem3 : lclist3) {
          if (lcitem3 != null) {

      java.util.List<Double> lclist4 = lcitem3;
        if (lclist4 != null) {
          jsonGenerator.writeStartArray();
          for (Double lcitem4 : lclist4) {
              if (lcitem4 != null) {
                  jsonGenerator.writeNumber(lcitem4);
              }
          }
          jsonGenerator.writeEndArray();
        }
      }}
      jsonGenerator.writeEndArray();
    }

    if (object.getWayPointsName() != null) {
      jsonGenerator.writeStringField("wayPointsName", object.getWayPointsName());
    }
    // Closes the object only when this call opened it, keeping start and end paired.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
