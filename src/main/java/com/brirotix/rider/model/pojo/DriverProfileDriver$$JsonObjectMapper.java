/*
 * Reads and writes DriverProfileDriver as a JSON object using Jackson's streaming parser and
 * generator. parse checks that the value is an object and then walks its keys, passing each value
 * to parseField. parseField sets one of five string properties by key name. serialize writes the
 * non-null properties back under the same key names. The key strings are the only link between the
 * two directions, so a key renamed on one side must be renamed on the other.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class DriverProfileDriver$$JsonObjectMapper extends JsonMapper<DriverProfileDriver> {
  @Override
  public DriverProfileDriver parse(JsonParser jsonParser) throws IOException {
    DriverProfileDriver instance = new DriverProfileDriver();
    // A parser that has not been advanced yet has no current token, so it steps once to reach the
    // first token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null, a string or an array, yields null.
    // skipChildren first moves past a whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An object or array value that parseField did not consume is skipped here, so the next
      // nextToken lands on the following key. Examples are an unknown key holding {...}, or
      // firstName given an array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DriverProfileDriver instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively, unknown keys are ignored, and a repeated key
    // overwrites the earlier value. getValueAsString gives text for strings, numbers and booleans,
    // so 12 becomes "12". It gives null for JSON null, objects and arrays.
    if ("firstName".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("profilePic".equals(fieldName)) {
      instance.setProfilePic(jsonParser.getValueAsString(null));
    } else if ("recommendations".equals(fieldName)) {
      instance.setRecommendations(jsonParser.getValueAsString(null));
    } else if ("rsId".equals(fieldName)) {
      instance.setRsId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DriverProfileDriver object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null property is left out rather than written as JSON null, so parsing the output leaves
    // it null again. An empty string is still written.
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("firstName", object.getFirstName());
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("lastName", object.getLastName());
    }
    if (object.getProfilePic() != null) {
      jsonGenerator.writeStringField("profilePic", object.getProfilePic());
    }
    if (object.getRecommendations() != null) {
      jsonGenerator.writeStringField("recommendations", object.getRecommendations());
    }
    if (object.getRsId() != null) {
      jsonGenerator.writeStringField("rsId", object.getRsId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
