/*
 * Converts UserDataSyncData to and from JSON for LoganSquare, using Jackson's streaming parser and
 * generator. parse walks the top-level object key by key and passes each value to parseField.
 * parseField hands nested objects and list elements to the per-type mappers, reads the two counts
 * as ints and ignores any key it does not match. serialize writes the same keys in a fixed order
 * and leaves out every property that is null. Both directions go only through the bean's getters
 * and setters.
 */
package com.brirotix.home.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brirotix.home.model.pojo.DataSyncDrive;
import com.brirotix.home.model.pojo.DataSyncDriverPayment;
import com.brirotix.home.model.pojo.DataSyncRide;
import com.brirotix.home.model.pojo.DataSyncUpcomingDrives;
import com.brirotix.home.model.pojo.DataSyncUpcomingRides;
import com.brirotix.home.model.pojo.DataSyncUser;
import com.brirotix.home.model.pojo.DataSyncVehicle;
import com.brirotix.home.model.pojo.DataSyncWaitingRide;
import com.brirotix.model.pojo.Version;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserDataSyncData$$JsonObjectMapper extends JsonMapper<UserDataSyncData> {

  /**
   * Each nested mapper is looked up once, when the class loads, and every call shares it; lists
   * reuse their element type's mapper for each item.
   */
  private static final JsonMapper<DataSyncWaitingRide> WAITING_RIDE_MAPPER = LoganSquare.mapperFor(DataSyncWaitingRide.class);

  private static final JsonMapper<DataSyncDriverPayment> DRIVER_PAYMENT_MAPPER = LoganSquare.mapperFor(DataSyncDriverPayment.class);
  private static final JsonMapper<DataSyncDrive> DRIVE_MAPPER = LoganSquare.mapperFor(DataSyncDrive.class);
  private static final JsonMapper<DataSyncUser> USER_MAPPER = LoganSquare.mapperFor(DataSyncUser.class);
  private static final JsonMapper<DataSyncRide> RIDE_MAPPER = LoganSquare.mapperFor(DataSyncRide.class);
  private static final JsonMapper<Version> VERSION_MAPPER = LoganSquare.mapperFor(Version.class);
  private static final JsonMapper<DataSyncUpcomingDrives> UPCOMING_DRIVES_MAPPER = LoganSquare.mapperFor(DataSyncUpcomingDrives.class);

  private static final JsonMapper<DataSyncUpcomingRides> UPCOMING_RIDES_MAPPER = LoganSquare.mapperFor(DataSyncUpcomingRides.class);
  private static final JsonMapper<DataSyncVehicle> VEHICLE_MAPPER = LoganSquare.mapperFor(DataSyncVehicle.class);

  /**
   * Returns null rather than an instance when the value is not a JSON object, such as a JSON null
   * or an array; skipChildren then moves past an array's contents so the caller's parser stays in
   * step.
   */
  @Override
  public UserDataSyncData parse(JsonParser jsonParser) throws IOException {
    UserDataSyncData instance = new UserDataSyncData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After a nested mapper consumes an object, the parser sits on that object's END_OBJECT and
    // skipChildren does nothing. For an unknown key whose value is an object or array,
    // skipChildren skips the whole value so the next pass starts at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys match case-sensitively, and an unmatched key leaves the instance unchanged; the parser
   * must already sit on the value's first token.
   */
  @Override
  public void parseField(UserDataSyncData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("drive".equals(fieldName)) {
      instance.setDrive(DRIVE_MAPPER.parse(jsonParser));
    } else if ("driverPayment".equals(fieldName)) {
      instance.setDriverPayment(DRIVER_PAYMENT_MAPPER.parse(jsonParser));
    } else if ("drives".equals(fieldName)) {
      // JSON null stores null; otherwise Jackson's getValueAsInt converts the value, so "5" gives
      // 5, and a value it cannot convert gives 0.
      instance.setDrives(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("ride".equals(fieldName)) {
      instance.setRide(RIDE_MAPPER.parse(jsonParser));
    } else if ("rides".equals(fieldName)) {
      instance.setRides(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("upcomingDrives".equals(fieldName)) {
      // Any token other than START_ARRAY, including JSON null or a lone object, sets the list to
      // null rather than to an empty list. A null element goes to the element mapper, which
      // returns null, and that null is added, so [null, {}] yields two entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataSyncUpcomingDrives> collection = new ArrayList<DataSyncUpcomingDrives>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataSyncUpcomingDrives value = UPCOMING_DRIVES_MAPPER.parse(jsonParser);
          collection.add(value);
        }
        instance.setUpcomingDrives(collection);
      } else {
        instance.setUpcomingDrives(null);
      }
    } else if ("upcomingRides".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataSyncUpcomingRides> collection = new ArrayList<DataSyncUpcomingRides>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataSyncUpcomingRides value = UPCOMING_RIDES_MAPPER.parse(jsonParser);
          collection.add(value);
        }
        instance.setUpcomingRides(collection);
      } else {
        instance.setUpcomingRides(null);
      }
    } else if ("user".equals(fieldName)) {
      instance.setUser(USER_MAPPER.parse(jsonParser));
    } else if ("vehicles".equals(fieldName)) {
      // As with the other lists, an empty array [] gives an empty list, while a missing key leaves
      // vehicles as it was.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataSyncVehicle> collection = new ArrayList<DataSyncVehicle>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataSyncVehicle value = VEHICLE_MAPPER.parse(jsonParser);
          collection.add(value);
        }
        instance.setVehicles(collection);
      } else {
        instance.setVehicles(null);
      }
    } else if ("version".equals(fieldName)) {
      instance.setVersion(VERSION_MAPPER.parse(jsonParser));
    } else if ("waitingRide".equals(fieldName)) {
      instance.setWaitingRide(WAITING_RIDE_MAPPER.parse(jsonParser));
    }
  }

  /**
   * Passing false lets a caller that has already opened an object write these keys into it; nested
   * values always get their own braces because true is passed down.
   */
  @Override
  public void serialize(UserDataSyncData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null property writes no key at all, so after a round trip an absent key and an explicit
    // JSON null both come back as null.
    if (object.getDrive() != null) {
      jsonGenerator.writeFieldName("drive");
      DRIVE_MAPPER.serialize(object.getDrive(), jsonGenerator, true);
    }
    if (object.getDriverPayment() != null) {
      jsonGenerator.writeFieldName("driverPayment");
      DRIVER_PAYMENT_MAPPER.serialize(object.getDriverPayment(), jsonGenerator, true);
    }
    if (object.getDrives() != null) {
      jsonGenerator.writeNumberField("drives", object.getDrives().intValue());
    }
    if (object.getRide() != null) {
      jsonGenerator.writeFieldName("ride");
      RIDE_MAPPER.serialize(object.getRide(), jsonGenerator, true);
    }
    if (object.getRides() != null) {
      jsonGenerator.writeNumberField("rides", object.getRides().intValue());
    }
    // A non-null list always writes its array, so an empty list gives []. Null elements are
    // skipped, so [a, null, b] is written as two elements.
    List<DataSyncUpcomingDrives> lslistOfupcomingDrives = object.getUpcomingDrives();
    if (lslistOfupcomingDrives != null) {
      jsonGenerator.writeFieldName("upcomingDrives");
      jsonGenerator.writeStartArray();
      for (DataSyncUpcomingDrives lsupcomingDrives : lslistOfupcomingDrives) {
        if (lsupcomingDrives != null) {
          UPCOMING_DRIVES_MAPPER.serialize(lsupcomingDrives, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DataSyncUpcomingRides> lslistOfupcomingRides = object.getUpcomingRides();
    if (lslistOfupcomingRides != null) {
      jsonGenerator.writeFieldName("upcomingRides");
      jsonGenerator.writeStartArray();
      for (DataSyncUpcomingRides lsupcomingRides : lslistOfupcomingRides) {
        if (lsupcomingRides != null) {
          UPCOMING_RIDES_MAPPER.serialize(lsupcomingRides, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("user");
      USER_MAPPER.serialize(object.getUser(), jsonGenerator, true);
    }
    List<DataSyncVehicle> lslistOfvehicles = object.getVehicles();
    if (lslistOfvehicles != null) {
      jsonGenerator.writeFieldName("vehicles");
      jsonGenerator.writeStartArray();
      for (DataSyncVehicle lsvehicles : lslistOfvehicles) {
        if (lsvehicles != null) {
          VEHICLE_MAPPER.serialize(lsvehicles, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getVersion() != null) {
      jsonGenerator.writeFieldName("version");
      VERSION_MAPPER.serialize(object.getVersion(), jsonGenerator, true);
    }
    if (object.getWaitingRide() != null) {
      jsonGenerator.writeFieldName("waitingRide");
      WAITING_RIDE_MAPPER.serialize(object.getWaitingRide(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
