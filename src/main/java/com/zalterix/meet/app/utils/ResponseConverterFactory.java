/*
 * Retrofit converter factory that reads each response body as text, checks that it is a JSON
 * object with a primitive code, and then maps it to the requested type with Gson. When code is
 * nonzero, the data member is removed before mapping, so the target type gets only code and
 * message. A body that fails these checks throws JsonParseException instead of returning a value.
 */
package com.zalterix.meet.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 解析接口返回的外层数据 {"code":0,"message":"...","data":...}（app 的 BaseResponse）。
 * code 不为 0 的返回只读 code 和 message（出错时 data 的格式不定），交给调用处按错误码处理；
 * 不是这种外层数据的返回（非 JSON、缺 code）抛 JsonParseException，由 RxErrorHandler 交给 HttpErrorListener 提示。
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Used for every return type, so all responses pass through the envelope check.
        return new EnvelopeConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    private static final class EnvelopeConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;

        EnvelopeConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody body) throws IOException {
            String text;
            try {
                text = body.string();
            } finally {
                // The body is closed even when reading it fails.
                body.close();
            }
            // Text that is not valid JSON makes JsonParser throw JsonSyntaxException, a
            // JsonParseException.
            JsonElement json = JsonParser.parseString(text);
            JsonObject envelope = json.isJsonObject() ? json.getAsJsonObject() : null;
            // An array, a bare value, a missing code, or a code that is an object or array all
            // throw here.
            if (envelope == null || !envelope.has("code") || !envelope.get("code").isJsonPrimitive()) {
                throw new JsonParseException("not a {code, message, data} response: " + text);
            }
            // Example: {"code":401,"data":"x"} is mapped as {"code":401}, so data stays null
            // instead of failing to match its declared type.
            if (envelope.get("code").getAsInt() != 0) {
                envelope.remove("data");
            }
            return adapter.fromJsonTree(envelope);
        }
    }
}
