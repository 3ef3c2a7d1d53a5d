/*
 * Maps an upcoming drive's id and time strings between JSON and DataSyncUpcomingDrives. parse
 * moves to the object's opening brace, then for each key steps onto the value, lets parseField set
 * id or time, and skips any nested value so other keys pass through unread. serialize writes the
 * two keys, each only when it is non-null.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class DataSyncUpcomingDrives$$JsonObjectMapper extends JsonMapper<DataSyncUpcomingDrives> {
  @Override
  public DataSyncUpcomingDrives parse(JsonParser jsonParser) throws IOException {
    DataSyncUpcomingDrives instance = new DataSyncUpcomingDrives();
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
  public void parseField(DataSyncUpcomingDrives instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("time".equals(fieldName)) {
      // time is kept as the string the server sent; nothing here parses it as a date.
      instance.setTime(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataSyncUpcomingDrives object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so the output holds zero, one or
    // two keys.
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getTime() != null) {
      jsonGenerator.writeStringField("time", object.getTime());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
