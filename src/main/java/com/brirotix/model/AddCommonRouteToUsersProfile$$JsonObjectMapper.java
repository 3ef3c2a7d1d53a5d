/*
 * Converts AddCommonRouteToUsersProfile to and from a JSON object using Jackson's streaming parser
 * and generator. parse checks that the stream is on an object, walks its keys and hands each value
 * to parseField, which matches the key and calls the matching setter. serialize writes each
 * non-null property as a field: coordinate lists become arrays of numbers, and wayPoints becomes
 * an array of arrays, optionally inside the object's braces. Both directions reach the model only
 * through its public getters and setters.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AddCommonRouteToUsersProfile$$JsonObjectMapper extends JsonMapper<AddCommonRouteToUsersProfile> {

	@Override 
	public AddCommonRouteToUsersProfile parse(JsonParser jsonParser) throws IOException {
		// The instance is created before the token check, and it is discarded when null is
		// returned.
		AddCommonRouteToUsersProfile instance = new AddCommonRouteToUsersProfile();
		// A fresh parser has no current token, so one advance puts it on the first token; a parser
		// already positioned inside a larger document is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, such as a JSON null, a number or an array, yields null;
		// skipChildren consumes a whole array so the caller's stream stays aligned, and it does
		// nothing for scalars.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token, and the loop stops at this object's END_OBJECT.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the key to its value, so parseField sees the value token as current.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// If parseField left an array or object unread, such as an object under an unknown
			// key, this jumps past it; after a fully read array the current token is END_ARRAY,
			// and nothing is skipped.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override 
	public void parseField(AddCommonRouteToUsersProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("distance".equals(fieldName)) {
			// A JSON null gives a null Double rather than 0.0; other values are coerced, so the
			// string "12.5" gives 12.5.
			instance.setDistance(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Double.valueOf(jsonParser.getValueAsDouble()) : null);
		} else if ("from".equals(fieldName)) {
			// Only an array yields a list; any other value, even a single number, sets from to
			// null. Null elements are kept, so [12.9, null] gives a two-element list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Double> collection1 = new ArrayList<Double>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Double collection1Element1 = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Double.valueOf(jsonParser.getValueAsDouble());
					collection1.add(collection1Element1);
				}
				instance.setFrom(collection1);
			} else {
				instance.setFrom(null);
			}
		} else if ("fromAt".equals(fieldName)) {
			// getValueAsString(null) returns a string's text, the text of other scalars (5 becomes
			// "5"), and null for JSON null, arrays and objects.
			instance.setFromAt(jsonParser.getValueAsString(null));
		} else if ("fromDisplayName".equals(fieldName)) {
			instance.setFromDisplayName(jsonParser.getValueAsString(null));
		} else if ("fromLocation".equals(fieldName)) {
			instance.setFromLocation(jsonParser.getValueAsString(null));
		} else if ("fromName".equals(fieldName)) {
			instance.setFromName(jsonParser.getValueAsString(null));
		} else if ("isConfirmed".equals(fieldName)) {
			// A JSON null keeps the flag null; other values are coerced, so true gives TRUE and 0
			// gives FALSE.
			instance.setIsConfirmed(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null);
		} else if ("overviewPolyline".equals(fieldName)) {
			instance.setOverviewPolyline(jsonParser.getValueAsString(null));
		} else if ("routeVia".equals(fieldName)) {
			instance.setRouteVia(jsonParser.getValueAsString(null));
		} else if ("to".equals(fieldName)) {
			// Same rules as from: only an array gives a list, and null elements stay in it.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Double> collection1 = new ArrayList<Double>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Double collection1Element1 = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Double.valueOf(jsonParser.getValueAsDouble());
					collection1.add(collection1Element1);
				}
				instance.setTo(collection1);
			} else {
				instance.setTo(null);
			}
		} else if ("toAt".equals(fieldName)) {
			instance.setToAt(jsonParser.getValueAsString(null));
		} else if ("toDisplayName".equals(fieldName)) {
			instance.setToDisplayName(jsonParser.getValueAsString(null));
		} else if ("toLocation".equals(fieldName)) {
			instance.setToLocation(jsonParser.getValueAsString(null));
		} else if ("toName".equals(fieldName)) {
			instance.setToName(jsonParser.getValueAsString(null));
		} else if ("wayPoints".equals(fieldName)) {
			// Each element must itself be an array to become an inner list, and a scalar element
			// becomes a null entry, so [[1,2],5] gives [[1.0,2.0], null].
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<List<Double>> collection1 = new ArrayList<List<Double>>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					List<Double> collection1Element1 = null;
					{
						if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
							ArrayList<Double> collection2 = new ArrayList<Double>();
							while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
								Double collection2Element1 = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Double.valueOf(jsonParser.getValueAsDouble());
								collection2.add(collection2Element1);
							}
							collection1Element1 = collection2;
						} else {
							collection1Element1 = null;
						}
					}
					collection1.add(collection1Element1);
				}
				instance.setWayPoints(collection1);
			} else {
				instance.setWayPoints(null);
			}
		} else if ("wayPointsName".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Non-string scalars become their text, and JSON null becomes a null entry.
					String collection1Element1 = jsonParser.getValueAsString(null);
					collection1.add(collection1Element1);
				}
				instance.setWayPointsName(collection1);
			} else {
				instance.setWayPointsName(null);
			}
		}
	}

	@Override 
	public void serialize(AddCommonRouteToUsersProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Null properties are left out rather than written as JSON null, so parsing the output
		// leaves them null again.
		if (object.getDistance() != null) {
			jsonGenerator.writeNumberField("distance", object.getDistance().doubleValue());
		}
		List<Double> collection1 = object.getFrom();
		if (collection1 != null) {
			jsonGenerator.writeFieldName("from");
			jsonGenerator.writeStartArray();
			// Null elements are dropped, so [1.0, null, 2.0] is written as [1.0, 2.0] and reads
			// back as a two-element list.
			for (Double collection1Element1 : collection1) {
				if (collection1Element1 != null) {
					jsonGenerator.writeNumber(collection1Element1.doubleValue());
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getFromAt() != null) {
			jsonGenerator.writeStringField("fromAt", object.getFromAt());
		}
		if (object.getFromDisplayName() != null) {
			jsonGenerator.writeStringField("fromDisplayName", object.getFromDisplayName());
		}
		if (object.getFromLocation() != null) {
			jsonGenerator.writeStringField("fromLocation", object.getFromLocation());
		}
		if (object.getFromName() != null) {
			jsonGenerator.writeStringField("fromName", object.getFromName());
		}
		if (object.getIsConfirmed() != null) {
			// The Boolean is unboxed here, which the null check above makes possible.
			jsonGenerator.writeBooleanField("isConfirmed", object.getIsConfirmed());
		}
		if (object.getOverviewPolyline() != null) {
			jsonGenerator.writeStringField("overviewPolyline", object.getOverviewPolyline());
		}
		if (object.getRouteVia() != null) {
			jsonGenerator.writeStringField("routeVia", object.getRouteVia());
		}
		List<Double> collection2 = object.getTo();
		if (collection2 != null) {
			jsonGenerator.writeFieldName("to");
			jsonGenerator.writeStartArray();
			for (Double collection1Element2 : collection2) {
				if (collection1Element2 != null) {
					jsonGenerator.writeNumber(collection1Element2.doubleValue());
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getToAt() != null) {
			jsonGenerator.writeStringField("toAt", object.getToAt());
		}
		if (object.getToDisplayName() != null) {
			jsonGenerator.writeStringField("toDisplayName", object.getToDisplayName());
		}
		if (object.getToLocation() != null) {
			jsonGenerator.writeStringField("toLocation", object.getToLocation());
		}
		if (object.getToName() != null) {
			jsonGenerator.writeStringField("toName", object.getToName());
		}
		List<List<Double>> collection3 = object.getWayPoints();
		if (collection3 != null) {
			jsonGenerator.writeFieldName("wayPoints");
			jsonGenerator.writeStartArray();
			for (List<Double> collection1Element4 : collection3) {
				// Null inner lists are dropped from the outer array, so [[1.0,2.0], null] is
				// written as [[1.0,2.0]].
				if (collection1Element4 != null) {
					List<Double> collection2Element2 = collection1Element4;
					{
						if (collection2Element2 != null) {
							jsonGenerator.writeStartArray();
							for (Double collection3Element3 : collection2Element2) {
								if (collection3Element3 != null) {
									jsonGenerator.writeNumber(collection3Element3.doubleValue());
								}
							}
							jsonGenerator.writeEndArray();
						}
					}
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<String> collection4 = object.getWayPointsName();
		if (collection4 != null) {
			jsonGenerator.writeFieldName("wayPointsName");
			jsonGenerator.writeStartArray();
			// Null names are dropped the same way, so the written array can be shorter than the
			// list.
			for (String collection1Element5 : collection4) {
				if (collection1Element5 != null) {
					jsonGenerator.writeString(collection1Element5);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// Closes the object only when this call opened it.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
