/*
 * Maps a route entry to and from JSON with five text fields and the boolean selected. parse steps
 * through the object, and parseField stores each recognised key through the matching setter and
 * ignores the others. serialize writes the text fields only when they are not null and always
 * writes selected.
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
public final class GetAllRoutesModelData$$JsonObjectMapper extends JsonMapper<GetAllRoutesModelData> {
  @Override
  public GetAllRoutesModelData parse(JsonParser jsonParser) throws IOException {
    GetAllRoutesModelData instance = new GetAllRoutesModelData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, returns null instead of an empty route.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField ignored, so the next round starts on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetAllRoutesModelData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fromDisplayName".equals(fieldName)) {
      instance.setFromDisplayName(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("routeVia".equals(fieldName)) {
      instance.setRouteVia(jsonParser.getValueAsString(null));
    } else if ("selected".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a nonzero integer or the text "true", and
      // false for null or anything else, so a missing or null selected reads as false.
      instance.setSelected(jsonParser.getValueAsBoolean());
    } else if ("toDisplayName".equals(fieldName)) {
      instance.setToDisplayName(jsonParser.getValueAsString(null));
    } else if ("wayPointsName".equals(fieldName)) {
      instance.setWayPointsName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GetAllRoutesModelData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFromDisplayName() != null) {
      jsonGenerator.writeStringField("fromDisplayName", object.getFromDisplayName());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getRouteVia() != null) {
      jsonGenerator.writeStringField("routeVia", object.getRouteVia());
    }
    // Always written; a route parsed without this key goes out as "selected":false.
    jsonGenerator.writeBooleanField("selected", object.isSelected());
    if (object.getToDisplayName() != null) {
      jsonGenerator.writeStringField("toDisplayName", object.getToDisplayName());
    }
    if (object.getWayPointsName() != null) {
      jsonGenerator.writeStringField("wayPointsName", object.getWayPointsName());
    }
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
