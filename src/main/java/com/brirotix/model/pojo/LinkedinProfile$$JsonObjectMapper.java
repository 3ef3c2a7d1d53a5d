/*
 * Converts a LinkedIn profile to and from JSON. parse checks for an object and gives each key to
 * parseField, which reads the four text keys directly and hands "pictureUrls" and "positions" to
 * their own mappers, so nested objects and arrays are read in one pass over the stream; serialize
 * writes every set value back, nesting the two sub-objects with their own braces.
 */
package com.brirotix.model.pojo;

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
public final class LinkedinProfile$$JsonObjectMapper extends JsonMapper<LinkedinProfile> {
  /**
   * Both nested mappers are looked up once when the class loads and reused by every call.
   */
  private static final JsonMapper<LinkedinPositions> COM_BRIROTIX_MODEL_POJO_LINKEDINPOSITIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(LinkedinPositions.class);

  private static final JsonMapper<LinkedinPictureUrls> COM_BRIROTIX_MODEL_POJO_LINKEDINPICTUREURLS__JSONOBJECTMAPPER = LoganSquare.mapperFor(LinkedinPictureUrls.class);

  @Override
  public LinkedinProfile parse(JsonParser jsonParser) throws IOException {
    LinkedinProfile instance = new LinkedinProfile();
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
      // Reading a value may advance the parser through a whole nested object, so parseField must
      // leave it on that value's last token for the loop to continue at the next key.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LinkedinProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Text keys go through getValueAsString(null), so a numeric id such as 12345 is stored as
    // "12345" and JSON null as null.
    if ("emailAddress".equals(fieldName)) {
      instance.setEmailAddress(jsonParser.getValueAsString(null));
    } else if ("firstName".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("pictureUrls".equals(fieldName)) {
      // A value that is not an object, such as null, sets the field to null.
      instance.setPictureUrls(COM_BRIROTIX_MODEL_POJO_LINKEDINPICTUREURLS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("positions".equals(fieldName)) {
      instance.setPositions(COM_BRIROTIX_MODEL_POJO_LINKEDINPOSITIONS__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(LinkedinProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getEmailAddress() != null) {
      jsonGenerator.writeStringField("emailAddress", object.getEmailAddress());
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
    // Each nested object is written only when set, after its field name, with the nested mapper
    // writing the braces.
    if (object.getPictureUrls() != null) {
      jsonGenerator.writeFieldName("pictureUrls");
      COM_BRIROTIX_MODEL_POJO_LINKEDINPICTUREURLS__JSONOBJECTMAPPER.serialize(object.getPictureUrls(), jsonGenerator, true);
    }
    if (object.getPositions() != null) {
      jsonGenerator.writeFieldName("positions");
      COM_BRIROTIX_MODEL_POJO_LINKEDINPOSITIONS__JSONOBJECTMAPPER.serialize(object.getPositions(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
