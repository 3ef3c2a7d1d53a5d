/*
 * Reads and writes DriverSendLocationRequest as JSON with Jackson's streaming API. parse walks one
 * object and passes each value to parseField, which sets currentLocation as a list of Double,
 * rideId and rider, ignoring other keys. serialize writes currentLocation, rideId and rider in
 * that order and leaves out whatever is null.
 */
package com.brirotix.model.request;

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
public final class DriverSendLocationRequest$$JsonObjectMapper extends JsonMapper<DriverSendLocationRequest> {
  @Override
  public DriverSendLocationRequest parse(JsonParser jsonParser) throws IOException {
    DriverSendLocationRequest instance = new DriverSendLocationRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the loop stays on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DriverSendLocationRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("currentLocation".equals(fieldName)) {
      // A value that is not an array, such as null, falls through to the else branch and leaves
      // currentLocation null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Double> collection1 = new ArrayList<Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Double value1;
          // JSON null becomes a null entry; other elements go through getValueAsDouble, so
          // ["12.5", 3] gives [12.5, 3.0], and non-numeric text gives 0.0.
          value1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
          collection1.add(value1);
        }
        instance.setCurrentLocation(collection1);
      } else {
        instance.setCurrentLocation(null);
      }
    } else if ("rideId".equals(fieldName)) {
      instance.setRideId(jsonParser.getValueAsString(null));
    } else if ("rider".equals(fieldName)) {
      instance.setRider(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DriverSendLocationRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Braces are written only when writeStartAndEnd is true, so a caller can embed these fields in
    // an object it opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<Double> lslocalcurrentLocation = object.getCurrentLocation();
    if (lslocalcurrentLocation != null) {
      jsonGenerator.writeFieldName("currentLocation");
      jsonGenerator.writeStartArray();
      for (Double element1 : lslocalcurrentLocation) {
        // Null entries are dropped, so a list [12.5, null, 3.0] is written as [12.5,3.0].
        if (element1 != null) {
          jsonGenerator.writeNumber(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getRideId() != null) {
      jsonGenerator.writeStringField("rideId", object.getRideId());
    }
    if (object.getRider() != null) {
      jsonGenerator.writeStringField("rider", object.getRider());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
