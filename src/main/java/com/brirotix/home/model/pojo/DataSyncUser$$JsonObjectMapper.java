/*
 * Converts DataSyncUser objects to and from JSON using Jackson's streaming parser and generator,
 * as a LoganSquare mapper. parse walks one JSON object key by key and hands each value to
 * parseField. parseField picks the setter by key and passes nested objects and route arrays to the
 * mapper for that type. Keys it does not recognise leave the object unchanged and their values are
 * skipped. serialize writes the same keys back in the same order and leaves out fields that are
 * null, so parse can read its output again.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brirotix.model.pojo.PrimaryRoutes;
import com.brirotix.model.pojo.SecondaryRoutes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataSyncUser$$JsonObjectMapper extends JsonMapper<DataSyncUser> {
  /**
   * These nested mappers are looked up once when the class loads and shared by every call. lar and
   * secondaryLAR both use the DataSyncLar mapper, and office and secondaryOffice both use the
   * DataSyncOffice mapper.
   */
  private static final JsonMapper<DataSyncOffice> COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCOFFICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncOffice.class);
  private static final JsonMapper<SecondaryRoutes> COM_RIDESHARE_MODEL_POJO_SECONDARYROUTES__JSONOBJECTMAPPER = LoganSquare.mapperFor(SecondaryRoutes.class);
  private static final JsonMapper<DataSyncLar> COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCLAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncLar.class);
  private static final JsonMapper<PrimaryRoutes> COM_RIDESHARE_MODEL_POJO_PRIMARYROUTES__JSONOBJECTMAPPER = LoganSquare.mapperFor(PrimaryRoutes.class);

  @Override 
  public DataSyncUser parse(JsonParser jsonParser) throws IOException {
    DataSyncUser instance = new DataSyncUser();
    // A parser that has never been advanced has no current token, so it is moved onto the first
    // one. When this mapper is called for a nested value, the parser is already positioned and is
    // used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, yields null rather than an
    // empty user. skipChildren steps over an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, which is where parseField expects the parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array value unread, as happens for an unrecognised key,
      // this skips to its matching end so the next nextToken lands on the following key. After a
      // scalar or a nested parse it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(DataSyncUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("defaultVehicle".equals(fieldName)) {
      // getValueAsString gives null for JSON null, objects and arrays, and the text of numbers and
      // booleans, so "id": 42 would be stored as "42".
      instance.setDefaultVehicle(jsonParser.getValueAsString(null));
    } else if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("firstName".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("lar".equals(fieldName)) {
      instance.setLar(COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCLAR__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("mobile".equals(fieldName)) {
      instance.setMobile(jsonParser.getValueAsString(null));
    } else if ("mobileIsVerified".equals(fieldName)) {
      // getValueAsBoolean gives false for JSON null or a value it cannot read as a boolean. So a
      // null flag and a missing flag both end up false.
      instance.setMobileIsVerified(jsonParser.getValueAsBoolean());
    } else if ("office".equals(fieldName)) {
      instance.setOffice(COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCOFFICE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("officeIsAdded".equals(fieldName)) {
      // Unlike mobileIsVerified, this flag keeps JSON null as null, so an explicit null stays
      // distinct from false.
      instance.setOfficeIsAdded(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null);
    } else if ("paymentTo".equals(fieldName)) {
      instance.setPaymentTo(jsonParser.getValueAsString(null));
    } else if ("primaryRoutes".equals(fieldName)) {
      // Only an array fills the list. JSON null or any other value sets it to null, and an object
      // value is then skipped by the loop in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PrimaryRoutes> collection1 = new ArrayList<PrimaryRoutes>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PrimaryRoutes item1;
          // Elements that are not objects come back from the nested mapper as null and are still
          // added. So [{...}, 5] becomes a two-item list whose second item is null.
          item1 = COM_RIDESHARE_MODEL_POJO_PRIMARYROUTES__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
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
      instance.setSecondaryLAR(COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCLAR__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("secondaryOffice".equals(fieldName)) {
      instance.setSecondaryOffice(COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCOFFICE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("secondaryRoutes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SecondaryRoutes> collection1 = new ArrayList<SecondaryRoutes>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SecondaryRoutes item1;
          item1 = COM_RIDESHARE_MODEL_POJO_SECONDARYROUTES__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setSecondaryRoutes(collection1);
      } else {
        instance.setSecondaryRoutes(null);
      }
    }
  }

  @Override 
  public void serialize(DataSyncUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has opened and will close
    // itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as null, and parse leaves a missing key unset,
    // so they read back as null.
    if (object.getDefaultVehicle() != null) {
      jsonGenerator.writeStringField("defaultVehicle", object.getDefaultVehicle());
    }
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
      // true is passed so the nested object writes its own braces after the key.
      COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCLAR__JSONOBJECTMAPPER.serialize(object.getLar(), jsonGenerator, true);
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("lastName", object.getLastName());
    }
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    // Written every time, because the getter returns a primitive with no null state.
    jsonGenerator.writeBooleanField("mobileIsVerified", object.getMobileIsVerified());
    if (object.getOffice() != null) {
      jsonGenerator.writeFieldName("office");
      COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCOFFICE__JSONOBJECTMAPPER.serialize(object.getOffice(), jsonGenerator, true);
    }
    if (object.getOfficeIsAdded() != null) {
      jsonGenerator.writeBooleanField("officeIsAdded", object.getOfficeIsAdded());
    }
    if (object.getPaymentTo() != null) {
      jsonGenerator.writeStringField("paymentTo", object.getPaymentTo());
    }

    java.util.List<PrimaryRoutes> lista = object.getPrimaryRoutes();
    if (lista != null) {
      jsonGenerator.writeFieldName("primaryRoutes");
      jsonGenerator.writeStartArray();

      for (PrimaryRoutes primaryRoutes : lista) {
        // Null elements are dropped on output, so the two-item list above is written as a one-item
        // array and a round trip can shorten lists.
        if (primaryRoutes != null) {
          COM_RIDESHARE_MODEL_POJO_PRIMARYROUTES__JSONOBJECTMAPPER.serialize(primaryRoutes, jsonGenerator, true);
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
      COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCLAR__JSONOBJECTMAPPER.serialize(object.getSecondaryLAR(), jsonGenerator, true);
    }
    if (object.getSecondaryOffice() != null) {
      jsonGenerator.writeFieldName("secondaryOffice");
      COM_RIDESHARE_HOME_MODEL_POJO_DATASYNCOFFICE__JSONOBJECTMAPPER.serialize(object.getSecondaryOffice(), jsonGenerator, true);
    }

    java.util.List<SecondaryRoutes> lista1 = object.getSecondaryRoutes();
    if (lista1 != null) {
      jsonGenerator.writeFieldName("secondaryRoutes");
      jsonGenerator.writeStartArray();

      for (SecondaryRoutes secondaryRoutes : lista1) {
        if (secondaryRoutes != null) {
          COM_RIDESHARE_MODEL_POJO_SECONDARYROUTES__JSONOBJECTMAPPER.serialize(secondaryRoutes, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
