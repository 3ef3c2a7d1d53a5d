/*
 * Maps the ride-search reply to RideSearchResponseModel and back, with "data" as its only known
 * key. parse reads keys until the closing brace and hands each one to parseField, which delegates
 * "data" to the RideSearchResponseData mapper. Other keys are read past and dropped.
 */
package com.brirotix.rider.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.rider.model.data.RideSearchResponseData;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class RideSearchResponseModel$$JsonObjectMapper extends JsonMapper<RideSearchResponseModel> {
  private static final JsonMapper<RideSearchResponseData> COM_BRIROTIX_RIDER_MODEL_DATA_RIDESEARCHRESPONSEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(RideSearchResponseData.class);

  @Override
  public RideSearchResponseModel parse(JsonParser jsonParser) throws IOException {
    RideSearchResponseModel instance = new RideSearchResponseModel();
    // Positions a parser that has not been advanced yet on its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A reply that is not an object, such as null or an array, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an unknown key's value so that the loop stays aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RideSearchResponseModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(COM_BRIROTIX_RIDER_MODEL_DATA_RIDESEARCHRESPONSEDATA__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(RideSearchResponseModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, this adds only its field to an object that the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      COM_BRIROTIX_RIDER_MODEL_DATA_RIDESEARCHRESPONSEDATA__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
