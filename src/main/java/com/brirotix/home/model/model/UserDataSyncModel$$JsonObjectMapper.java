/*
 * Converts between JSON and UserDataSyncModel with Jackson's streaming parser and generator. parse
 * walks the top-level object one field at a time and passes each value to parseField, which only
 * acts on "data" and hands it to the shared UserDataSyncData mapper. serialize writes that same
 * field back through the same mapper, so both directions use one nested format.
 */
package com.brirotix.home.model.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.home.model.data.UserDataSyncData;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class UserDataSyncModel$$JsonObjectMapper extends JsonMapper<UserDataSyncModel> {
  /**
   * Looked up once when the class loads and reused by both parseField and serialize.
   */
  private static final JsonMapper<UserDataSyncData> COM_BRIROTIX_HOME_MODEL_DATA_USERDATASYNCDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserDataSyncData.class);

  @Override
  public UserDataSyncModel parse(JsonParser jsonParser) throws IOException {
    UserDataSyncModel instance = new UserDataSyncModel();
    // A parser that hasn't been advanced yet has no current token, so it is moved onto the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value; skipChildren then jumps past any object or array
      // that parseField left unread, so unknown nested fields don't derail the loop.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserDataSyncModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(COM_BRIROTIX_HOME_MODEL_DATA_USERDATASYNCDATA__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(UserDataSyncModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null payload is left out, so an empty model serializes as {}.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      COM_BRIROTIX_HOME_MODEL_DATA_USERDATASYNCDATA__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
