/*
 * Converts SocketUserInfoRequest to and from JSON whose one key, "info", holds a nested
 * SocketUserInfo object. The nested work is delegated to the SocketUserInfo mapper, looked up once
 * from LoganSquare and kept in a static field. parseField hands it the parser positioned on the
 * value. serialize hands it the generator right after writing the key.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.model.pojo.SocketUserInfo;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings("unsafe,unchecked")
public final class SocketUserInfoRequest$$JsonObjectMapper extends JsonMapper<SocketUserInfoRequest> {
  /**
   * Resolved when this class initialises, so one instance serves every call.
   */
  private static final JsonMapper<SocketUserInfo> COM_BRIROTIX_MODEL_POJO_SOCKETUSERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SocketUserInfo.class);

  @Override
  public SocketUserInfoRequest parse(JsonParser jsonParser) throws IOException {
    SocketUserInfoRequest instance = new SocketUserInfoRequest();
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
  public void parseField(SocketUserInfoRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("info".equals(fieldName)) {
      // The parser is on the value's START_OBJECT, so the nested parse reads to the matching
      // END_OBJECT. A null or non-object value makes it return null, and info becomes null.
      instance.setInfo(COM_BRIROTIX_MODEL_POJO_SOCKETUSERINFO__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SocketUserInfoRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getInfo() != null) {
      jsonGenerator.writeFieldName("info");
      COM_BRIROTIX_MODEL_POJO_SOCKETUSERINFO__JSONOBJECTMAPPER.serialize(object.getInfo(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
