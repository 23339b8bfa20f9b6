// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend both apps POST to, on 127.0.0.1. Requests arrive as POST /api/v1/&lt;path&gt;; the path
 * after the first "/api/v1/" picks the handler; another method (PUT) goes to the handler registered for
 * it. Start it with {@link #start(int, Path)} (port 0 = any free port) and end it with {@link #stop()};
 * {@link #main} runs it alone.
 */
public final class Server {
    /** Every area's endpoints; a new area adds its class here. */
    static final List<Handlers> GROUPS = List.of(new AccountHandlers(), new CommonHandlers(), new HomeHandlers(),
            new MessageHandlers(), new KotlinAppHandlers(), new CarHandlers(), new TaskHandlers(),
            new MineHandlers(), new OrderHandlers(), new CoRentHandlers(), new OssHandlers());
    static final int DEFAULT_PORT = 8089;
    private static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private final Routes routes = new Routes();

    private Server(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        for (Handlers group : GROUPS) {
            group.register(routes);
        }
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public static Server start(int port, Path dataFile) throws IOException {
        return start(port, dataFile, System.out);
    }

    /** As {@link #start(int, Path)}, printing SMS codes and the start line on console. */
    public static Server start(int port, Path dataFile, PrintStream console) throws IOException {
        State state = State.load(dataFile, console);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        Server server = new Server(http, state);
        http.start();
        state.baseUrl = server.baseUrl();
        state.say("Car-manager stand-in server: " + server.baseUrl());
        return server;
    }

    /** "http://127.0.0.1:PORT/"; the apps' API base is this plus "api/v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Routes.RawHandler raw = routes.methods.get(ex.getRequestMethod());
        if (raw != null) {
            raw.handle(ex, state);
            return;
        }
        String path = ex.getRequestURI().getPath();
        int at = path.indexOf("/api/v1/");
        Routes.Route route = at < 0 ? null : routes.find(path.substring(at + "/api/v1/".length()));
        Reply reply;
        if (route == null) {
            reply = Reply.notFound(path);
        } else {
            try {
                Call call = new Call(path.substring(at + "/api/v1/".length()), state);
                byte[] body = ex.getRequestBody().readAllBytes();
                synchronized (state) {
                    call.parse(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                    reply = route.needsLogin() && call.account == null
                            ? Reply.error(14, "登录已失效，请重新登录")
                            : route.handler().handle(call);
                }
            } catch (IllegalArgumentException | com.google.gson.JsonParseException e) {
                reply = Reply.error(1, "参数错误: " + e.getMessage());
            } catch (RuntimeException e) {
                reply = Reply.failure(e);
            }
        }
        byte[] out = OUT.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Args: [port (0 or absent = 8089)] [data.json]. Runs until the process is ended. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = args.length > 1 ? Path.of(args[1]) : null;
        start(port == 0 ? DEFAULT_PORT : port, data);
    }
}
