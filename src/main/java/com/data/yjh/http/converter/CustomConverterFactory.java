/*
 * Retrofit converter factory that uses one Gson instance in both directions. responseBodyConverter
 * looks up the TypeAdapter for a method's declared type and returns a converter that streams the
 * body's characters into it. requestBodyConverter writes the value with its declared type into a
 * UTF-8 JSON body.
 */
package com.data.yjh.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson both ways: answers are read into the declared type (field names are the wire names), and
 * a body that is not already a RequestBody is sent as JSON.
 */
public class CustomConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Gson gson = new Gson();

    public static CustomConverterFactory create() {
        return new CustomConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                return adapter.fromJson(body.charStream());
            } finally {
                // The finally block closes the body even when parsing throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Passing type keeps generic element types when Gson writes the value.
        return value -> RequestBody.create(gson.toJson(value, type), JSON);
    }
}
