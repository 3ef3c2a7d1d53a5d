/*
 * Reads and writes DriverProfileVehicle as a JSON object with Jackson's streaming API. parse
 * checks for an object and then loops over its keys, with parseField assigning each value to one
 * of three string properties. serialize writes those that are not null back out under the same
 * keys.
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
public final class DriverProfileVehicle$$JsonObjectMapper extends JsonMapper<DriverProfileVehicle> {
  @Override
  public DriverProfileVehicle parse(JsonParser jsonParser) throws IOException {
    DriverProfileVehicle instance = new DriverProfileVehicle();
    // A fresh parser has no current token, so advance once to reach the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, returns null, with an array skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value left unread, so the loop's next token is a key again.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DriverProfileVehicle instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every value is read as text, so a seats value of 4 is stored as "4". A JSON null, object or
    // array gives null, and unknown keys are ignored.
    if ("make".equals(fieldName)) {
      instance.setMake(jsonParser.getValueAsString(null));
    } else if ("number".equals(fieldName)) {
      instance.setNumber(jsonParser.getValueAsString(null));
    } else if ("seats".equals(fieldName)) {
      instance.setSeats(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DriverProfileVehicle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are not written, so parsing the output restores the same nulls.
    if (object.getMake() != null) {
      jsonGenerator.writeStringField("make", object.getMake());
    }
    if (object.getNumber() != null) {
      jsonGenerator.writeStringField("number", object.getNumber());
    }
    if (object.getSeats() != null) {
      jsonGenerator.writeStringField("seats", object.getSeats());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
