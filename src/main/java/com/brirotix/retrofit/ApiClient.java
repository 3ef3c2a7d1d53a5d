package com.brirotix.retrofit;

import android.app.Application;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit on the server named by R.string.base_url. @Body objects are LoganSquare classes and go
 * out as JSON; replies stay raw ResponseBody for the callers to parse.
 */
public class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(currentApplication().getString(R.string.base_url))
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
                            if (!(type instanceof Class) || !hasMapper((Class<?>) type)) {
                                return null;
                            }
                            return new Converter<Object, RequestBody>() {
                                @Override
                                public RequestBody convert(Object value) throws java.io.IOException {
                                    return RequestBody.create(JSON, LoganSquare.serialize(value));
                                }
                            };
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    /**
     * @JsonObject is kept only at compile time; its generated mapper tells a LoganSquare class.
     */
    private static boolean hasMapper(Class<?> type) {
        try {
            Class.forName(type.getName() + "$$JsonObjectMapper", false, type.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * The running application, for its resources; callers hand in no Context.
     */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
