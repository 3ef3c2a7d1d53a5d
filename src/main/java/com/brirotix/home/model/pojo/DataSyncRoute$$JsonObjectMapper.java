/*
 * Converts DataSyncRoute objects to and from JSON with Jackson's streaming API. parse and
 * parseField follow the same field-by-field loop as the drive mapper. They read eight string keys
 * with getValueAsString, the from and to keys as arrays of numbers, and wayPoints as an array of
 * number arrays. serialize writes the same keys in alphabetical order and leaves out null values
 * and null array entries.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataSyncRoute$$JsonObjectMapper extends JsonMapper<DataSyncRoute>
{
  @Override
  public DataSyncRoute parse(JsonParser jsonParser) throws IOException
  {
    DataSyncRoute instance = new DataSyncRoute();
    if (jsonParser.getCurrentToken() == null)
    {
      jsonParser.nextToken();
    }
    // A non-object value returns null instead of an empty route, so a route given as JSON null
    // comes back as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any unknown key that is an object or array; scalar values need no
      // skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataSyncRoute instance, String fieldName, JsonParser jsonParser) throws IOException
  {
    if ("from".equals(fieldName))
    {
      // A from value that is not an array, such as JSON null, sets from to null instead of to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<java.lang.Double> fromList = new ArrayList<java.lang.Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY)
        {
          java.lang.Double fromValue;
          // JSON null elements are kept as null entries so positions are preserved; [1.5, null, 2]
          // reads as three entries.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL)
          {
            fromValue = null;
          }
          else
          {
            // getValueAsDouble converts a numeric string such as "2.5" to 2.5 and gives 0.0 for
            // text that is not a number.
            fromValue = jsonParser.getValueAsDouble();
          }

          fromList.add(fromValue);
        }
        instance.setFrom(fromList);
      }
      else
      {
        instance.setFrom(null);
      }
    }
    else if ("fromDisplayName".equals(fieldName))
    {
      instance.setFromDisplayName(jsonParser.getValueAsString(null));
    }
    else if ("fromName".equals(fieldName))
    {
      instance.setFromName(jsonParser.getValueAsString(null));
    }
    else if ("id".equals(fieldName))
    {
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("overviewPolyline".equals(fieldName))
    {
      // The polyline is kept as the raw string; nothing here decodes it.
      instance.setOverviewPolyline(jsonParser.getValueAsString(null));
    }
    else if ("routeVia".equals(fieldName))
    {
      instance.setRouteVia(jsonParser.getValueAsString(null));
    }
    else if ("to".equals(fieldName))
    {
      // Read exactly as from is, with the same null rules for the whole value and for each
      // element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<java.lang.Double> toList = new ArrayList<java.lang.Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY)
        {
          java.lang.Double toValue;
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL)
          {
            toValue = null;
          }
          else
          {
            toValue = jsonParser.getValueAsDouble();
          }

          toList.add(toValue);
        }
        instance.setTo(toList);
      }
      else
      {
        instance.setTo(null);
      }
    }
    else if ("toDisplayName".equals(fieldName))
    {
      instance.setToDisplayName(jsonParser.getValueAsString(null));
    }
    else if ("toName".equals(fieldName))
    {
      instance.setToName(jsonParser.getValueAsString(null));
    }
    else if ("wayPoints".equals(fieldName))
    {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        // An array of arrays: [[1, 2], null, [3, 4]] becomes three entries, with the middle one
        // null.
        ArrayList<java.util.List<java.lang.Double>> wayPointsList = new ArrayList<java.util.List<java.lang.Double>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY)
        {
          java.util.List<java.lang.Double> wayPoint;
          // Any element that is not an array, such as null, is stored as a null entry rather than
          // dropped, which keeps the outer positions.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
          {
            ArrayList<java.lang.Double> collection = new ArrayList<java.lang.Double>();
            // Inner values follow the same rules as from: JSON null stays null, and other values
            // go through getValueAsDouble.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY)
            {
              java.lang.Double coordinate;
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL)
              {
                coordinate = null;
              }
              else
              {
                coordinate = jsonParser.getValueAsDouble();
              }

              collection.add(coordinate);
            }
            wayPoint = collection;
          }
          else
          {
            wayPoint = null;
          }

          wayPointsList.add(wayPoint);
        }
        instance.setWayPoints(wayPointsList);
      }
      else
      {
        instance.setWayPoints(null);
      }
    }
    else if ("wayPointsName".equals(fieldName))
    {
      instance.setWayPointsName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataSyncRoute object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
  {
    // Passing false lets a caller add these keys to an object it has opened itself.
    if (writeStartAndEnd)
    {
      jsonGenerator.writeStartObject();
    }

    // Null entries are skipped when writing, so [1.5, null, 2.0] is written as a two-number array
    // and reads back shorter.
    List<java.lang.Double> lista = object.getFrom();
    if (lista != null)
    {
      jsonGenerator.writeFieldName("from");
      jsonGenerator.writeStartArray();
      for (java.lang.Double aloAux : lista)
      {
        if (aloAux != null)
        {
          jsonGenerator.writeNumber(aloAux.doubleValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Each string key is written only when non-null, so a null field is absent from the output
    // rather than written as JSON null.
    if (object.getFromDisplayName() != null)
    {
      jsonGenerator.writeStringField("fromDisplayName", object.getFromDisplayName());
    }

    if (object.getFromName() != null)
    {
      jsonGenerator.writeStringField("fromName", object.getFromName());
    }

    if (object.getId() != null)
    {
      jsonGenerator.writeStringField("id", object.getId());
    }

    if (object.getOverviewPolyline() != null)
    {
      jsonGenerator.writeStringField("overviewPolyline", object.getOverviewPolyline());
    }

    if (object.getRouteVia() != null)
    {
      jsonGenerator.writeStringField("routeVia", object.getRouteVia());
    }

    // Written with the same skipping rules as from.
    List<java.lang.Double> lista2 = object.getTo();
    if (lista2 != null)
    {
      jsonGenerator.writeFieldName("to");
      jsonGenerator.writeStartArray();
      for (java.lang.Double aloAux : lista2)
      {
        if (aloAux != null)
        {
          jsonGenerator.writeNumber(aloAux.doubleValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getToDisplayName() != null)
    {
      jsonGenerator.writeStringField("toDisplayName", object.getToDisplayName());
    }

    if (object.getToName() != null)
    {
      jsonGenerator.writeStringField("toName", object.getToName());
    }

    // Null inner lists and null numbers inside them are both dropped, so [[1.0, 2.0], null, [3.0,
    // null]] is written as [[1.0, 2.0], [3.0]].
    List<java.util.List<java.lang.Double>> lista3 = object.getWayPoints();
    if (lista3 != null)
    {
      jsonGenerator.writeFieldName("wayPoints");
      jsonGenerator.writeStartArray();
      for (java.util.List<java.lang.Double> aloAux : lista3)
      {
        if (aloAux != null)
        {
          java.util.List<java.lang.Double> elija = aloAux;
          if (elija != null)
          {
            jsonGenerator.writeStartArray();
            for (java.lang.Double aloAux1 : elija)
            {
              if (aloAux1 != null)
              {
                jsonGenerator.writeNumber(aloAux1.doubleValue());
              }
            }
            jsonGenerator.writeEndArray();
          }
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Keys are written in alphabetical order throughout, but parseField matches by name, so
    // reading does not depend on that order.
    if (object.getWayPointsName() != null)
    {
      jsonGenerator.writeStringField("wayPointsName", object.getWayPointsName());
    }

    if (writeStartAndEnd)
    {
      jsonGenerator.writeEndObject();
    }
  }
}
