/*
 * Reads and writes DriverProfileRide as a JSON object through Jackson's streaming parser and
 * generator. parse confirms the value is an object and then steps through its keys, giving each
 * value to parseField. parseField stores it in one of four string properties. serialize writes the
 * properties that are set, under the same keys, in a fixed order.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class DriverProfileRide$$JsonObjectMapper extends JsonMapper<DriverProfileRide> {
  @Override
  public DriverProfileRide parse(JsonParser jsonParser) throws IOException {
    DriverProfileRide instance = new DriverProfileRide();
    // With no current token the parser has not started yet, so move to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything other than an object, skipping a whole array first so an enclosing
    // parser can carry on after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value, lets parseField take it, and then skips the
    // value if it is an unread object or array. An example is a wayPoints value sent as a JSON
    // list, which getValueAsString leaves as null.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DriverProfileRide instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is on exact key text and unknown keys are ignored. Scalars are kept as text, so a
    // pickUpTime number such as 930 becomes "930".
    if ("pickUpLocation".equals(fieldName)) {
      instance.setPickUpLocation(jsonParser.getValueAsString(null));
    } else if ("pickUpTime".equals(fieldName)) {
      instance.setPickUpTime(jsonParser.getValueAsString(null));
    } else if ("via".equals(fieldName)) {
      instance.setVia(jsonParser.getValueAsString(null));
    } else if ("wayPoints".equals(fieldName)) {
      instance.setWayPoints(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DriverProfileRide object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unset properties are omitted rather than written as null, and an empty string is still
    // written.
    if (object.getPickUpLocation() != null) {
      jsonGenerator.writeStringField("pickUpLocation", object.getPickUpLocation());
    }
    if (object.getPickUpTime() != null) {
      jsonGenerator.writeStringField("pickUpTime", object.getPickUpTime());
    }
    if (object.getVia() != null) {
      jsonGenerator.writeStringField("via", object.getVia());
    }
    if (object.getWayPoints() != null) {
      jsonGenerator.writeStringField("wayPoints", object.getWayPoints());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
