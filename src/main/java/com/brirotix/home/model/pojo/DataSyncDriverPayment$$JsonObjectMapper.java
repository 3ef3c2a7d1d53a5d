/*
 * Turns a JSON object with the keys message, status and totalAmount into a DataSyncDriverPayment,
 * and back again. parse checks for an opening brace, then for each key moves onto the value, hands
 * it to parseField and skips whatever parseField left unread. serialize writes the same keys but
 * leaves out null strings.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class DataSyncDriverPayment$$JsonObjectMapper extends JsonMapper<DataSyncDriverPayment> {
  @Override
  public DataSyncDriverPayment parse(JsonParser jsonParser) throws IOException {
    DataSyncDriverPayment instance = new DataSyncDriverPayment();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // a value, as when this object is nested, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as null or an array, is skipped whole and gives null rather
    // than an empty instance.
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
  public void parseField(DataSyncDriverPayment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsBoolean());
    } else if ("totalAmount".equals(fieldName)) {
      instance.setTotalAmount(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataSyncDriverPayment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    jsonGenerator.writeBooleanField("status", object.getStatus());
    if (object.getTotalAmount() != null) {
      jsonGenerator.writeStringField("totalAmount", object.getTotalAmount());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
