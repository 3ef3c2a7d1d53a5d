/*
 * Maps a rider JSON object to DataSyncRider and back. Five string keys go straight to setters,
 * while office goes to the DataSyncOffice mapper, which in turn relies on Office. On writing, each
 * key appears only when its value is non-null, so a rider read from a reply with missing keys is
 * written back without them.
 */
package com.brirotix.home.model.pojo;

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
public final class DataSyncRider$$JsonObjectMapper extends JsonMapper<DataSyncRider> {
  /**
   * This is fetched once per class load and used both to parse and to write the nested office.
   */
  private static final JsonMapper<DataSyncOffice> COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCOFFICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncOffice.class);

  @Override
  public DataSyncRider parse(JsonParser jsonParser) throws IOException {
    DataSyncRider instance = new DataSyncRider();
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
  public void parseField(DataSyncRider instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("firstName".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or an object value, and the text of
      // other scalars, so an id sent as 42 is stored as "42".
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("mobile".equals(fieldName)) {
      instance.setMobile(jsonParser.getValueAsString(null));
    } else if ("office".equals(fieldName)) {
      // The nested parse starts on the office's opening brace and reads up to its closing brace,
      // so the skipChildren that follows has nothing left to skip; a JSON null gives a null
      // office.
      instance.setOffice(COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCOFFICE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("profilePic".equals(fieldName)) {
      instance.setProfilePic(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataSyncRider object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("firstName", object.getFirstName());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("lastName", object.getLastName());
    }
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    if (object.getOffice() != null) {
      jsonGenerator.writeFieldName("office");
      // Passing true lets the office mapper write its own braces, because only the field name has
      // been written here.
      COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCOFFICE__JSONOBJECTMAPPER.serialize(object.getOffice(), jsonGenerator, true);
    }
    if (object.getProfilePic() != null) {
      jsonGenerator.writeStringField("profilePic", object.getProfilePic());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
