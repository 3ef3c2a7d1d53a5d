/*
 * Converts PrimaryRoutes objects to and from JSON through Jackson's streaming API, in
 * LoganSquare's mapper form. parse walks one object and passes each key to parseField, which fills
 * only _id and overviewPolyline; the values of other keys are skipped. serialize writes those two
 * keys when they are non-null.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Class that Logan Square uses to serialize and parse {@link PrimaryRoutes} objects.
 */
public final class PrimaryRoutes$$JsonObjectMapper extends JsonMapper<PrimaryRoutes> {

  @Override
  public PrimaryRoutes parse(JsonParser jsonParser) throws IOException {
    PrimaryRoutes instance = new PrimaryRoutes();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped, and the method returns null instead of an
    // empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content under keys that parseField ignored, keeping the loop on the object's
      // own keys.
      jsonParser.skipChildren();
    }
    return instance;
  }
  @Override
  public void parseField(PrimaryRoutes instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance.set_id(jsonParser.getValueAsString(null));
    } else if ("overviewPolyline".equals(fieldName)) {
      instance.setOverviewPolyline(jsonParser.getValueAsString(null));
    }
  }

  @Override
public void serialize(PrimaryRoutes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
        throws IOException {
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null either way.
    if (object.get_id() != null) {
        jsonGenerator.writeStringField("_id", object.get_id());
    }
    if (object.getOverviewPolyline() != null) {
        jsonGenerator.writeStringField("overviewPolyline", object.getOverviewPolyline());
    }
    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
    }
}
}
