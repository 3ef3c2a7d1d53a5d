/*
 * Converts between JSON and SearchUserResponseModel using the JsonMapper contract over a Jackson
 * streaming parser and generator. parse positions the parser and returns null when the value is
 * not an object. It then walks each field name, moves onto the value and passes it to parseField.
 * Only "data" is read, and the SearchUserData mapper parses it. Any other field is skipped.
 * serialize writes "data" only when it is set, and writeStartAndEnd decides whether the braces are
 * written here or by an enclosing writer.
 */
package com.brirotix.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.model.data.SearchUserData;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class SearchUserResponseModel$$JsonObjectMapper extends JsonMapper<SearchUserResponseModel> {
  /**
   * Looked up once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<SearchUserData> COM_BRIROTIX_MODEL_DATA_SEARCHUSERDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchUserData.class);

  @Override
  public SearchUserResponseModel parse(JsonParser jsonParser) throws IOException {
    SearchUserResponseModel instance = new SearchUserResponseModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar yields null; skipChildren moves past an array so the caller's
    // parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past an ignored object or array value; after "data" is parsed the parser already
      // sits on its END_OBJECT, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchUserResponseModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(COM_BRIROTIX_MODEL_DATA_SEARCHUSERDATA__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SearchUserResponseModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data is left out, so parsing the output gives back null data just as {} or
    // {"data":null} would.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      COM_BRIROTIX_MODEL_DATA_SEARCHUSERDATA__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
