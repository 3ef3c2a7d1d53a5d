/*
 * Converts RideSearchResponseData to and from JSON in the same streaming way. parse checks for an
 * opening object and loops over its keys, parseField fills one property per key, and serialize
 * writes the non-null properties back. Four keys, corporate, friends, level1 and others, hold
 * arrays that all go through one shared FriendsAbstract mapper. hotspotDetail is a single object
 * handed to its own mapper. Keys not listed are read past and dropped.
 */
package com.brirotix.rider.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brirotix.model.response.HotspotRiderResponse;
import com.brirotix.rider.model.pojo.FriendsAbstract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RideSearchResponseData$$JsonObjectMapper extends JsonMapper<RideSearchResponseData> {
  /**
   * One mapper instance serves all four list properties, since they share an element type.
   */
  private static final JsonMapper<FriendsAbstract> FRIENDS_ABSTRACT_MAPPER = LoganSquare.mapperFor(FriendsAbstract.class);
  private static final JsonMapper<HotspotRiderResponse> HOTSPOT_RIDER_RESPONSE_MAPPER = LoganSquare.mapperFor(HotspotRiderResponse.class);

  @Override
  public RideSearchResponseData parse(JsonParser jsonParser) throws IOException {
    RideSearchResponseData instance = new RideSearchResponseData();
    // Advances a parser that has not yet read anything. A parser handed over mid-stream by an
    // outer mapper already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example null, returns null rather than an empty
    // RideSearchResponseData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This is needed for unknown keys. If their value is an object or array, it is skipped whole
      // so the next nextToken lands on a field name or the closing brace. For values parseField
      // already consumed it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RideSearchResponseData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each list branch follows one pattern. A non-array value sets the property to null. Otherwise
    // the parser is advanced to each element in turn until END_ARRAY, and the element mapper
    // parses from there. Null elements stay in the list, so "friends":[null] yields a list of size
    // one.
    if ("corporate".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FriendsAbstract> collection1 = new ArrayList<FriendsAbstract>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FriendsAbstract item1 = FRIENDS_ABSTRACT_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setCorporate(collection1);
      }
      else {
        instance.setCorporate(null);
      }
      return;
    }
    else if ("friends".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FriendsAbstract> collection1 = new ArrayList<FriendsAbstract>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FriendsAbstract item1 = FRIENDS_ABSTRACT_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setFriends(collection1);
      }
      else {
        instance.setFriends(null);
      }
      return;
    }
    else if ("hotspotDetail".equals(fieldName)) {
      // hotspotDetail gets whatever the nested mapper returns for the value, with no array
      // handling.
      instance.setHotspotDetail(HOTSPOT_RIDER_RESPONSE_MAPPER.parse(jsonParser));
      return;
    }
    else if ("level1".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FriendsAbstract> collection1 = new ArrayList<FriendsAbstract>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FriendsAbstract item1 = FRIENDS_ABSTRACT_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setLevel1(collection1);
      }
      else {
        instance.setLevel1(null);
      }
      return;
    }
    else if ("others".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FriendsAbstract> collection1 = new ArrayList<FriendsAbstract>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FriendsAbstract item1 = FRIENDS_ABSTRACT_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setOthers(collection1);
      }
      else {
        instance.setOthers(null);
      }
      return;
    }
  }

  @Override
  public void serialize(RideSearchResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the key/value pairs are written, for a caller that manages the surrounding
    // braces itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in a fixed order, corporate, friends, hotspotDetail, level1, others,
    // whatever the input order was. A null property omits its key and an empty list writes [].
    // Null list entries are skipped, so [null, x] writes back as [x].
    List<FriendsAbstract> corporateList = object.getCorporate();
    if (corporateList != null) {
      jsonGenerator.writeFieldName("corporate");
      jsonGenerator.writeStartArray();
      for (FriendsAbstract friendsAbstract : corporateList) {
        if (friendsAbstract != null) {
            FRIENDS_ABSTRACT_MAPPER.serialize(friendsAbstract, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<FriendsAbstract> friendsList = object.getFriends();
    if (friendsList != null) {
      jsonGenerator.writeFieldName("friends");
      jsonGenerator.writeStartArray();
      for (FriendsAbstract friendsAbstract : friendsList) {
        if (friendsAbstract != null) {
            FRIENDS_ABSTRACT_MAPPER.serialize(friendsAbstract, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getHotspotDetail() != null) {
      jsonGenerator.writeFieldName("hotspotDetail");
      HOTSPOT_RIDER_RESPONSE_MAPPER.serialize(object.getHotspotDetail(), jsonGenerator, true);
    }
    List<FriendsAbstract> level1List = object.getLevel1();
    if (level1List != null) {
      jsonGenerator.writeFieldName("level1");
      jsonGenerator.writeStartArray();
      for (FriendsAbstract friendsAbstract : level1List) {
        if (friendsAbstract != null) {
            FRIENDS_ABSTRACT_MAPPER.serialize(friendsAbstract, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<FriendsAbstract> othersList = object.getOthers();
    if (othersList != null) {
      jsonGenerator.writeFieldName("others");
      jsonGenerator.writeStartArray();
      for (FriendsAbstract friendsAbstract : othersList) {
        if (friendsAbstract != null) {
            FRIENDS_ABSTRACT_MAPPER.serialize(friendsAbstract, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
