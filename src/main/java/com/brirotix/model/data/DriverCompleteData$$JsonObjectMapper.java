/*
 * Converts DriverCompleteData to and from a flat JSON object of six text fields and two integer
 * status fields. parse loops over the fields, and parseField matches each name against the known
 * keys, storing text with getValueAsString and the statuses with getValueAsInt; unknown keys are
 * skipped. serialize writes a text field only when it is set but always writes friendStatus and
 * verifyStatus, since an int cannot be null.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class DriverCompleteData$$JsonObjectMapper extends JsonMapper<DriverCompleteData> {
  @Override
  public DriverCompleteData parse(JsonParser jsonParser) throws IOException {
    DriverCompleteData instance = new DriverCompleteData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and parse returns null, not an instance with
    // default fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on field names when a key holds an array or object that parseField
      // did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DriverCompleteData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // amount is kept as text: a JSON number 12.5 is stored as "12.5", and a JSON null leaves it
      // null.
      instance.setAmount(jsonParser.getValueAsString(null));
    } else if ("firstName".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("friendStatus".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or for text that is not a number, while the text "2"
      // becomes 2; an absent key also leaves the default 0.
      instance.setFriendStatus(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("profilePic".equals(fieldName)) {
      instance.setProfilePic(jsonParser.getValueAsString(null));
    } else if ("rsId".equals(fieldName)) {
      instance.setRsId(jsonParser.getValueAsString(null));
    } else if ("verifyStatus".equals(fieldName)) {
      instance.setVerifyStatus(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DriverCompleteData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAmount() != null) {
      jsonGenerator.writeStringField("amount", object.getAmount());
    }
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("firstName", object.getFirstName());
    }
    // Written even when the reply never had the key, so a parsed object without friendStatus
    // serializes it as 0.
    jsonGenerator.writeNumberField("friendStatus", object.getFriendStatus());
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("lastName", object.getLastName());
    }
    if (object.getProfilePic() != null) {
      jsonGenerator.writeStringField("profilePic", object.getProfilePic());
    }
    if (object.getRsId() != null) {
      jsonGenerator.writeStringField("rsId", object.getRsId());
    }
    // Same as friendStatus: an unset verifyStatus goes out as 0.
    jsonGenerator.writeNumberField("verifyStatus", object.getVerifyStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
