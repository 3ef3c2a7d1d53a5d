/*
 * Converts JSON objects to UserPersonalData and back; the only key, data, holds a nested object
 * that is handed to the UserPersonalDataModel mapper. Reading and writing nest: parseField passes
 * the parser, positioned on the inner object, to that mapper, and serialize writes the field name
 * and then lets that mapper write a full object.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class UserPersonalData$$JsonObjectMapper extends JsonMapper<UserPersonalData> {
  /**
   * Looked up once when this class is initialized and shared by every call.
   */
  private static final JsonMapper<UserPersonalDataModel> COM_BRIROTIX_MODEL_DATA_USERPERSONALDATAMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserPersonalDataModel.class);

  @Override
  public UserPersonalData parse(JsonParser jsonParser) throws IOException {
    UserPersonalData instance = new UserPersonalData();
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
  public void parseField(UserPersonalData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The inner parse reads up to the object's closing brace; a JSON null or any other
      // non-object makes it return null, so data becomes null.
      instance.setData(COM_BRIROTIX_MODEL_DATA_USERPERSONALDATAMODEL__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(UserPersonalData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      // true makes the inner mapper write its own braces after the field name.
      COM_BRIROTIX_MODEL_DATA_USERPERSONALDATAMODEL__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
