// Stand-in for the app's API and news servers (which can't be had here): one request as the
// handlers read it: path variables, query, headers, and the body's parameters whichever way the
// app sent them ({"params": base64 JSON}, a plain JSON map or bean, or a multipart form).
package com.selmetec.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Call {

    /** One part of a multipart form. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** set by the server just before the handler runs */
    StubState state;
    final Site site;
    final String method;
    final String path;
    private final HttpExchange exchange;
    private final byte[] body;
    private final Map<String, String> vars;
    private Map<String, String> params;
    private List<Part> parts;

    Call(HttpExchange exchange, Site site, Map<String, String> vars) throws IOException {
        this.exchange = exchange;
        this.site = site;
        this.vars = vars;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = exchange.getRequestURI().getPath();
        this.body = readAll(exchange.getRequestBody());
    }

    /** A {var} segment of the route's path. */
    String var(String name) {
        return vars.get(name);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A query parameter, URL-decoded; null when absent. */
    String query(String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decodeUrl(eq < 0 ? pair : pair.substring(0, eq));
            if (key.equals(name)) {
                return eq < 0 ? "" : decodeUrl(pair.substring(eq + 1));
            }
        }
        return null;
    }

    byte[] body() {
        return body;
    }

    /**
     * The request's parameters as a string map: the decoded "params" entry of a JSON body (or of
     * a multipart form) merged with its other entries; numbers and nested values as their text.
     */
    Map<String, String> params() {
        if (params != null) {
            return params;
        }
        Map<String, String> map = new LinkedHashMap<>();
        if (isMultipart()) {
            for (Part part : parts()) {
                if (part.fileName == null) {
                    map.put(part.name, part.text());
                }
            }
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                putAll(map, new JsonParser().parse(text));
            }
        }
        String encoded = map.remove("params");
        if (encoded != null) {
            byte[] json = Base64.getMimeDecoder().decode(encoded);
            putAll(map, new JsonParser().parse(new String(json, StandardCharsets.UTF_8)));
        }
        params = map;
        return params;
    }

    /** A part of a multipart form, or null. */
    Part part(String name) {
        if (!isMultipart()) {
            return null;
        }
        for (Part part : parts()) {
            if (part.name.equals(name)) {
                return part;
            }
        }
        return null;
    }

    private boolean isMultipart() {
        String type = header("Content-Type");
        return type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/");
    }

    private List<Part> parts() {
        if (parts != null) {
            return parts;
        }
        parts = new ArrayList<>();
        String type = header("Content-Type");
        String boundary = null;
        for (String item : type.split(";")) {
            item = item.trim();
            if (item.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = unquote(item.substring("boundary=".length()));
            }
        }
        if (boundary == null) {
            return parts;
        }
        // ISO-8859-1 keeps one char per byte, so indexes found in the text are byte offsets
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = all.indexOf(delimiter);
        while (start >= 0) {
            int headStart = start + delimiter.length();
            if (all.startsWith("--", headStart)) {
                break;
            }
            headStart = skipLineEnd(all, headStart);
            int headEnd = all.indexOf("\r\n\r\n", headStart);
            int next = all.indexOf("\r\n" + delimiter, headStart);
            if (headEnd < 0 || next < 0 || headEnd > next) {
                break;
            }
            String name = null;
            String fileName = null;
            String contentType = null;
            for (String line : all.substring(headStart, headEnd).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring("content-type:".length()).trim();
                }
            }
            byte[] data = new byte[next - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            if (name != null) {
                parts.add(new Part(name, fileName, contentType, data));
            }
            start = next + 2;
        }
        return parts;
    }

    private static int skipLineEnd(String s, int i) {
        return s.startsWith("\r\n", i) ? i + 2 : i;
    }

    /** name="value" out of a Content-Disposition line; the header text is UTF-8 bytes. */
    private static String attribute(String line, String key) {
        for (String item : line.split(";")) {
            item = item.trim();
            if (item.startsWith(key + "=")) {
                String value = unquote(item.substring(key.length() + 1));
                return new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static void putAll(Map<String, String> map, JsonElement json) {
        if (!json.isJsonObject()) {
            return;
        }
        JsonObject o = json.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                map.put(e.getKey(), null);
            } else if (v.isJsonPrimitive()) {
                map.put(e.getKey(), v.getAsString());
            } else {
                map.put(e.getKey(), v.toString());
            }
        }
    }

    private static String decodeUrl(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
