/*
 * Converts LoginModel to and from JSON with Jackson's streaming parser and generator. parse walks
 * the object one field at a time and hands each value to parseField, which stores token as text
 * and passes data to the shared UserData mapper. serialize writes back only the fields that are
 * not null.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.model.pojo.UserData;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class LoginModel$$JsonObjectMapper extends JsonMapper<LoginModel> {
  /**
   * Looked up once when the class loads and reused for every nested data object.
   */
  private static final JsonMapper<UserData> COM_BRIROTIX_MODEL_POJO_USERDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserData.class);

  @Override
  public LoginModel parse(JsonParser jsonParser) throws IOException {
    LoginModel instance = new LoginModel();
    // A fresh parser has no current token yet, so one step reaches the opening brace; a parser
    // already inside a larger document keeps its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and gives
    // null instead of an empty LoginModel.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over an object or array value that parseField left unread, such as an unknown field,
      // so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(COM_BRIROTIX_MODEL_POJO_USERDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("token".equals(fieldName)) {
      // Gives null for JSON null or a nested structure; a number such as 42 becomes "42".
      instance.setToken(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LoginModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller add these fields to an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      COM_BRIROTIX_MODEL_POJO_USERDATA__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getToken() != null) {
      jsonGenerator.writeStringField("token", object.getToken());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
