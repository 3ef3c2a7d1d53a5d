/*
 * Reads and writes a DataSyncOffice by passing its fields to the mapper LoganSquare keeps for
 * Office, so an office here has exactly the keys Office has. parse handles the object framing
 * itself, returning null for a non-object, then forwards each key. serialize writes the braces
 * when asked and has the Office mapper fill in the fields between them.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.model.pojo.Office;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class DataSyncOffice$$JsonObjectMapper extends JsonMapper<DataSyncOffice> {
  /**
   * This is static, so the Office mapper is looked up once for the class rather than on each call.
   */
  private static final JsonMapper<Office> parentObjectMapper = LoganSquare.mapperFor(Office.class);

  @Override
  public DataSyncOffice parse(JsonParser jsonParser) throws IOException {
    DataSyncOffice instance = new DataSyncOffice();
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
  public void parseField(DataSyncOffice instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The DataSyncOffice can be handed over because it is an Office; all key handling lives in the
    // Office mapper.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(DataSyncOffice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false keeps the Office mapper from writing its own braces inside the ones written
    // here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
