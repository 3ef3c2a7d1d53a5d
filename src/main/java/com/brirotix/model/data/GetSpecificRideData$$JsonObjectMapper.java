/*
 * Converts GetSpecificRideData to and from JSON using Jackson's streaming parser and generator
 * under LoganSquare's JsonMapper contract. parse walks the object one field at a time and passes
 * each name and value to parseField. parseField fills the matching setter and hands nested objects
 * and array elements to the shared mappers for their types. serialize writes the same five keys
 * back in a fixed order and leaves out any that are null.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brirotix.model.pojo.HotspotDriver;
import com.brirotix.model.pojo.PerKmPrice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetSpecificRideData$$JsonObjectMapper extends JsonMapper<GetSpecificRideData> {
  /**
   * Each nested mapper is looked up once, when the class loads, and every call reuses it;
   * driverStatus and riderStatus share the DriverCompleteData mapper.
   */
  private static final JsonMapper<HotspotDriver> HOTSPOT_DRIVER_MAPPER = LoganSquare.mapperFor(HotspotDriver.class);
  private static final JsonMapper<GetSpecificRideDetailsData> RIDE_DETAILS_MAPPER = LoganSquare.mapperFor(GetSpecificRideDetailsData.class);
  private static final JsonMapper<DriverCompleteData> DRIVER_COMPLETE_DATA_MAPPER = LoganSquare.mapperFor(DriverCompleteData.class);
  private static final JsonMapper<PerKmPrice> PER_KM_PRICE_MAPPER = LoganSquare.mapperFor(PerKmPrice.class);

  @Override
  public GetSpecificRideData parse(JsonParser jsonParser) throws IOException {
    GetSpecificRideData instance = new GetSpecificRideData();
    // A fresh parser has no current token, so it is advanced to the first one. A parser already
    // positioned on a value, as when another mapper delegates here, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null, yields null; skipChildren steps over a whole
    // array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This leaves the parser on the value token, which is where parseField expects it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys, so this skips their object or array value whole. After a
      // parsed list the parser sits on END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetSpecificRideData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("driverStatus".equals(fieldName)) {
      // Only an array becomes a list; null or a single object sets the field to null. Each element
      // is added as the nested mapper returns it, even when that is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DriverCompleteData> collection1 = new ArrayList<DriverCompleteData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DriverCompleteData item1;
          item1 = DRIVER_COMPLETE_DATA_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setDriverStatus(collection1);
      } else {
        instance.setDriverStatus(null);
      }
    } else if ("hotspots".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HotspotDriver> collection2 = new ArrayList<HotspotDriver>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HotspotDriver item2;
          item2 = HOTSPOT_DRIVER_MAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.setHotspots(collection2);
      } else {
        instance.setHotspots(null);
      }
    } else if ("perKm".equals(fieldName)) {
      // Nested objects go straight to their mapper, with the parser on the value token.
      instance.setPerKm(PER_KM_PRICE_MAPPER.parse(jsonParser));
    } else if ("rideDetails".equals(fieldName)) {
      instance.setRideDetails(RIDE_DETAILS_MAPPER.parse(jsonParser));
    } else if ("riderStatus".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DriverCompleteData> collection3 = new ArrayList<DriverCompleteData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DriverCompleteData item3;
          item3 = DRIVER_COMPLETE_DATA_MAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.setRiderStatus(collection3);
      } else {
        instance.setRiderStatus(null);
      }
    }
  }

  @Override
  public void serialize(GetSpecificRideData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is omitted, while an empty list is written as [].
    List<DriverCompleteData> lList1 = object.getDriverStatus();
    if (lList1 != null) {
      jsonGenerator.writeFieldName("driverStatus");
      jsonGenerator.writeStartArray();

      for (DriverCompleteData lStr1 : lList1) {
        // Null elements are dropped, so [a, null, b] is written as two items.
        if (lStr1 != null) {
          DRIVER_COMPLETE_DATA_MAPPER.serialize(lStr1, jsonGenerator, true);}
      }

      jsonGenerator.writeEndArray();
    }

    List<HotspotDriver> lList2 = object.getHotspots();
    if (lList2 != null) {
      jsonGenerator.writeFieldName("hotspots");
      jsonGenerator.writeStartArray();

      for (HotspotDriver lStr2 : lList2) {
        if (lStr2 != null) {
          HOTSPOT_DRIVER_MAPPER.serialize(lStr2, jsonGenerator, true);}
      }

      jsonGenerator.writeEndArray();
    }

    if (object.getPerKm() != null) {
      jsonGenerator.writeFieldName("perKm");
      PER_KM_PRICE_MAPPER.serialize(object.getPerKm(), jsonGenerator, true);
    }

    if (object.getRideDetails() != null) {
      jsonGenerator.writeFieldName("rideDetails");
      RIDE_DETAILS_MAPPER.serialize(object.getRideDetails(), jsonGenerator, true);
    }

    List<DriverCompleteData> lList3 = object.getRiderStatus();
    if (lList3 != null) {
      jsonGenerator.writeFieldName("riderStatus");
      jsonGenerator.writeStartArray();

      for (DriverCompleteData lStr3 : lList3) {
        if (lStr3 != null) {
          DRIVER_COMPLETE_DATA_MAPPER.serialize(lStr3, jsonGenerator, true);}
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
