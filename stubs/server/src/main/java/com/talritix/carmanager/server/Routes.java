// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Paths as they follow the first "/api/v1/" of the request, e.g. "api/steward/user/loginStewardUser.do".
 */
public final class Routes {
    /** Computes one answer from the call and the state; runs while holding the state's lock. */
    public interface Handler {
        Reply handle(Call call);
    }

    record Route(boolean needsLogin, Handler handler) {
    }

    private final Map<String, Route> routes = new HashMap<>();

    /** A path that answers only a token this server issued; any other token gets errcode 14. */
    public void add(String path, Handler handler) {
        put(path, new Route(true, handler));
    }

    /** A path that answers without login. */
    public void addOpen(String path, Handler handler) {
        put(path, new Route(false, handler));
    }

    private void put(String path, Route route) {
        if (routes.putIfAbsent(path, route) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    /** A request other than POST (the OSS stand-in's PUT); its handler answers the exchange itself. */
    public interface RawHandler {
        void handle(HttpExchange exchange, State state) throws IOException;
    }

    final Map<String, RawHandler> methods = new HashMap<>();

    public void addMethod(String method, RawHandler handler) {
        methods.put(method, handler);
    }

    Route find(String path) {
        return routes.get(path);
    }
}
