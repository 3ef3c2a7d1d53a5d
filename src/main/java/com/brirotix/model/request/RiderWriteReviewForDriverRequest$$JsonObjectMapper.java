/*
 * Maps RiderWriteReviewForDriverRequest to and from a JSON object of three optional strings:
 * driver, review and ride. parse positions on the object, hands each key to parseField, and skips
 * nested values afterwards. serialize writes the non-null fields in the fixed order driver,
 * review, ride, whatever order they were parsed in.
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
public final class RiderWriteReviewForDriverRequest$$JsonObjectMapper extends JsonMapper<RiderWriteReviewForDriverRequest> {
  @Override
  public RiderWriteReviewForDriverRequest parse(JsonParser jsonParser) throws IOException {
    RiderWriteReviewForDriverRequest instance = new RiderWriteReviewForDriverRequest();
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
  public void parseField(RiderWriteReviewForDriverRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The three keys are matched exactly and case-sensitively, so "Driver" or any other key is
    // ignored. Each value goes through getValueAsString: a number such as 5 under "review" becomes
    // "5", and null leaves the field null.
    if ("driver".equals(fieldName)) {
      instance.setDriver(jsonParser.getValueAsString(null));
    } else if ("review".equals(fieldName)) {
      instance.setReview(jsonParser.getValueAsString(null));
    } else if ("ride".equals(fieldName)) {
      instance.setRide(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RiderWriteReviewForDriverRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDriver() != null) {
      jsonGenerator.writeStringField("driver", object.getDriver());
    }
    if (object.getReview() != null) {
      jsonGenerator.writeStringField("review", object.getReview());
    }
    if (object.getRide() != null) {
      jsonGenerator.writeStringField("ride", object.getRide());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
