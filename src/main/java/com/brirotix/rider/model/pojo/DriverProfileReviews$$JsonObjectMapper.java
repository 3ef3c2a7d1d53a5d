/*
 * Reads and writes DriverProfileReviews as a JSON object, with the text fields handled directly
 * and the nested reviewer handled by DriverProfileReviewer's own mapper. parse walks the object's
 * keys and dispatches each value through parseField. serialize writes the fields that are not null
 * and nests the reviewer as a full object. Both directions use the same three keys.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class DriverProfileReviews$$JsonObjectMapper extends JsonMapper<DriverProfileReviews> {
  /**
   * Fetched from LoganSquare once, when this class is initialized, and reused for every nested
   * reviewer read and write.
   */
  private static final JsonMapper<DriverProfileReviewer> COM_BRIROTIX_RIDER_MODEL_POJO_DRIVERPROFILEREVIEWER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DriverProfileReviewer.class);

  @Override
  public DriverProfileReviews parse(JsonParser jsonParser) throws IOException {
    DriverProfileReviews instance = new DriverProfileReviews();
    // Advances a fresh parser onto its first token so the object check below has something to
    // test.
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
      // Skips unread object or array values, for example an unknown key holding a list. After a
      // reviewer, the nested mapper has already stopped on the reviewer's closing brace, so
      // nothing is skipped then.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DriverProfileReviews instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("review".equals(fieldName)) {
      // review and time are kept as text. A number such as 1700 becomes "1700", and JSON null, an
      // object or an array leaves the field null.
      instance.setReview(jsonParser.getValueAsString(null));
    } else if ("reviewer".equals(fieldName)) {
      // A reviewer that is not an object, such as a string or JSON null, makes the nested parse
      // return null, so the reviewer becomes null rather than failing.
      instance.setReviewer(COM_BRIROTIX_RIDER_MODEL_POJO_DRIVERPROFILEREVIEWER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("time".equals(fieldName)) {
      instance.setTime(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DriverProfileReviews object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getReview() != null) {
      jsonGenerator.writeStringField("review", object.getReview());
    }
    if (object.getReviewer() != null) {
      // The key is written here and the nested mapper opens and closes the reviewer object itself,
      // giving "reviewer":{...}.
      jsonGenerator.writeFieldName("reviewer");
      COM_BRIROTIX_RIDER_MODEL_POJO_DRIVERPROFILEREVIEWER__JSONOBJECTMAPPER.serialize(object.getReviewer(), jsonGenerator, true);
    }
    if (object.getTime() != null) {
      jsonGenerator.writeStringField("time", object.getTime());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
