/*
 * Converts DataSyncDrive objects to and from JSON through Jackson's streaming parser and
 * generator, in the JsonMapper form LoganSquare uses. parse walks one JSON object field by field
 * and hands each value to parseField, which calls the matching setter. The driver, route, vehicle
 * and rider values go to mappers for those types, looked up once from LoganSquare. serialize
 * writes the same seven keys back in alphabetical order and leaves out each null one.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataSyncDrive$$JsonObjectMapper extends JsonMapper<DataSyncDrive>
{
  /**
   * Looked up once when the class loads and then shared by every parse and serialize call; the
   * three mappers below are held the same way.
   */
  private static final JsonMapper<DataSyncDriver> driverMapper = LoganSquare.mapperFor(DataSyncDriver.class);

  private static final JsonMapper<DataSyncRoute> routeMapper = LoganSquare.mapperFor(DataSyncRoute.class);

  private static final JsonMapper<DataSyncRiders> ridersMapper = LoganSquare.mapperFor(DataSyncRiders.class);

  private static final JsonMapper<DataSyncVehicle> vehicleMapper = LoganSquare.mapperFor(DataSyncVehicle.class);

  @Override
  public DataSyncDrive parse(JsonParser jsonParser) throws IOException
  {
    DataSyncDrive instance = new DataSyncDrive();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // value, as when another mapper delegates here, is left where it is.
    if (jsonParser.getCurrentToken() == null)
    {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null, a number or an array, yields null.
    // skipChildren steps past a whole array so that the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and moves to its value. After parseField, skipChildren does
    // nothing when a nested mapper has already ended on the closing token. For an unknown key
    // whose value is an object or array, it skips that value whole, so the next nextToken lands on
    // the following field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataSyncDrive instance, String fieldName, JsonParser jsonParser) throws IOException
  {
    // Keys are matched exactly and case-sensitively; unknown keys fall through with no effect.
    if ("driver".equals(fieldName))
    {
      instance.setDriver(driverMapper.parse(jsonParser));
    }
    else if ("id".equals(fieldName))
    {
      // getValueAsString gives the text of any scalar, so a JSON number 42 becomes "42" and JSON
      // null gives null.
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("isComplete".equals(fieldName))
    {
      // A JSON boolean true is stored as the string "true".
      instance.setIsComplete(jsonParser.getValueAsString(null));
    }
    else if ("riders".equals(fieldName))
    {
      // A riders value that is not an array, including JSON null, sets riders to null rather than
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<com.brirotix.home.model.pojo.DataSyncRiders> ridersList = new ArrayList<com.brirotix.home.model.pojo.DataSyncRiders>();
        // Each element goes to the riders mapper in order, and whatever it returns, null included,
        // is added, so the list keeps the JSON length.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY)
        {
          com.brirotix.home.model.pojo.DataSyncRiders rider;
          rider = ridersMapper.parse(jsonParser);

          ridersList.add(rider);
        }
        instance.setRiders(ridersList);
      }
      else
      {
        instance.setRiders(null);
      }
    }
    else if ("route".equals(fieldName))
    {
      instance.setRoute(routeMapper.parse(jsonParser));
    }
    else if ("time".equals(fieldName))
    {
      instance.setTime(jsonParser.getValueAsString(null));
    }
    else if ("vehicle".equals(fieldName))
    {
      instance.setVehicle(vehicleMapper.parse(jsonParser));
    }
  }

  @Override
  public void serialize(DataSyncDrive object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
  {
    // Passing false lets a caller write these fields into an object that it has already opened and
    // will close itself.
    if (writeStartAndEnd)
    {
      jsonGenerator.writeStartObject();
    }

    // Null properties are left out rather than written as JSON null, so parsing the output leaves
    // them null again.
    if (object.getDriver() != null)
    {
      jsonGenerator.writeFieldName("driver");
      // Passing true makes the nested mapper write its own braces after the field name.
      driverMapper.serialize(object.getDriver(), jsonGenerator, true);
    }

    if (object.getId() != null)
    {
      jsonGenerator.writeStringField("id", object.getId());
    }

    if (object.getIsComplete() != null)
    {
      jsonGenerator.writeStringField("isComplete", object.getIsComplete());
    }

    // Null riders are skipped, so a list of three with a null in the middle is written as an array
    // of two.
    List<com.brirotix.home.model.pojo.DataSyncRiders> lista = object.getRiders();
    if (lista != null)
    {
      jsonGenerator.writeFieldName("riders");
      jsonGenerator.writeStartArray();
      for (com.brirotix.home.model.pojo.DataSyncRiders aloAux : lista)
      {
        if (aloAux != null)
        {
          ridersMapper.serialize(aloAux, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getRoute() != null)
    {
      jsonGenerator.writeFieldName("route");
      routeMapper.serialize(object.getRoute(), jsonGenerator, true);
    }

    if (object.getTime() != null)
    {
      jsonGenerator.writeStringField("time", object.getTime());
    }

    if (object.getVehicle() != null)
    {
      jsonGenerator.writeFieldName("vehicle");
      vehicleMapper.serialize(object.getVehicle(), jsonGenerator, true);
    }

    if (writeStartAndEnd)
    {
      jsonGenerator.writeEndObject();
    }
  }
}
