/*
 * Converts PlanMyRideData to and from JSON, where the keys fifteenMinutes, oneDay and oneHour each
 * hold an array of ride records. parse reads the object key by key and hands each value to
 * parseField, which builds a list for the matching key. Each array element is decoded and encoded
 * by the one shared OneHourData mapper. serialize writes the three lists back under the same keys,
 * leaving out null lists and null elements.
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

public final class PlanMyRideData$$JsonObjectMapper extends JsonMapper<PlanMyRideData> {
  /**
   * Shared by all three lists in both directions; fetched once when the class loads.
   */
  private static final JsonMapper<OneHourData> ONE_HOUR_DATA_JSON_MAPPER = LoganSquare.mapperFor(OneHourData.class);

  @Override
  public PlanMyRideData parse(JsonParser jsonParser) throws IOException {
    PlanMyRideData instance = new PlanMyRideData();
    // Advances a fresh parser to its first token; a nested call arrives already positioned on the
    // value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare array, is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array of a key that parseField did not read; after a list is read the
      // parser sits on END_ARRAY, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlanMyRideData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each branch works the same way with its own key and setter; any other key is ignored.
    if ("fifteenMinutes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<OneHourData> collection1 = new ArrayList<OneHourData>();
        // Each step lands on the next element's first token; the nested parse reads through its
        // END_OBJECT, so the following step reaches the next element or END_ARRAY. A null element
        // makes the nested parse return null, and that null is added, so [{...}, null] gives a
        // list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OneHourData item1;
          item1 = ONE_HOUR_DATA_JSON_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setFifteenMinutes(collection1);
      } else {
        instance.setFifteenMinutes(null);
      }
    } else if ("oneDay".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<OneHourData> collection2 = new ArrayList<OneHourData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OneHourData item2;
          item2 = ONE_HOUR_DATA_JSON_MAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.setOneDay(collection2);
      } else {
        instance.setOneDay(null);
      }
    } else if ("oneHour".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<OneHourData> collection3 = new ArrayList<OneHourData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          OneHourData item3;
          item3 = ONE_HOUR_DATA_JSON_MAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.setOneHour(collection3);
      } else {
        instance.setOneHour(null);
      }
    }
  }

  @Override
  public void serialize(PlanMyRideData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An absent list writes no key at all, while an empty list writes "fifteenMinutes": [].
    List<OneHourData> lista = object.getFifteenMinutes();
    if (lista != null) {
      jsonGenerator.writeFieldName("fifteenMinutes");
      jsonGenerator.writeStartArray();
      for (OneHourData listItem : lista) {
        // Null elements are skipped, so a list of a record and a null is written with one element.
        if (listItem != null) {
          ONE_HOUR_DATA_JSON_MAPPER.serialize(listItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Same steps as above for the oneDay key.
    List<OneHourData> lista1 = object.getOneDay();
    if (lista1 != null) {
      jsonGenerator.writeFieldName("oneDay");
      jsonGenerator.writeStartArray();
      for (OneHourData listItem1 : lista1) {
        if (listItem1 != null) {
          ONE_HOUR_DATA_JSON_MAPPER.serialize(listItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Same steps as above for the oneHour key.
    List<OneHourData> lista2 = object.getOneHour();
    if (lista2 != null) {
      jsonGenerator.writeFieldName("oneHour");
      jsonGenerator.writeStartArray();
      for (OneHourData listItem2 : lista2) {
        if (listItem2 != null) {
          ONE_HOUR_DATA_JSON_MAPPER.serialize(listItem2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closed only if it was opened above, which keeps the braces balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
