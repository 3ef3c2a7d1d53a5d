/*
 * Reads and writes a DriverStartRideRequest as a JSON object with two string keys, "route" and
 * "starts". parse loops over the object's keys and hands each value to parseField, which sets the
 * matching property. serialize writes back only the non-null properties.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DriverStartRideRequest$$JsonObjectMapper extends JsonMapper<DriverStartRideRequest> {

    @Override
    public DriverStartRideRequest parse(JsonParser jsonParser) throws IOException {
        DriverStartRideRequest object = new DriverStartRideRequest();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object returns null, and skipChildren steps past an array value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips any nested object or array value so the key loop stays aligned.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(DriverStartRideRequest object, String fieldName, JsonParser jsonParser) throws IOException {
        // A string, number or boolean is stored as text. JSON null, objects and arrays set the
        // property to null. Other keys are ignored.
        if ("route".equals(fieldName)) {
            object.setRoute(jsonParser.getValueAsString(null));
        } else if ("starts".equals(fieldName)) {
            object.setStarts(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(DriverStartRideRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null properties are left out, so an empty request serializes as {}.
        if (object.getRoute() != null) {
            jsonGenerator.writeStringField("route", object.getRoute());
        }
        if (object.getStarts() != null) {
            jsonGenerator.writeStringField("starts", object.getStarts());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
