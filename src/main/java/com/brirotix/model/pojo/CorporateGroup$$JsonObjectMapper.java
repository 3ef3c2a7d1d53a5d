/*
 * Converts JSON objects to CorporateGroup by reusing the AllFriends mapper for every key, since
 * CorporateGroup adds no fields. parse keeps its own object loop so that it creates a
 * CorporateGroup, and serialize opens and closes the object itself while the parent mapper writes
 * the fields inside it.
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
public final class CorporateGroup$$JsonObjectMapper extends JsonMapper<CorporateGroup> {
  /**
   * Obtained once at class initialization; parseField and serialize both go through it.
   */
  private static final JsonMapper<AllFriends> parentObjectMapper = LoganSquare.mapperFor(AllFriends.class);

  @Override
  public CorporateGroup parse(JsonParser jsonParser) throws IOException {
    CorporateGroup instance = new CorporateGroup();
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
  public void parseField(CorporateGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Passing a CorporateGroup where AllFriends is expected works because it is a subclass; the
    // same six keys are recognised.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(CorporateGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false stops the parent from writing a second pair of braces inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
