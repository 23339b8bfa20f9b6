// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * CommonApi: a code for a logged-in steward, the steward's GPS fix, the WeChat and protocol switches
 * and the app version (from the data file's config), and the order counts of the launcher.
 */
final class CommonHandlers implements Handlers {
    @Override
    public void register(Routes r) {
        r.add("api/user/sendCode.do", this::sendCode);
        r.add("api/steward/user/setUserGps.do", this::setUserGps);
        r.addOpen("api/platform/config/getWechatSwitch.do",
                c -> Reply.ok(field("findCarSwitch", config(c, "findCarSwitch"))));
        r.addOpen("api/app/appuser/getProtocolVersion.do",
                c -> Reply.ok(field("carButlerVersion", config(c, "protocolVersion"))));
        r.add("api/steward/order/getOrderTypeCount.do", this::orderTypeCount);
        r.addOpen("api/server/home/getNewVersion.do", this::newVersion);
        r.addMethod("GET", CommonHandlers::download);
    }

    /** The installer a version names under download/: a file of the version's name, made here. */
    private static void download(HttpExchange ex, State state) throws IOException {
        String name = ex.getRequestURI().getPath().replaceFirst("^/download/", "");
        if (name.equals(ex.getRequestURI().getPath()) || name.isEmpty()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = ("carmanager installer " + name + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject field(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String config(Call c, String key) {
        return State.str(c.state.config, key);
    }

    private Reply sendCode(Call c) {
        String phone = c.str("mobileAccount");
        if (!AccountHandlers.isPhone(phone)) {
            return Reply.error(1, "请输入正确的手机号码");
        }
        c.state.sendCode(phone);
        return Reply.ok("验证码已发送");
    }

    /** Stored on the calling steward (the Java app may put other values in stewardUserId). */
    private Reply setUserGps(Call c) {
        c.account.latitude = c.str("stewardUserLatitude");
        c.account.longitude = c.str("stewardUserLongitude");
        return Reply.ok();
    }

    /**
     * The orders of stewardComId (and shopId when given), counted by status: "2" to pay, "3" vehicle
     * to confirm, "4" handover to confirm, "5"/"6" in use.
     */
    private Reply orderTypeCount(Call c) {
        List<JsonObject> orders = orders(c.state, c.str("stewardComId"), c.str("shopId"));
        JsonObject counts = new JsonObject();
        counts.addProperty("toPaidCounts", count(orders, "2"));
        counts.addProperty("confirmationVehicleCounts", count(orders, "3"));
        counts.addProperty("confirmDeliveryCounts", count(orders, "4"));
        counts.addProperty("beingUsedCounts", count(orders, "5", "6"));
        JsonArray list = new JsonArray();
        list.add(counts);
        return Reply.ok(list);
    }

    /** The orders of a company ("" = all), narrowed to a shop when shopId is given. */
    static List<JsonObject> orders(State s, String comId, String shopId) {
        return s.orders.stream()
                .filter(o -> comId.isEmpty() || comId.equals(State.str(o, "stewardComId")))
                .filter(o -> shopId.isEmpty() || shopId.equals(State.str(o, "shopId")))
                .toList();
    }

    private static String count(List<JsonObject> orders, String... statuses) {
        List<String> wanted = List.of(statuses);
        return String.valueOf(orders.stream().filter(o -> wanted.contains(State.str(o, "status"))).count());
    }

    /**
     * config.versions[operatorSystem] = {version, minVersion, server, comment}. isUpdate: 1 = current,
     * 2 = newer version offered, 3 = currentVersion below minVersion (forced).
     */
    private Reply newVersion(Call c) {
        String os = c.str("operatorSystem");
        JsonObject versions = c.state.config.getAsJsonObject("versions");
        if (versions == null || !versions.has(os)) {
            return Reply.error(1, "没有该系统的版本信息: " + os);
        }
        JsonObject latest = versions.getAsJsonObject(os);
        String current = c.str("currentVersion");
        String version = State.str(latest, "version");
        int isUpdate = current.isEmpty() || compare(current, version) >= 0 ? 1
                : compare(current, State.str(latest, "minVersion")) < 0 ? 3 : 2;
        JsonObject out = latest.deepCopy();
        out.remove("minVersion");
        String server = State.str(latest, "server");
        if (!server.isEmpty() && !server.contains("://")) {
            out.addProperty("server", c.state.baseUrl + server);
        }
        out.addProperty("isUpdate", isUpdate);
        return Reply.ok(out);
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }
}
