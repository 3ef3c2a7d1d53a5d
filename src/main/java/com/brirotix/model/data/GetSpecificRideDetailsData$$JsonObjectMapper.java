/*
 * Reads and writes a ride-details object whose one known field, driver, is a DataSyncDriver handed
 * to that type's mapper. parse iterates over the fields, parseField passes the "driver" value on,
 * and other keys are skipped. serialize writes "driver" as a nested object only when it is set, so
 * an empty instance gives {}.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.home.model.pojo.DataSyncDriver;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class GetSpecificRideDetailsData$$JsonObjectMapper extends JsonMapper<GetSpecificRideDetailsData> {
  /**
   * Resolved once for the class and reused; it ties this mapper to the JSON layout that
   * DataSyncDriver's mapper reads and writes.
   */
  private static final JsonMapper<DataSyncDriver> COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCDRIVER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncDriver.class);

  @Override
  public GetSpecificRideDetailsData parse(JsonParser jsonParser) throws IOException {
    GetSpecificRideDetailsData instance = new GetSpecificRideDetailsData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null, not an empty instance, for a value that is not an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the last token of the value, whether the field was read or ignored,
      // before the next nextToken.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetSpecificRideDetailsData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("driver".equals(fieldName)) {
      instance.setDriver(COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCDRIVER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(GetSpecificRideDetailsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDriver() != null) {
      jsonGenerator.writeFieldName("driver");
      // Passing true lets the nested mapper write its own braces, giving {"driver":{...}}.
      COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCDRIVER__JSONOBJECTMAPPER.serialize(object.getDriver(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
