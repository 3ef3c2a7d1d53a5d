/*
 * Converts SearchUserData to and from JSON using Jackson's streaming parser and generator for
 * LoganSquare. parse walks one JSON object key by key and hands each value to parseField.
 * parseField copies the twelve known keys into setters and ignores all others. serialize goes the
 * other way and writes only the non-null properties, so nulls do not survive a round trip and the
 * target's defaults take their place.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchUserData$$JsonObjectMapper extends JsonMapper<SearchUserData> {
  @Override
  public SearchUserData parse(JsonParser jsonParser) throws IOException {
    SearchUserData instance = new SearchUserData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // the value by a caller is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, an unknown key whose value is an object or array is still on its opening
      // token; skipChildren jumps to the matching close so the loop's next token is the following
      // key. For scalars, and for arrays already read up to END_ARRAY, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchUserData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null, object or array, and the text of any
      // other scalar, so true becomes "true" and 5 becomes "5".
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("firstName".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("mobileIsVerified".equals(fieldName)) {
      instance.setMobileIsVerified(jsonParser.getValueAsString(null));
    } else if ("officeIsAdded".equals(fieldName)) {
      instance.setOfficeIsAdded(jsonParser.getValueAsString(null));
    } else if ("paymentTo".equals(fieldName)) {
      instance.setPaymentTo(jsonParser.getValueAsString(null));
    } else if ("primaryRoutes".equals(fieldName)) {
      // A non-array value, including null, clears the list; null elements inside the array are
      // kept as null items.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          list.add(item);
        }
        instance.setPrimaryRoutes(list);
      } else {
        instance.setPrimaryRoutes(null);
      }
    } else if ("profilePic".equals(fieldName)) {
      instance.setProfilePic(jsonParser.getValueAsString(null));
    } else if ("recommendations".equals(fieldName)) {
      instance.setRecommendations(jsonParser.getValueAsString(null));
    } else if ("rsId".equals(fieldName)) {
      instance.setRsId(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      // An explicit JSON null replaces the "0" default, while an absent key keeps it.
      instance.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SearchUserData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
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
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("lastName", object.getLastName());
    }
    if (object.getMobileIsVerified() != null) {
      jsonGenerator.writeStringField("mobileIsVerified", object.getMobileIsVerified());
    }
    if (object.getOfficeIsAdded() != null) {
      jsonGenerator.writeStringField("officeIsAdded", object.getOfficeIsAdded());
    }
    if (object.getPaymentTo() != null) {
      jsonGenerator.writeStringField("paymentTo", object.getPaymentTo());
    }
    List<String> lstprimaryRoutes = object.getPrimaryRoutes();
    if (lstprimaryRoutes != null) {
      jsonGenerator.writeFieldName("primaryRoutes");
      jsonGenerator.writeStartArray();

      for (String obj : lstprimaryRoutes) {
        // Null elements are dropped, so ["a", null] is written as ["a"].
        if (obj != null) {
          jsonGenerator.writeString(obj);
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
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
