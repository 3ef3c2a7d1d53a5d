/*
 * Converts UserDataModel to and from JSON for LoganSquare. It handles the two integer counts
 * itself and hands the nested user object and each vehicle to the mappers for those types. parse
 * reads keys in a loop and routes each value through parseField. serialize writes only the
 * non-null properties and opens braces for each nested object.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserDataModel$$JsonObjectMapper extends JsonMapper<UserDataModel> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<UserPersonalDataModel> USER_PERSONAL_DATA_MODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserPersonalDataModel.class);
  private static final JsonMapper<VehicleDataModel> VEHICLE_DATA_MODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VehicleDataModel.class);

  @Override
  public UserDataModel parse(JsonParser jsonParser) throws IOException {
    UserDataModel instance = new UserDataModel();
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
      // Skips the value of any unknown key that is an object or array, so the loop stays on key
      // tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserDataModel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("drives".equals(fieldName)) {
      // A JSON null stays null instead of becoming 0; a numeric string such as "3" gives 3 through
      // getValueAsInt, and non-numeric text gives 0.
      instance.setDrives(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("rides".equals(fieldName)) {
      instance.setRides(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("user".equals(fieldName)) {
      instance.setUser(USER_PERSONAL_DATA_MODEL__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("vehicles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VehicleDataModel> list = new ArrayList<VehicleDataModel>();
        // Each nextToken moves onto the next element's first token, and the vehicle mapper parses
        // that element from there.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VehicleDataModel item = VEHICLE_DATA_MODEL__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setVehicles(list);
      } else {
        instance.setVehicles(null);
      }
    }
  }

  @Override
  public void serialize(UserDataModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDrives() != null) {
      jsonGenerator.writeNumberField("drives", object.getDrives());
    }
    if (object.getRides() != null) {
      jsonGenerator.writeNumberField("rides", object.getRides());
    }
    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("user");
      // Passing true makes the nested mapper write its own braces, since the value follows a field
      // name rather than sitting inside an open object.
      USER_PERSONAL_DATA_MODEL__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
    }
    List<VehicleDataModel> lstvehicles = object.getVehicles();
    if (lstvehicles != null) {
      jsonGenerator.writeFieldName("vehicles");
      jsonGenerator.writeStartArray();

      for (VehicleDataModel obj : lstvehicles) {
        // Null vehicles are left out of the written array.
        if (obj != null) {
          VEHICLE_DATA_MODEL__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
