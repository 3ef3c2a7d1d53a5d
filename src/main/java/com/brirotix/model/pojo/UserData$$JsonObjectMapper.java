/*
 * Converts JSON to and from UserData with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands each value
 * to parseField, which sets the matching property. Nested Lar, Office and route values are
 * delegated to mappers looked up once and kept in static fields. serialize writes the properties
 * back in the same key order, omitting null references but always writing the two booleans.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class UserData$$JsonObjectMapper extends JsonMapper<UserData> {
  /**
   * One Lar mapper and one Office mapper each serve two properties: lar and secondaryLAR, and
   * office and secondaryOffice.
   */
  private static final JsonMapper<Office> officeMapper = LoganSquare.mapperFor(Office.class);
  private static final JsonMapper<SecondaryRoutes> secondaryRoutesMapper = LoganSquare.mapperFor(SecondaryRoutes.class);
  private static final JsonMapper<Lar> larMapper = LoganSquare.mapperFor(Lar.class);
  private static final JsonMapper<PrimaryRoutes> primaryRoutesMapper = LoganSquare.mapperFor(PrimaryRoutes.class);

  @Override
  public UserData parse(JsonParser jsonParser) throws IOException {
    com.brirotix.model.pojo.UserData instance = new com.brirotix.model.pojo.UserData();
    // A fresh parser has no current token yet, so it is advanced once. parse then works both at
    // the start of a document and when a caller has already positioned the parser on the value's
    // first token, as nested mapper calls do.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or a string, is skipped whole and
    // yields null instead of an empty UserData.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a key, moves to its value and lets parseField consume it. skipChildren
    // then discards the contents of an unconsumed object or array, as for an unknown key whose
    // value is {...}, so the next pass starts at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.brirotix.model.pojo.UserData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively. Unknown keys fall through with no effect. For
    // string properties a JSON null is stored as null.
    if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("firstName".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("lar".equals(fieldName)) {
      instance.setLar(larMapper.parse(jsonParser));
    } else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("mobile".equals(fieldName)) {
      instance.setMobile(jsonParser.getValueAsString(null));
    } else if ("mobileIsVerified".equals(fieldName)) {
      // getValueAsBoolean gives false for JSON null and for values Jackson cannot read as a
      // boolean.
      instance.setMobileIsVerified(jsonParser.getValueAsBoolean());
    } else if ("office".equals(fieldName)) {
      instance.setOffice(officeMapper.parse(jsonParser));
    } else if ("officeIsAdded".equals(fieldName)) {
      instance.setOfficeIsAdded(jsonParser.getValueAsBoolean());
    } else if ("paymentTo".equals(fieldName)) {
      instance.setPaymentTo(jsonParser.getValueAsString(null));
    } else if ("primaryRoutes".equals(fieldName)) {
      // A non-array value, including null, sets the list to null. Inside the array, each element
      // mapper starts at the element's first token, and its result is added even when that result
      // is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PrimaryRoutes> collection1 = new ArrayList<PrimaryRoutes>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PrimaryRoutes object1 = primaryRoutesMapper.parse(jsonParser);
          collection1.add(object1);
        }
        instance.setPrimaryRoutes(collection1);
      } else {
        instance.setPrimaryRoutes(null);
      }
    } else if ("profilePic".equals(fieldName)) {
      instance.setProfilePic(jsonParser.getValueAsString(null));
    } else if ("recommendations".equals(fieldName)) {
      instance.setRecommendations(jsonParser.getValueAsString(null));
    } else if ("rsId".equals(fieldName)) {
      instance.setRsId(jsonParser.getValueAsString(null));
    } else if ("secondaryLAR".equals(fieldName)) {
      instance.setSecondaryLAR(larMapper.parse(jsonParser));
    } else if ("secondaryOffice".equals(fieldName)) {
      instance.setSecondaryOffice(officeMapper.parse(jsonParser));
    } else if ("secondaryRoutes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SecondaryRoutes> collection = new ArrayList<SecondaryRoutes>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SecondaryRoutes object = secondaryRoutesMapper.parse(jsonParser);
          collection.add(object);
        }
        instance.setSecondaryRoutes(collection);
      } else {
        instance.setSecondaryRoutes(null);
      }
    }
  }

  @Override
  public void serialize(com.brirotix.model.pojo.UserData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and nested objects are left out, not written as JSON null. Parsing that output
    // leaves those properties at their defaults.
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("firstName", object.getFirstName());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLar() != null) {
      jsonGenerator.writeFieldName("lar");
      larMapper.serialize(object.getLar(), jsonGenerator, true);
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("lastName", object.getLastName());
    }
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    // Booleans are primitives, so they are always written, as false if never set.
    jsonGenerator.writeBooleanField("mobileIsVerified", object.getMobileIsVerified());
    if (object.getOffice() != null) {
      jsonGenerator.writeFieldName("office");
      officeMapper.serialize(object.getOffice(), jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("officeIsAdded", object.getOfficeIsAdded());
    if (object.getPaymentTo() != null) {
      jsonGenerator.writeStringField("paymentTo", object.getPaymentTo());
    }
    // A null list omits the key and an empty list writes []. Null elements are dropped, so [a,
    // null, b] is written as two objects and parses back as two entries.
    java.util.List<com.brirotix.model.pojo.PrimaryRoutes> lslist1 = object.getPrimaryRoutes();
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("primaryRoutes");
      jsonGenerator.writeStartArray();
      for (com.brirotix.model.pojo.PrimaryRoutes lslistElement1 : lslist1) {
        if (lslistElement1 != null) {
          primaryRoutesMapper.serialize(lslistElement1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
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
    if (object.getSecondaryLAR() != null) {
      jsonGenerator.writeFieldName("secondaryLAR");
      larMapper.serialize(object.getSecondaryLAR(), jsonGenerator, true);
    }
    if (object.getSecondaryOffice() != null) {
      jsonGenerator.writeFieldName("secondaryOffice");
      officeMapper.serialize(object.getSecondaryOffice(), jsonGenerator, true);
    }
    java.util.List<com.brirotix.model.pojo.SecondaryRoutes> lslist = object.getSecondaryRoutes();
    if (lslist != null) {
      jsonGenerator.writeFieldName("secondaryRoutes");
      jsonGenerator.writeStartArray();
      for (com.brirotix.model.pojo.SecondaryRoutes lslistElement : lslist) {
        if (lslistElement != null) {
          secondaryRoutesMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
