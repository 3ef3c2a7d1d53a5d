/*
 * Converts a HotspotRiderResponse to and from JSON. The JSON has a "hotspot" array of HotspotRider
 * objects and a "rideDetails" object. parse and parseField handle the outer object, and each
 * nested item is passed to the mapper LoganSquare supplies for its class. serialize writes both
 * parts back through the same two nested mappers.
 */
package com.brirotix.model.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.brirotix.model.pojo.HotSpotRideDetails;
import com.brirotix.model.pojo.HotspotRider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HotspotRiderResponse$$JsonObjectMapper extends JsonMapper<HotspotRiderResponse> {
    /**
     * Both nested mappers are looked up once, when this class is initialized, and shared by every
     * parse and serialize call.
     */
    private static final JsonMapper<HotSpotRideDetails> COM_RIDESHARE_MODEL_POJO_HOTSPOTRIDEDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(HotSpotRideDetails.class);
    private static final JsonMapper<HotspotRider> COM_RIDESHARE_MODEL_POJO_HOTSPOTRIDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(HotspotRider.class);

    @Override
    public HotspotRiderResponse parse(JsonParser jsonParser) throws IOException {
        HotspotRiderResponse object = new HotspotRiderResponse();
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
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(HotspotRiderResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("hotspot".equals(fieldName)) {
            // Only a JSON array builds a list. Any other value, including null or a lone object,
            // sets hotspot to null rather than an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<HotspotRider> collection = new ArrayList<HotspotRider>();
                // Each nextToken lands on an element's first token, and the nested parse consumes
                // through that element's END_OBJECT. A non-object element returns null and is
                // still added, so [{...}, null] gives a two-item list.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    HotspotRider instance = COM_RIDESHARE_MODEL_POJO_HOTSPOTRIDER__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(instance);
                }
                object.setHotspot(collection);
            } else {
                object.setHotspot(null);
            }
        } else if ("rideDetails".equals(fieldName)) {
            // The nested parse returns null when the value is not an object, for example
            // "rideDetails": null.
            object.setRideDetails(COM_RIDESHARE_MODEL_POJO_HOTSPOTRIDEDETAILS__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(HotspotRiderResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<HotspotRider> lslocalhotspot = object.getHotspot();
        // A null list omits the key entirely, while an empty list writes "hotspot":[].
        if (lslocalhotspot != null) {
            jsonGenerator.writeFieldName("hotspot");
            jsonGenerator.writeStartArray();
            for (HotspotRider lslocalhotspotElement : lslocalhotspot) {
                // Null elements are skipped on output, so a two-item list whose second item is
                // null serializes as a one-element array.
                if (lslocalhotspotElement != null) {
                    COM_RIDESHARE_MODEL_POJO_HOTSPOTRIDER__JSONOBJECTMAPPER.serialize(lslocalhotspotElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getRideDetails() != null) {
            jsonGenerator.writeFieldName("rideDetails");
            // Passing true makes the nested mapper write its own braces after the field name.
            COM_RIDESHARE_MODEL_POJO_HOTSPOTRIDEDETAILS__JSONOBJECTMAPPER.serialize(object.getRideDetails(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
