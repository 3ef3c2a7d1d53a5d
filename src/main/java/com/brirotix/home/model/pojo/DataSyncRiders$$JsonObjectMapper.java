/*
 * Maps a rider's place in a drive: isStarted, landMark, rideCount and a nested rider object read
 * through the DataSyncRider mapper, which reads its own office in turn. parse walks the object key
 * by key through parseField. serialize writes the keys back in a fixed order and nests the rider.
 */
package com.brirotix.home.model.pojo;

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
public final class DataSyncRiders$$JsonObjectMapper extends JsonMapper<DataSyncRiders> {
  private static final JsonMapper<DataSyncRider> COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCRIDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncRider.class);

  @Override
  public DataSyncRiders parse(JsonParser jsonParser) throws IOException {
    DataSyncRiders instance = new DataSyncRiders();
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
  public void parseField(DataSyncRiders instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isStarted".equals(fieldName)) {
      // getValueAsBoolean returns false for a JSON null or any value it can't read as a boolean,
      // so isStarted can't tell a missing or broken value from false.
      instance.setIsStarted(jsonParser.getValueAsBoolean());
    } else if ("landMark".equals(fieldName)) {
      instance.setLandMark(jsonParser.getValueAsString(null));
    } else if ("rideCount".equals(fieldName)) {
      // The null check keeps a JSON null as a null Integer, where getValueAsInt would give 0. This
      // keeps a null rideCount apart from 0: null gives null and 3 gives 3.
      instance.setRideCount(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
    } else if ("rider".equals(fieldName)) {
      instance.setRider(COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCRIDER__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(DataSyncRiders object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // This key is written on every call because a primitive has no null, so a key missing on input
    // comes back out as false.
    jsonGenerator.writeBooleanField("isStarted", object.getIsStarted());
    if (object.getLandMark() != null) {
      jsonGenerator.writeStringField("landMark", object.getLandMark());
    }
    if (object.getRideCount() != null) {
      // A null count is left out, which matches what parse turns back into null.
      jsonGenerator.writeNumberField("rideCount", object.getRideCount());
    }
    if (object.getRider() != null) {
      jsonGenerator.writeFieldName("rider");
      COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCRIDER__JSONOBJECTMAPPER.serialize(object.getRider(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
