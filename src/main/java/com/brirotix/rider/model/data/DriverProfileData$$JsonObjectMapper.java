/*
 * Converts DriverProfileData to and from JSON with a streaming Jackson parser and generator,
 * following the LoganSquare mapper contract. parse walks the keys of one JSON object and hands
 * each value to parseField. parseField passes driver, ride and vehicle to their own mappers and
 * builds the reviews list one element at a time. serialize writes the same four keys back. The
 * four nested mappers are looked up once and shared by every call.
 */
package com.brirotix.rider.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brirotix.rider.model.pojo.DriverProfileDriver;
import com.brirotix.rider.model.pojo.DriverProfileReviews;
import com.brirotix.rider.model.pojo.DriverProfileRide;
import com.brirotix.rider.model.pojo.DriverProfileVehicle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DriverProfileData$$JsonObjectMapper extends JsonMapper<DriverProfileData> {
  private static final JsonMapper<DriverProfileDriver> DRIVER_PROFILE_DRIVER_MAPPER = LoganSquare.mapperFor(DriverProfileDriver.class);
  private static final JsonMapper<DriverProfileRide> DRIVER_PROFILE_RIDE_MAPPER = LoganSquare.mapperFor(DriverProfileRide.class);
  private static final JsonMapper<DriverProfileReviews> DRIVER_PROFILE_REVIEWS_MAPPER = LoganSquare.mapperFor(DriverProfileReviews.class);
  private static final JsonMapper<DriverProfileVehicle> DRIVER_PROFILE_VEHICLE_MAPPER = LoganSquare.mapperFor(DriverProfileVehicle.class);

  @Override
  public DriverProfileData parse(JsonParser jsonParser) throws IOException {
    DriverProfileData instance = new DriverProfileData();
    // A fresh parser sits before its first token, so it is advanced once. A parser already
    // positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is stepped over and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField returns, the parser rests on the value's last token. For an unknown key
      // whose value is an object or array, skipChildren jumps past it, so unknown keys are ignored
      // without throwing the loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DriverProfileData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("driver".equals(fieldName)) {
      instance.setDriver(DRIVER_PROFILE_DRIVER_MAPPER.parse(jsonParser));
      return;
    }
    else if ("reviews".equals(fieldName)) {
      // Any value that is not an array, including null, sets reviews to null. Elements are added
      // exactly as the item mapper returns them, so [null, {...}] gives a list of two whose first
      // entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DriverProfileReviews> collection1 = new ArrayList<DriverProfileReviews>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DriverProfileReviews item1 = DRIVER_PROFILE_REVIEWS_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setReviews(collection1);
      }
      else {
        instance.setReviews(null);
      }
      return;
    }
    else if ("ride".equals(fieldName)) {
      instance.setRide(DRIVER_PROFILE_RIDE_MAPPER.parse(jsonParser));
      return;
    }
    else if ("vehicle".equals(fieldName)) {
      instance.setVehicle(DRIVER_PROFILE_VEHICLE_MAPPER.parse(jsonParser));
      return;
    }
  }

  @Override
  public void serialize(DriverProfileData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these keys into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDriver() != null) {
      jsonGenerator.writeFieldName("driver");
      DRIVER_PROFILE_DRIVER_MAPPER.serialize(object.getDriver(), jsonGenerator, true);
    }
    // A null list omits the key and an empty list writes "reviews":[]. Null entries are dropped,
    // so the two-entry list from the example above writes back as a single element.
    List<DriverProfileReviews> reviewsList = object.getReviews();
    if (reviewsList != null) {
      jsonGenerator.writeFieldName("reviews");
      jsonGenerator.writeStartArray();
      for (DriverProfileReviews driverProfileReviews : reviewsList) {
        if (driverProfileReviews != null) {
            DRIVER_PROFILE_REVIEWS_MAPPER.serialize(driverProfileReviews, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getRide() != null) {
      jsonGenerator.writeFieldName("ride");
      DRIVER_PROFILE_RIDE_MAPPER.serialize(object.getRide(), jsonGenerator, true);
    }
    if (object.getVehicle() != null) {
      jsonGenerator.writeFieldName("vehicle");
      DRIVER_PROFILE_VEHICLE_MAPPER.serialize(object.getVehicle(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
