/*
 * Reads and writes FriendsAbstract as a JSON object. A driver and a route are nested objects
 * handled by the DataSyncDriver and Route mappers, group is a nullable integer, and ride is text.
 * parse checks for an object, walks its keys and gives each value to parseField to convert.
 * serialize writes only the properties that are not null, nesting the driver and route as full
 * objects.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.home.model.pojo.DataSyncDriver;
import com.brirotix.model.pojo.Route;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class FriendsAbstract$$JsonObjectMapper extends JsonMapper<FriendsAbstract> {
  /**
   * Both nested mappers are fetched from LoganSquare once, when this class is initialized, and
   * shared by every parse and serialize call.
   */
  private static final JsonMapper<DataSyncDriver> COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCDRIVER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSyncDriver.class);

  private static final JsonMapper<Route> COM_BRIROTIX_MODEL_POJO_ROUTE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Route.class);

  @Override
  public FriendsAbstract parse(JsonParser jsonParser) throws IOException {
    FriendsAbstract instance = new FriendsAbstract();
    // Advances a fresh parser to its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null, with an array skipped whole so an enclosing parse stays
    // aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested driver or route the parser already sits on its closing brace, so this only
      // skips values left unread, such as an unknown key's object. A group given as an object is
      // also skipped here, after getValueAsInt returned 0.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FriendsAbstract instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("driver".equals(fieldName)) {
      // A driver or route value that is not an object makes the nested parse return null, and the
      // field is set to null.
      instance.setDriver(COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCDRIVER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("group".equals(fieldName)) {
      // JSON null keeps group null. Any other value is coerced by getValueAsInt: 3 and "3" both
      // give 3, true gives 1, and "abc" gives 0.
      instance.setGroup(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
    } else if ("ride".equals(fieldName)) {
      instance.setRide(jsonParser.getValueAsString(null));
    } else if ("route".equals(fieldName)) {
      instance.setRoute(COM_BRIROTIX_MODEL_POJO_ROUTE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(FriendsAbstract object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDriver() != null) {
      jsonGenerator.writeFieldName("driver");
      COM_BRIROTIX_HOME_MODEL_POJO_DATASYNCDRIVER__JSONOBJECTMAPPER.serialize(object.getDriver(), jsonGenerator, true);
    }
    // group is written as a JSON number and only when set, so null round-trips as an absent key
    // rather than 0.
    if (object.getGroup() != null) {
      jsonGenerator.writeNumberField("group", object.getGroup());
    }
    if (object.getRide() != null) {
      jsonGenerator.writeStringField("ride", object.getRide());
    }
    // The key is written here and the Route mapper opens and closes the nested object itself.
    if (object.getRoute() != null) {
      jsonGenerator.writeFieldName("route");
      COM_BRIROTIX_MODEL_POJO_ROUTE__JSONOBJECTMAPPER.serialize(object.getRoute(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
