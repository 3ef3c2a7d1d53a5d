/*
 * Converts DriverPaymentRequest objects to and from flat JSON objects with fifteen upper-case
 * string keys, using Jackson streaming tokens under LoganSquare's JsonMapper contract. parse walks
 * one object and passes each key, with the parser on its value token, to parseField. parseField
 * copies matching values into the request's setters and ignores unknown keys. serialize writes
 * every non-null field back under the same key spelling, so a parse then serialize round trip
 * keeps each non-null field.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DriverPaymentRequest$$JsonObjectMapper extends JsonMapper<DriverPaymentRequest> {

    @Override
    public DriverPaymentRequest parse(JsonParser jsonParser) throws IOException {
        DriverPaymentRequest object = new DriverPaymentRequest();
        // A fresh parser has no current token yet, so it is advanced once. This lets a top-level
        // call and a nested call, which is already on the opening brace, both start at
        // START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null, a string or an array, yields null.
        // For an array, skipChildren moves to its closing token so a caller reading the
        // surrounding document stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, and the loop stops at this object's own
        // END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key onto its value, so parseField reads the value and not the name.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // If a value was an object or array, it is read as null and left unconsumed, so this
            // jumps to its end before the next key is read. On scalar values it does nothing.
            jsonParser.skipChildren();
        }
        // An empty {} still returns an object, with every field null.
        return object;
    }

    @Override
    public void parseField(DriverPaymentRequest object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("BANKNAME".equals(fieldName)) {
            object.setBANKNAME(jsonParser.getValueAsString(null));
        } else if ("BANKTXNID".equals(fieldName)) {
            object.setBANKTXNID(jsonParser.getValueAsString(null));
        } else if ("CHECKSUMHASH".equals(fieldName)) {
            object.setCHECKSUMHASH(jsonParser.getValueAsString(null));
        } else if ("CURRENCY".equals(fieldName)) {
            object.setCURRENCY(jsonParser.getValueAsString(null));
        } else if ("GATEWAYNAME".equals(fieldName)) {
            object.setGATEWAYNAME(jsonParser.getValueAsString(null));
        } else if ("IS_CHECKSUM_VALID".equals(fieldName)) {
            object.setIS_CHECKSUM_VALID(jsonParser.getValueAsString(null));
        } else if ("MID".equals(fieldName)) {
            object.setMID(jsonParser.getValueAsString(null));
        } else if ("ORDERID".equals(fieldName)) {
            object.setORDERID(jsonParser.getValueAsString(null));
        } else if ("PAYMENTMODE".equals(fieldName)) {
            object.setPAYMENTMODE(jsonParser.getValueAsString(null));
        } else if ("RESPCODE".equals(fieldName)) {
            object.setRESPCODE(jsonParser.getValueAsString(null));
        } else if ("RESPMSG".equals(fieldName)) {
            object.setRESPMSG(jsonParser.getValueAsString(null));
        } else if ("STATUS".equals(fieldName)) {
            object.setSTATUS(jsonParser.getValueAsString(null));
        } else if ("TXNAMOUNT".equals(fieldName)) {
            object.setTXNAMOUNT(jsonParser.getValueAsString(null));
        } else if ("TXNDATE".equals(fieldName)) {
            object.setTXNDATE(jsonParser.getValueAsString(null));
        } else if ("TXNID".equals(fieldName)) {
            object.setTXNID(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(DriverPaymentRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are omitted. For example, a request with only MID "M1" and ORDERID "O7" set
        // writes {"MID":"M1","ORDERID":"O7"}. Keys come out in this alphabetical order, not in
        // field declaration order.
        if (object.getBANKNAME() != null) {
            jsonGenerator.writeStringField("BANKNAME", object.getBANKNAME());
        }
        if (object.getBANKTXNID() != null) {
            jsonGenerator.writeStringField("BANKTXNID", object.getBANKTXNID());
        }
        if (object.getCHECKSUMHASH() != null) {
            jsonGenerator.writeStringField("CHECKSUMHASH", object.getCHECKSUMHASH());
        }
        if (object.getCURRENCY() != null) {
            jsonGenerator.writeStringField("CURRENCY", object.getCURRENCY());
        }
        if (object.getGATEWAYNAME() != null) {
            jsonGenerator.writeStringField("GATEWAYNAME", object.getGATEWAYNAME());
        }
        if (object.getIS_CHECKSUM_VALID() != null) {
            jsonGenerator.writeStringField("IS_CHECKSUM_VALID", object.getIS_CHECKSUM_VALID());
        }
        if (object.getMID() != null) {
            jsonGenerator.writeStringField("MID", object.getMID());
        }
        if (object.getORDERID() != null) {
            jsonGenerator.writeStringField("ORDERID", object.getORDERID());
        }
        if (object.getPAYMENTMODE() != null) {
            jsonGenerator.writeStringField("PAYMENTMODE", object.getPAYMENTMODE());
        }
        if (object.getRESPCODE() != null) {
            jsonGenerator.writeStringField("RESPCODE", object.getRESPCODE());
        }
        if (object.getRESPMSG() != null) {
            jsonGenerator.writeStringField("RESPMSG", object.getRESPMSG());
        }
        if (object.getSTATUS() != null) {
            jsonGenerator.writeStringField("STATUS", object.getSTATUS());
        }
        if (object.getTXNAMOUNT() != null) {
            jsonGenerator.writeStringField("TXNAMOUNT", object.getTXNAMOUNT());
        }
        if (object.getTXNDATE() != null) {
            jsonGenerator.writeStringField("TXNDATE", object.getTXNDATE());
        }
        if (object.getTXNID() != null) {
            jsonGenerator.writeStringField("TXNID", object.getTXNID());
        }
        // Closes the object only when this call opened it.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
