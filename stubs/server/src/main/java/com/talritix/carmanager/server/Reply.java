// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * One answer. The envelope {"errcode","msg","message","data","count"} carries the same text under msg
 * (read by the Java app) and message (read by the Kotlin app). Errors carry null data unless a caller
 * reads it (1001/1002), so that every typed parser on the app side accepts them.
 */
public final class Reply {
    static final String OK = "成功!";

    final int status;
    final JsonElement body;

    private Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    private static Reply envelope(int status, int errcode, String msg, JsonElement data, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", data);
        o.addProperty("count", count);
        return new Reply(status, o);
    }

    public static Reply ok(JsonElement data) {
        return envelope(200, 0, OK, data, data.isJsonArray() ? data.getAsJsonArray().size() : 0);
    }

    public static Reply ok(String data) {
        return ok(new JsonPrimitive(data));
    }

    public static Reply ok() {
        return ok(new JsonObject());
    }

    /** A page of a list whose full length is total. */
    public static Reply page(JsonArray items, int total) {
        return envelope(200, 0, OK, items, total);
    }

    public static Reply error(int errcode, String msg) {
        return envelope(200, errcode, msg, null, 0);
    }

    public static Reply error(int errcode, String msg, JsonElement data) {
        return envelope(200, errcode, msg, data, 0);
    }

    static Reply notFound(String path) {
        return envelope(404, -1, "no such path: " + path, null, 0);
    }

    static Reply failure(Exception e) {
        return envelope(500, -1, "server error: " + e, null, 0);
    }

    /** A body without the envelope (sensitive-data answers its own shape). */
    public static Reply raw(JsonElement body) {
        return new Reply(200, body);
    }
}
