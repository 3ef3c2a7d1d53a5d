/*
 * Converts LinkedinResponse to and from JSON with an integer "StatusCode" and a "responseData"
 * string. parse walks the object through parseField. serialize always writes StatusCode, since an
 * int has no null, and writes responseData only when set. linkedinProfile is neither read nor
 * written here.
 */
package com.brirotix.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class LinkedinResponse$$JsonObjectMapper extends JsonMapper<LinkedinResponse> {
  @Override
  public LinkedinResponse parse(JsonParser jsonParser) throws IOException {
    LinkedinResponse instance = new LinkedinResponse();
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
  public void parseField(LinkedinResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are case-sensitive, so only "StatusCode" with a capital S matches. getValueAsInt
    // returns 0 for JSON null, and numeric text such as "200" gives 200.
    if ("StatusCode".equals(fieldName)) {
      instance.setStatusCode(jsonParser.getValueAsInt());
    } else if ("responseData".equals(fieldName)) {
      instance.setResponseData(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LinkedinResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An instance whose status was never set still writes "StatusCode":0.
    jsonGenerator.writeNumberField("StatusCode", object.getStatusCode());
    if (object.getResponseData() != null) {
      jsonGenerator.writeStringField("responseData", object.getResponseData());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
