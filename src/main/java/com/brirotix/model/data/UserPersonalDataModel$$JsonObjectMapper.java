/*
 * Converts JSON objects to UserPersonalDataModel and back. parseField matches each key by exact,
 * case-sensitive name and reads it with Jackson's lenient getValueAs conversions; office goes to
 * the Office mapper. serialize writes the string and office keys only when non-null, but always
 * writes mobileIsVerified and profileProgress because they are primitives, so a parsed object
 * missing those keys is written back with false and 0.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.model.pojo.Office;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class UserPersonalDataModel$$JsonObjectMapper extends JsonMapper<UserPersonalDataModel> {
  /**
   * Resolved once at class initialization and used for the nested office object in both
   * directions.
   */
  private static final JsonMapper<Office> COM_BRIROTIX_MODEL_POJO_OFFICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Office.class);

  @Override
  public UserPersonalDataModel parse(JsonParser jsonParser) throws IOException {
    UserPersonalDataModel instance = new UserPersonalDataModel();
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
  public void parseField(UserPersonalDataModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("firstName".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("mobile".equals(fieldName)) {
      instance.setMobile(jsonParser.getValueAsString(null));
    } else if ("mobileIsVerified".equals(fieldName)) {
      // true for JSON true, a nonzero integer or the string "true"; anything else, including null,
      // gives false.
      instance.setMobileIsVerified(jsonParser.getValueAsBoolean());
    } else if ("office".equals(fieldName)) {
      // If office is null or not an object, the Office mapper returns null and office is left
      // null.
      instance.setOffice(COM_BRIROTIX_MODEL_POJO_OFFICE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("paymentTo".equals(fieldName)) {
      instance.setPaymentTo(jsonParser.getValueAsString(null));
    } else if ("profilePic".equals(fieldName)) {
      instance.setProfilePic(jsonParser.getValueAsString(null));
    } else if ("profileProgress".equals(fieldName)) {
      // A missing key leaves 0; a JSON number 87.9 becomes 87, and text that is not a number gives
      // 0.
      instance.setProfileProgress(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(UserPersonalDataModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null.
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("firstName", object.getFirstName());
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("lastName", object.getLastName());
    }
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    jsonGenerator.writeBooleanField("mobileIsVerified", object.getMobileIsVerified());
    if (object.getOffice() != null) {
      jsonGenerator.writeFieldName("office");
      COM_BRIROTIX_MODEL_POJO_OFFICE__JSONOBJECTMAPPER.serialize(object.getOffice(), jsonGenerator, true);
    }
    if (object.getPaymentTo() != null) {
      jsonGenerator.writeStringField("paymentTo", object.getPaymentTo());
    }
    if (object.getProfilePic() != null) {
      jsonGenerator.writeStringField("profilePic", object.getProfilePic());
    }
    jsonGenerator.writeNumberField("profileProgress", object.getProfileProgress());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
