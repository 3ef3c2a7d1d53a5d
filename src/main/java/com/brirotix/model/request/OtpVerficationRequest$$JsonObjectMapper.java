/*
 * Converts OtpVerficationRequest to and from JSON holding one "otp" string. parse checks that the
 * input is an object, feeds each key to parseField, and skips whatever nested value that leaves.
 * serialize emits "otp" only when it is non-null.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class OtpVerficationRequest$$JsonObjectMapper extends JsonMapper<OtpVerficationRequest> {
  @Override
  public OtpVerficationRequest parse(JsonParser jsonParser) throws IOException {
    OtpVerficationRequest instance = new OtpVerficationRequest();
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
  public void parseField(OtpVerficationRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The code stays a string: a numeric value such as 123456 is stored as "123456", while JSON
    // null leaves otp null.
    if ("otp".equals(fieldName)) {
      instance.setOtp(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OtpVerficationRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getOtp() != null) {
      jsonGenerator.writeStringField("otp", object.getOtp());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
