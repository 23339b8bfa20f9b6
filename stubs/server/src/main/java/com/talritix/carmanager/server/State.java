// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Everything the server knows, in memory. What the H5 pages and the back office would have made
 * (companies, stores, message types and messages, accounts, cars, orders, tasks, config) is loaded
 * from the data file; the rest comes from the apps' requests. Companies, stores, messages, cars,
 * orders and tasks are kept as the JSON objects the apps read, so each area adds fields freely.
 * Handlers run one at a time under this object's lock; code outside a handler that changes the state
 * of a running server (a test, the phone host) holds it too: {@code synchronized (server.state()) {…}}.
 */
public final class State {
    static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public final List<Account> accounts = new ArrayList<>();
    public final List<JsonObject> companies = new ArrayList<>();
    public final List<JsonObject> stores = new ArrayList<>();
    /** {messageBusiTypeId, messageBusiTypeTitle}. */
    public final List<JsonObject> messageTypes = new ArrayList<>();
    public final List<JsonObject> messages = new ArrayList<>();
    public final List<JsonObject> cars = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> tasks = new ArrayList<>();
    /** Co-rent (同行) orders between companies: CoRentHandlers. */
    public final List<JsonObject> fraternityOrders = new ArrayList<>();
    /** Objects uploaded to the OSS stand-in (OssHandlers), by "bucket/key". */
    public final Map<String, byte[]> objects = new HashMap<>();
    /** This server's address, "http://127.0.0.1:PORT/": a relative download address in the data is under it. */
    public String baseUrl = "";
    /** Settings: versions (per operatorSystem), protocolVersion, findCarSwitch. */
    public JsonObject config = new JsonObject();

    private final PrintStream console;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private long lastId;

    State(PrintStream console) {
        this.console = console;
    }

    /** Reads the data file; a null file gives an empty state. */
    static State load(Path file, PrintStream console) throws IOException {
        State s = new State(console);
        if (file == null) {
            return s;
        }
        JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        s.lastId = maxId(root);
        if (root.has("config")) {
            s.config = root.getAsJsonObject("config");
        }
        for (JsonElement e : array(root, "accounts")) {
            s.accounts.add(GSON.fromJson(e, Account.class));
        }
        s.fill(s.companies, root, "companies");
        s.fill(s.stores, root, "stores");
        s.fill(s.messageTypes, root, "messageTypes");
        s.fill(s.cars, root, "cars");
        s.fill(s.orders, root, "orders");
        s.fill(s.tasks, root, "tasks");
        for (JsonElement e : array(root, "messages")) {
            s.addMessage(e.getAsJsonObject());
        }
        return s;
    }

    private static JsonArray array(JsonObject root, String key) {
        return root.has(key) ? root.getAsJsonArray(key) : new JsonArray();
    }

    private void fill(List<JsonObject> list, JsonObject root, String key) {
        for (JsonElement e : array(root, key)) {
            list.add(e.getAsJsonObject());
        }
    }

    /** The largest number under any key ending in "id"/"Id", so new ids never meet loaded ones. */
    private static long maxId(JsonElement e) {
        long max = 0;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                max = Math.max(max, maxId(x));
            }
        } else if (e.isJsonObject()) {
            for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement v = x.getValue();
                if (x.getKey().toLowerCase().endsWith("id") && v.isJsonPrimitive() && v.getAsString().matches("\\d{1,15}")) {
                    max = Math.max(max, Long.parseLong(v.getAsString()));
                } else {
                    max = Math.max(max, maxId(v));
                }
            }
        }
        return max;
    }

    /** A fresh numeric id, unique in this server. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Prints a line on the server console. */
    public void say(String line) {
        console.println(line);
        console.flush();
    }

    // ---- accounts

    public Account accountByPhone(String phone) {
        return find(a -> a.phone.equals(phone));
    }

    public Account accountByToken(String token) {
        return token == null || token.isEmpty() ? null : find(a -> token.equals(a.token));
    }

    public Account accountByUserId(String userId) {
        return find(a -> a.userId.equals(userId));
    }

    public Account accountByStewardUserId(String stewardUserId) {
        return find(a -> a.stewardUserId.equals(stewardUserId));
    }

    private Account find(java.util.function.Predicate<Account> p) {
        return accounts.stream().filter(p).findFirst().orElse(null);
    }

    // ---- SMS codes

    /**
     * "Sends" a new 4-digit code by printing it (the Java app takes exactly 4 digits where it checks);
     * only the last code sent to a phone is accepted.
     */
    public String sendCode(String phone) {
        String code;
        do {
            code = String.format("%04d", random.nextInt(10_000));
        } while (code.equals(codes.get(phone)));
        codes.put(phone, code);
        say("SMS to " + phone + ": " + code);
        return code;
    }

    /** True when code is the last one sent to phone; a code is good for one use. */
    public boolean useCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    // ---- companies

    public JsonObject company(String stewardComId) {
        return companies.stream().filter(c -> stewardComId.equals(str(c, "stewardComId"))).findFirst().orElse(null);
    }

    /** A company is usable unless its stewardComState says invalid (0), under review (2) or refused (4). */
    public static boolean usable(JsonObject company) {
        String state = str(company, "stewardComState");
        return state.isEmpty() || state.equals("1") || state.equals("3");
    }

    /** The usable companies the account belongs to, as CompanyInfo objects. */
    public JsonArray companiesOf(Account a) {
        JsonArray list = new JsonArray();
        for (String id : a.companies) {
            JsonObject c = company(id);
            if (c != null && usable(c)) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- messages

    /**
     * Adds a message (as the back office or an order event would): fills messageId, messageStatus "1"
     * (unread) and messagePushTime when absent. A message with messageRecPhone is that phone's; one
     * without is seen by every steward of its stewardComId.
     */
    public JsonObject addMessage(JsonObject m) {
        if (str(m, "messageId").isEmpty()) {
            m.addProperty("messageId", newId());
        }
        if (str(m, "messageStatus").isEmpty()) {
            m.addProperty("messageStatus", "1");
        }
        if (str(m, "messagePushTime").isEmpty()) {
            m.addProperty("messagePushTime", now());
        }
        messages.add(m);
        return m;
    }

    /** A field of a JSON object as text; "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
