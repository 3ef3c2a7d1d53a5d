/*
 * Maps a UserDetailsModel to and from a JSON object whose only known field, data, is a
 * UserDataModel handled by that type's own mapper. parse reads the field names in order, lets
 * parseField act on "data" and skips the rest. serialize wraps the nested object under "data" and
 * writes nothing for it when it is null.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.model.data.UserDataModel;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class UserDetailsModel$$JsonObjectMapper extends JsonMapper<UserDetailsModel> {
  /**
   * Static, so the lookup through LoganSquare happens once when the class loads, not once per
   * reply.
   */
  private static final JsonMapper<UserDataModel> COM_BRIROTIX_MODEL_DATA_USERDATAMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserDataModel.class);

  @Override
  public UserDetailsModel parse(JsonParser jsonParser) throws IOException {
    UserDetailsModel instance = new UserDetailsModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For input such as [] or null the value is skipped and null is returned, so callers must
    // check the result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past nested content that parseField left unread; for an object the nested mapper
      // already consumed, the parser is on its closing brace and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserDetailsModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(COM_BRIROTIX_MODEL_DATA_USERDATAMODEL__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(UserDetailsModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      COM_BRIROTIX_MODEL_DATA_USERDATAMODEL__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
