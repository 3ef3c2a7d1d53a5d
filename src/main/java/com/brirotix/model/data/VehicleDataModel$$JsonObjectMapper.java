/*
 * Converts JSON objects to VehicleDataModel and back. Every key is a flat scalar read with
 * Jackson's getValueAs conversions, so no nested mapper is needed; unknown keys are ignored and
 * any nested value they hold is skipped by skipChildren. serialize omits null strings but always
 * writes defaultStatus.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class VehicleDataModel$$JsonObjectMapper extends JsonMapper<VehicleDataModel> {
  @Override
  public VehicleDataModel parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the type check, so for a non-object input it is discarded and
    // null is returned.
    VehicleDataModel instance = new VehicleDataModel();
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
  public void parseField(VehicleDataModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.setColor(jsonParser.getValueAsString(null));
    } else if ("defaultStatus".equals(fieldName)) {
      // true for JSON true, a nonzero integer or the string "true"; a missing key or anything else
      // leaves false.
      instance.setDefaultStatus(jsonParser.getValueAsBoolean());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("make".equals(fieldName)) {
      instance.setMake(jsonParser.getValueAsString(null));
    } else if ("number".equals(fieldName)) {
      // Read as text, so a numeric value such as 1234 is stored as "1234".
      instance.setNumber(jsonParser.getValueAsString(null));
    } else if ("photo".equals(fieldName)) {
      instance.setPhoto(jsonParser.getValueAsString(null));
    } else if ("seats".equals(fieldName)) {
      // seats is a string as well; a JSON 4 becomes "4", and an array or object value gives null.
      instance.setSeats(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VehicleDataModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getColor() != null) {
      jsonGenerator.writeStringField("color", object.getColor());
    }
    // Written even when the input lacked the key, as false.
    jsonGenerator.writeBooleanField("defaultStatus", object.getDefaultStatus());
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getMake() != null) {
      jsonGenerator.writeStringField("make", object.getMake());
    }
    if (object.getNumber() != null) {
      jsonGenerator.writeStringField("number", object.getNumber());
    }
    if (object.getPhoto() != null) {
      jsonGenerator.writeStringField("photo", object.getPhoto());
    }
    if (object.getSeats() != null) {
      jsonGenerator.writeStringField("seats", object.getSeats());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
