/*
 * Converts SecondaryRoutes objects to and from JSON for LoganSquare, reading and writing only the
 * _id and overviewPolyline keys. parse loops over an object's keys, passing each to parseField and
 * skipping any nested value left unread, so other keys are ignored; serialize omits either field
 * when it is null.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SecondaryRoutes$$JsonObjectMapper extends JsonMapper<SecondaryRoutes> {

  @Override
  public SecondaryRoutes parse(JsonParser jsonParser) throws IOException {
    SecondaryRoutes object = new SecondaryRoutes();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null after its contents are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SecondaryRoutes object, String fieldName, JsonParser jsonParser) throws IOException {
    // A JSON null, object or array value here sets the field to null, since getValueAsString falls
    // back to its null default.
    if ("_id".equals(fieldName)) {
      object.set_id(jsonParser.getValueAsString(null));
    } else if ("overviewPolyline".equals(fieldName)) {
      object.setOverviewPolyline(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SecondaryRoutes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.get_id() != null) {
      jsonGenerator.writeStringField("_id", object.get_id());
    }
    if (object.getOverviewPolyline() != null) {
      jsonGenerator.writeStringField("overviewPolyline", object.getOverviewPolyline());
    }
    // Pairs with the opening check, so a false flag writes bare fields into an object the caller
    // has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
