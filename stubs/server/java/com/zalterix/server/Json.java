/*
 * Replacement server for the app's backends, written for this project (test classpath only).
 * Json: the envelopes the app's stacks parse and small helpers to build and read Gson trees.
 */
package com.zalterix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;

final class Json {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** {"code":..,"message":..,"data":..}: the envelope of the app's and the SDK's REST stacks. */
    static MockResponse envelope(int code, String message, JsonElement data) {
        return respond(o("code", code, "message", message, "data", data));
    }

    /** {"code":..,"error":..,"data":..}: the chat-room service's envelope. */
    static MockResponse chatEnvelope(int code, String error, JsonElement data) {
        return respond(o("code", code, "error", error, "data", data));
    }

    static MockResponse respond(JsonElement json) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(GSON.toJson(json));
    }

    /** An object from name/value pairs; values may be strings, numbers, booleans, Gson trees or null. */
    static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], value(pairs[i + 1]));
        }
        return object;
    }

    static JsonElement value(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(value.toString());
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    static int num(JsonObject object, String name, int fallback) {
        String value = str(object, name);
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean bool(JsonObject object, String name) {
        String value = str(object, name);
        return "true".equals(value) || "1".equals(value);
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String format(long time, String pattern) {
        return time == 0 ? "" : new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** Reads a time given as digits (epoch millis) or in one of the patterns; -1 if none fits. */
    static long parseTime(String text, String... patterns) {
        if (empty(text)) {
            return -1;
        }
        if (text.matches("\\d{10,}")) {
            return Long.parseLong(text);
        }
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setLenient(false);
                return format.parse(text.trim()).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return -1;
    }
}
