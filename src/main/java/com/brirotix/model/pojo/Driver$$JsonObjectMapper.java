/*
 * Converts JSON objects to Driver and back. Scalars are read with Jackson's getValueAs
 * conversions, currentLocation is built as a list of doubles, and currentRide is built element by
 * element through the CurrentRide mapper. serialize always writes bearing, writes the lists and
 * other references only when non-null, and skips null list entries. group, groupName and
 * hotSpotDistance are handled like the other keys, so a Driver with those set writes them back
 * out.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Double;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unsafe,unchecked")
public final class Driver$$JsonObjectMapper extends JsonMapper<Driver> {
  /**
   * Resolved once at class initialization and shared by the parsing and writing of currentRide.
   */
  private static final JsonMapper<CurrentRide> COM_BRIROTIX_MODEL_POJO_CURRENTRIDE__JSONOBJECTMAPPER = LoganSquare.mapperFor(CurrentRide.class);

  @Override
  public Driver parse(JsonParser jsonParser) throws IOException {
    Driver instance = new Driver();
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
  public void parseField(Driver instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_id".equals(fieldName)) {
      instance.set_id(jsonParser.getValueAsString(null));
    } else if ("bearing".equals(fieldName)) {
      // Read as a double and narrowed to float; a missing or non-numeric value leaves 0.
      instance.setBearing((float)jsonParser.getValueAsDouble());
    } else if ("currentLocation".equals(fieldName)) {
      // Only a JSON array fills the list; null or any other value sets it to null, and
      // skipChildren in parse then skips an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Double> collection1 = new ArrayList<Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Double value1;
          // A null element is kept as null, so [77.5, null] gives a list of size 2; other scalar
          // elements are read as doubles, with non-numbers becoming 0.0.
          value1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
          collection1.add(value1);
        }
        instance.setCurrentLocation(collection1);
      } else {
        instance.setCurrentLocation(null);
      }
    } else if ("currentRide".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CurrentRide> collection1 = new ArrayList<CurrentRide>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CurrentRide value1;
          // Each element, positioned on its START_OBJECT, is parsed whole by the nested mapper; a
          // null element gives a null entry.
          value1 = COM_BRIROTIX_MODEL_POJO_CURRENTRIDE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setCurrentRide(collection1);
      } else {
        instance.setCurrentRide(null);
      }
    } else if ("firstName".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    } else if ("group".equals(fieldName)) {
      // Boxed so that JSON null stays null; any other value goes through getValueAsInt, so 3.9
      // becomes 3.
      instance.setGroup(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
    } else if ("groupName".equals(fieldName)) {
      instance.setGroupName(jsonParser.getValueAsString(null));
    } else if ("hotSpotDistance".equals(fieldName)) {
      // Kept as text; a JSON number such as 1.25 is stored as "1.25".
      instance.setHotSpotDistance(jsonParser.getValueAsString(null));
    } else if ("lastName".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    } else if ("profilePic".equals(fieldName)) {
      instance.setProfilePic(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Driver object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.get_id() != null) {
      jsonGenerator.writeStringField("_id", object.get_id());
    }
    // A primitive float, so it is written even when the input had no bearing, as 0.0.
    jsonGenerator.writeNumberField("bearing", object.getBearing());
    final List<Double> lslocalcurrentLocation = object.getCurrentLocation();
    if (lslocalcurrentLocation != null) {
      jsonGenerator.writeFieldName("currentLocation");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a list [77.5, null, 12.9] is written as [77.5, 12.9] and
      // positions after the gap shift.
      for (Double element1 : lslocalcurrentLocation) {
        if (element1 != null) {
          jsonGenerator.writeNumber(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    final List<CurrentRide> lslocalcurrentRide = object.getCurrentRide();
    if (lslocalcurrentRide != null) {
      jsonGenerator.writeFieldName("currentRide");
      jsonGenerator.writeStartArray();
      // Null rides are likewise left out; each other ride is written as a full object with its own
      // braces.
      for (CurrentRide element1 : lslocalcurrentRide) {
        if (element1 != null) {
          COM_BRIROTIX_MODEL_POJO_CURRENTRIDE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("firstName", object.getFirstName());
    }
    if (object.getGroup() != null) {
      jsonGenerator.writeNumberField("group", object.getGroup());
    }
    if (object.getGroupName() != null) {
      jsonGenerator.writeStringField("groupName", object.getGroupName());
    }
    if (object.getHotSpotDistance() != null) {
      jsonGenerator.writeStringField("hotSpotDistance", object.getHotSpotDistance());
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("lastName", object.getLastName());
    }
    if (object.getProfilePic() != null) {
      jsonGenerator.writeStringField("profilePic", object.getProfilePic());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
