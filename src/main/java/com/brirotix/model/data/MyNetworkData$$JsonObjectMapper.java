/*
 * Reads and writes MyNetworkData as JSON with Jackson's streaming API under LoganSquare's
 * JsonMapper contract. parse loops over the object's keys and passes each to parseField.
 * parseField turns the four recognised keys into lists, and each element is built by the mapper
 * for its type. serialize emits all, corporateGroup, myFriends and pendingRequest in that order,
 * each as an array, and skips any list that is null.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brirotix.model.pojo.AllFriends;
import com.brirotix.model.pojo.CorporateGroup;
import com.brirotix.model.pojo.MyFriends;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyNetworkData$$JsonObjectMapper extends JsonMapper<MyNetworkData> {
  /**
   * Each mapper is resolved once and shared; "all" and "pendingRequest" both use the AllFriends
   * mapper.
   */
  private static final JsonMapper<AllFriends> ALL_FRIENDS_MAPPER = LoganSquare.mapperFor(AllFriends.class);
  private static final JsonMapper<CorporateGroup> CORPORATE_GROUP_MAPPER = LoganSquare.mapperFor(CorporateGroup.class);
  private static final JsonMapper<MyFriends> MY_FRIENDS_MAPPER = LoganSquare.mapperFor(MyFriends.class);

  @Override
  public MyNetworkData parse(JsonParser jsonParser) throws IOException {
    MyNetworkData instance = new MyNetworkData();
    // A parser that has not been advanced yet has no current token, so this moves it onto the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example null, returns null. skipChildren passes over a
    // whole array so the caller's parser position stays valid.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This moves from the key onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips object or array values of keys that parseField did not handle. It is a no-op
      // after a handled list, because the parser then rests on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyNetworkData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("all".equals(fieldName)) {
      // Any value other than an array, such as null or a string, sets the list to null. Otherwise
      // every element is parsed and added, including any null the nested mapper returns.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AllFriends> collection1 = new ArrayList<AllFriends>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AllFriends item1;
          item1 = ALL_FRIENDS_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // A present but empty array yields an empty list rather than null.
        instance.setAll(collection1);
      } else {
        instance.setAll(null);
      }
    } else if ("corporateGroup".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CorporateGroup> collection2 = new ArrayList<CorporateGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CorporateGroup item2;
          item2 = CORPORATE_GROUP_MAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.setCorporateGroup(collection2);
      } else {
        instance.setCorporateGroup(null);
      }
    } else if ("myFriends".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyFriends> collection3 = new ArrayList<MyFriends>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyFriends item3;
          item3 = MY_FRIENDS_MAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.setMyFriends(collection3);
      } else {
        instance.setMyFriends(null);
      }
    } else if ("pendingRequest".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AllFriends> collection4 = new ArrayList<AllFriends>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AllFriends item4;
          item4 = ALL_FRIENDS_MAPPER.parse(jsonParser);
          collection4.add(item4);
        }
        instance.setPendingRequest(collection4);
      } else {
        instance.setPendingRequest(null);
      }
    }
  }

  @Override
  public void serialize(MyNetworkData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object the caller has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AllFriends> lList1 = object.getAll();
    // A null list is left out; an empty list is written as [].
    if (lList1 != null) {
      jsonGenerator.writeFieldName("all");
      jsonGenerator.writeStartArray();

      for (AllFriends lStr1 : lList1) {
        // A null entry is not written, so a list of three with one null is written as two.
        if (lStr1 != null) {
          ALL_FRIENDS_MAPPER.serialize(lStr1, jsonGenerator, true);}
      }

      jsonGenerator.writeEndArray();
    }

    List<CorporateGroup> lList2 = object.getCorporateGroup();
    if (lList2 != null) {
      jsonGenerator.writeFieldName("corporateGroup");
      jsonGenerator.writeStartArray();

      for (CorporateGroup lStr2 : lList2) {
        if (lStr2 != null) {
          CORPORATE_GROUP_MAPPER.serialize(lStr2, jsonGenerator, true);}
      }

      jsonGenerator.writeEndArray();
    }

    List<MyFriends> lList3 = object.getMyFriends();
    if (lList3 != null) {
      jsonGenerator.writeFieldName("myFriends");
      jsonGenerator.writeStartArray();

      for (MyFriends lStr3 : lList3) {
        if (lStr3 != null) {
          MY_FRIENDS_MAPPER.serialize(lStr3, jsonGenerator, true);}
      }

      jsonGenerator.writeEndArray();
    }

    List<AllFriends> lList4 = object.getPendingRequest();
    if (lList4 != null) {
      jsonGenerator.writeFieldName("pendingRequest");
      jsonGenerator.writeStartArray();

      for (AllFriends lStr4 : lList4) {
        if (lStr4 != null) {
          ALL_FRIENDS_MAPPER.serialize(lStr4, jsonGenerator, true);}
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
