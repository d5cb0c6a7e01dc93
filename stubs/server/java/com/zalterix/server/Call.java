/*
 * Replacement server for the app's backends, written for this project (test classpath only).
 * Call: one HTTP request as the handlers read it (method, path, query, token header, JSON or
 * multipart body), and ApiError, the failure that becomes an error envelope.
 */
package com.zalterix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

class Call {

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One part of a multipart body. */
    static class Part {
        String name, filename, contentType;
        byte[] data;
    }

    final RecordedRequest request;
    final String method, path, base, hostPort;
    final HttpUrl url;
    private final byte[] body;
    private JsonElement json;
    private List<Part> parts;

    Call(RecordedRequest request) {
        this.request = request;
        this.method = request.getMethod();
        this.url = request.getRequestUrl();
        this.path = url.encodedPath();
        this.hostPort = url.host() + ":" + url.port();
        this.base = url.scheme() + "://" + hostPort;
        this.body = request.getBody().clone().readByteArray();
    }

    /** Matches "METHOD /a/b/*" (one * per path segment) and gives the starred segments, or null. */
    String[] match(String pattern) {
        int space = pattern.indexOf(' ');
        if (!method.equals(pattern.substring(0, space))) {
            return null;
        }
        String[] want = pattern.substring(space + 2).split("/", -1);
        List<String> have = url.pathSegments();
        if (want.length != have.size()) {
            return null;
        }
        List<String> found = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) {
                found.add(have.get(i));
            } else if (!want[i].equals(have.get(i))) {
                return null;
            }
        }
        return found.toArray(new String[0]);
    }

    String query(String name) {
        return url.queryParameter(name);
    }

    String token() {
        return request.getHeader("token");
    }

    JsonElement json() {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            try {
                json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new ApiError(-860, "body is not JSON");
            }
        }
        return json;
    }

    JsonObject body() {
        JsonElement element = json();
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    String str(String name) {
        return Json.str(body(), name);
    }

    /** A field of a form body (application/x-www-form-urlencoded). */
    String form(String name) {
        return HttpUrl.get("http://form/?" + new String(body, StandardCharsets.UTF_8)).queryParameter(name);
    }

    List<Part> parts() {
        if (parts == null) {
            parts = parseMultipart();
        }
        return parts;
    }

    String partText(String name) {
        for (Part part : parts()) {
            if (name.equals(part.name) && part.filename == null) {
                return new String(part.data, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private List<Part> parseMultipart() {
        List<Part> found = new ArrayList<>();
        String type = request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return found;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0 || headersStart >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            Part part = new Part();
            String disposition = headers.getOrDefault("content-disposition", "");
            part.name = param(disposition, "name");
            part.filename = param(disposition, "filename");
            part.contentType = headers.get("content-type");
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // the CRLF before the boundary
            part.data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            found.add(part);
            start = next;
        }
        return found;
    }

    private static String param(String header, String name) {
        for (String item : header.split(";")) {
            String[] pair = item.trim().split("=", 2);
            if (pair.length == 2 && pair[0].trim().equals(name)) {
                return pair[1].trim().replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
