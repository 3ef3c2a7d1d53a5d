/*
 * Converts LevelOneFriendsResponseData, a wrapper around a list of LevelOneFriends, to and from
 * JSON. parse walks the outer object, and parseField builds an ArrayList from a "data" array by
 * handing each element to the LevelOneFriends mapper. serialize opens an array under "data" and
 * writes each non-null entry through the same mapper.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.model.pojo.LevelOneFriends;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unsafe,unchecked")
public final class LevelOneFriendsResponseData$$JsonObjectMapper extends JsonMapper<LevelOneFriendsResponseData> {
  /**
   * One element mapper, fetched once from LoganSquare and used in both directions.
   */
  private static final JsonMapper<LevelOneFriends> COM_BRIROTIX_MODEL_POJO_LEVELONEFRIENDS__JSONOBJECTMAPPER = LoganSquare.mapperFor(LevelOneFriends.class);

  @Override
  public LevelOneFriendsResponseData parse(JsonParser jsonParser) throws IOException {
    LevelOneFriendsResponseData instance = new LevelOneFriendsResponseData();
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
  public void parseField(LevelOneFriendsResponseData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A "data" value that is not an array, such as null or an object, sets data to null; only an
      // array, even [], gives a list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LevelOneFriends> collection1 = new ArrayList<LevelOneFriends>();
        // The loop stops at the array's closing bracket; each round starts on one element, which
        // the element mapper reads to its end.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LevelOneFriends value1;
          value1 = COM_BRIROTIX_MODEL_POJO_LEVELONEFRIENDS__JSONOBJECTMAPPER.parse(jsonParser);
          // The element mapper's result is added as is, null included, so list positions match
          // array positions.
          collection1.add(value1);
        }
        instance.setData(collection1);
      } else {
        instance.setData(null);
      }
    }
  }

  @Override
  public void serialize(LevelOneFriendsResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Local copy so the null check and the loop use the same list reference.
    final List<LevelOneFriends> lslocaldata = object.getData();
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (LevelOneFriends element1 : lslocaldata) {
        // Null entries are skipped when writing, so a list of three with one null is written as a
        // two-element array.
        if (element1 != null) {
          COM_BRIROTIX_MODEL_POJO_LEVELONEFRIENDS__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
