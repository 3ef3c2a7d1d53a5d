/*
 * Converts one LinkedIn position to and from JSON. parse gives each key to parseField, which reads
 * the title as text and hands the company and location objects to the shared LinkedinNamed mapper;
 * serialize writes each set value back, nesting the two named objects with their own braces.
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
public final class LinkedinPosition$$JsonObjectMapper extends JsonMapper<LinkedinPosition> {
  /**
   * One mapper serves both company and location, since both keys hold the same shape; it is looked
   * up once when the class loads.
   */
  private static final JsonMapper<LinkedinNamed> COM_BRIROTIX_MODEL_POJO_LINKEDINNAMED__JSONOBJECTMAPPER = LoganSquare.mapperFor(LinkedinNamed.class);

  @Override
  public LinkedinPosition parse(JsonParser jsonParser) throws IOException {
    LinkedinPosition instance = new LinkedinPosition();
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
  public void parseField(LinkedinPosition instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("company".equals(fieldName)) {
      // The nested parse reads through the object's closing brace, so the loop's skipChildren does
      // nothing; a value that is not an object, such as null, sets company to null.
      instance.setCompany(COM_BRIROTIX_MODEL_POJO_LINKEDINNAMED__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("location".equals(fieldName)) {
      instance.setLocation(COM_BRIROTIX_MODEL_POJO_LINKEDINNAMED__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LinkedinPosition object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCompany() != null) {
      jsonGenerator.writeFieldName("company");
      // true makes the nested mapper write the braces, so the field name written just before gets
      // an object as its value.
      COM_BRIROTIX_MODEL_POJO_LINKEDINNAMED__JSONOBJECTMAPPER.serialize(object.getCompany(), jsonGenerator, true);
    }
    if (object.getLocation() != null) {
      jsonGenerator.writeFieldName("location");
      COM_BRIROTIX_MODEL_POJO_LINKEDINNAMED__JSONOBJECTMAPPER.serialize(object.getLocation(), jsonGenerator, true);
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
