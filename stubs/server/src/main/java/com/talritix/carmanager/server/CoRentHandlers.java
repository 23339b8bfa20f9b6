// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Java app's co-rent (同行) area, its vehicle-sales page and its charge tab: CoRentApi, VehicleSalesApi
 * and HomeApi.getStationListUrl.
 * <p>
 * A peer car is a car of another company whose peer-rent switch is on (isFraternityRent "1", set through
 * CarApi's saveFraternityRentSet with its generalFraternityPrice, weekend/spring/holiday prices and week/
 * month discounts in 折), that is READY and listed. Its city is the "...市" of its pickup address; vehType
 * names its class in config.vehTypes. A co-rent order ({@link State#fraternityOrders}) is booked by a
 * steward of one company (the renter, role 1) on a peer car of another (the owner, role 2) and moves
 * 2 unpaid → 3 car to confirm → 5 to take → 6 in use → 7 return to confirm → 10 finished, or is cancelled
 * (11 by either side or unpaid in time, 15 not confirmed in time). A booked period keeps
 * the car from other bookings until the order ends. Vehicle-sales files and the areas with peer cars are
 * back-office data: config.systemFiles and config.vehicleAreas.
 */
final class CoRentHandlers implements Handlers {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final long PAY_SECONDS = 30 * 60;
    private static final long CONFIRM_SECONDS = 15 * 60;
    private static final List<String> ACTIVE = List.of("2", "3", "5", "6", "7");

    @Override
    public void register(Routes r) {
        r.add("api/cms/systemfile/getSystemFiles.do", this::systemFiles);
        r.add("api/app/tenantmainpage/getAreaListForVehicle.do", this::areas);
        r.add("api/steward/vehicle/getMayRentVehSearchOption.do", this::searchOptions);
        r.add("api/steward/vehicle/getVehMayRentList.do", this::search);
        r.add("api/steward/order/getOrderPriceForFraternity.do", this::price);
        r.add("api/steward/order/saveOrderForFraternity.do", this::book);
        r.add("api/steward/order/modifyOrderForFraternity.do", this::modify);
        r.add("api/steward/order/getOrderListForFraternity.do", this::list);
        r.add("api/steward/order/getFraternityOrderInfo.do", this::detail);
        r.add("api/kuaidian/getStationListUrl.do", this::stationListUrl);
    }

    // ---- vehicle sales and charge

    private Reply systemFiles(Call c) {
        JsonArray files = new JsonArray();
        for (JsonElement e : config(c, "systemFiles")) {
            JsonObject f = e.getAsJsonObject();
            if (c.str("fileModelType").equals(State.str(f, "fileModelType")) && c.str("fileName").equals(State.str(f, "fileName"))) {
                files.add(f);
            }
        }
        JsonObject d = new JsonObject();
        d.add("data", files);
        return Reply.ok(d);
    }

    /** The charging-station page of the charge partner for this phone and place; seq marks the visit. */
    private Reply stationListUrl(Call c) {
        double lat = number(c.str("userLatStr")), lng = number(c.str("userLngStr"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return Reply.error(1, "定位信息有误");
        }
        String seq = c.state.randomHex(8);
        JsonObject d = new JsonObject();
        d.addProperty("url", "https://kuaidian.example/h5/stationList?phone=" + c.str("phone") + "&lat=" + lat + "&lng=" + lng
                + "&seq=" + seq);
        d.addProperty("seq", seq);
        return Reply.ok(d);
    }

    // ---- search

    private Reply areas(Call c) {
        JsonObject d = new JsonObject();
        d.add("areaList", config(c, "vehicleAreas"));
        return Reply.ok(d);
    }

    /** Each class of peer car free in the city and period, with its lowest day price; the companies offering them. */
    private Reply searchOptions(Call c) {
        List<JsonObject> cars = free(c, c.str("currentStewardComId"), c.str("activityScope"));
        JsonArray types = new JsonArray();
        for (JsonElement e : config(c, "vehTypes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String type = State.str(t, "vehType");
            double lowest = cars.stream().filter(v -> type.equals(State.str(v, "vehType")))
                    .mapToDouble(CoRentHandlers::dayPrice).min().orElse(Double.NaN);
            t.addProperty("lowestDayRent", Double.isNaN(lowest) ? "" : money(lowest).replace(".00", ""));
            types.add(t);
        }
        JsonArray coms = new JsonArray();
        cars.stream().map(v -> State.str(v, "stewardComId")).distinct().sorted().forEach(id -> {
            JsonObject com = new JsonObject();
            com.addProperty("stewardComId", id);
            com.addProperty("stewardComName", comName(c.state, id));
            coms.add(com);
        });
        JsonObject d = new JsonObject();
        d.add("vehicleTypeList", types);
        d.add("stewardComList", coms);
        return Reply.ok(d);
    }

    /**
     * Peer cars free in the period that pass every filter, one row per brand and model, and under it
     * one entry per company with its count and lowest day price (the cheapest car is the one booked).
     */
    private Reply search(Call c) {
        double min = number(c.str("vehRentMinPrice")), max = number(c.str("vehRentMaxPrice"));
        List<JsonObject> cars = free(c, c.str("currentStewardComId"), c.str("activityScope")).stream()
                .filter(v -> same(c, "vehType", v, "vehType"))
                .filter(v -> same(c, "vehicleBrand", v, "vehicleBrand"))
                .filter(v -> same(c, "vehicleModel", v, "vehicleModel"))
                .filter(v -> same(c, "stewardComId", v, "stewardComId"))
                .filter(v -> same(c, "drivingServerType", v, "drivingServerType"))
                .filter(v -> same(c, "vehicleSeatNum", v, "vehicleSeatNum"))
                .filter(v -> same(c, "vehicleGearboxModel", v, "vehicleGearboxModel"))
                .filter(v -> c.str("vehEngineType").isEmpty() || "0".equals(c.str("vehEngineType")) || same(c, "vehEngineType", v, "vehEngineType"))
                .filter(v -> Double.isNaN(min) || dayPrice(v) >= min)
                .filter(v -> Double.isNaN(max) || dayPrice(v) <= max)
                .sorted(Comparator.comparingDouble(CoRentHandlers::dayPrice))
                .toList();
        Map<String, List<JsonObject>> models = new LinkedHashMap<>();
        for (JsonObject v : cars) {
            models.computeIfAbsent(State.str(v, "vehicleBrand") + "\n" + State.str(v, "vehicleModel"), k -> new ArrayList<>()).add(v);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> group : models.values()) {
            JsonObject first = group.get(0);
            JsonObject row = new JsonObject();
            for (String k : List.of("vehicleBrand", "vehicleModel", "vehicleSeatNum", "vehicleGearboxModel", "carDisplacement")) {
                row.addProperty(k, State.str(first, k));
            }
            row.addProperty("picPath", picture(first));
            Map<String, List<JsonObject>> byCompany = new LinkedHashMap<>();
            for (JsonObject v : group) {
                byCompany.computeIfAbsent(State.str(v, "stewardComId"), k -> new ArrayList<>()).add(v);
            }
            JsonArray stewards = new JsonArray();
            byCompany.forEach((comId, list) -> {
                JsonObject cheapest = list.get(0);
                JsonObject com = c.state.company(comId);
                JsonObject s = new JsonObject();
                s.addProperty("vehId", State.str(cheapest, "vehId"));
                s.addProperty("goloVehId", State.str(cheapest, "goloVehId"));
                s.addProperty("stewardComId", comId);
                s.addProperty("stewardComName", comName(c.state, comId));
                s.addProperty("vehCount", String.valueOf(list.size()));
                s.addProperty("vehDayRent", money(dayPrice(cheapest)).replace(".00", ""));
                s.addProperty("compositeScore", com == null ? "" : State.str(com, "compositeScore"));
                s.addProperty("labelCounts", com == null ? "" : State.str(com, "labelCounts"));
                stewards.add(s);
            });
            row.add("stewardVehList", stewards);
            rows.add(row);
        }
        int size = Math.max(1, c.num("pageSize", 10));
        int from = Math.max(0, c.num("pageIndex", 0)) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i));
        }
        return Reply.page(page, rows.size());
    }

    private static boolean same(Call c, String field, JsonObject car, String key) {
        String wanted = c.str(field);
        return wanted.isEmpty() || wanted.equals(State.str(car, key));
    }

    /** Peer cars of companies other than comId in the city, free over the request's rent period when one is given. */
    private static List<JsonObject> free(Call c, String comId, String city) {
        LocalDateTime from = time(c.str("rentStartDate")), to = time(c.str("rentEndDate"));
        return c.state.cars.stream()
                .filter(CoRentHandlers::peer)
                .filter(v -> comId.isEmpty() || !comId.equals(State.str(v, "stewardComId")))
                .filter(v -> city.isEmpty() || city.equals(city(v)))
                .filter(v -> from == null || to == null || conflict(c.state, v, from, to, null) == null)
                .toList();
    }

    private static boolean peer(JsonObject car) {
        return "1".equals(State.str(car, "isFraternityRent")) && "READY".equals(State.str(car, "vehRentStatus"))
                && !"0".equals(State.str(car, "vehSaveState")) && !State.str(car, "generalFraternityPrice").isEmpty();
    }

    /** An active order or an unavailable period of the car overlapping [from, to), else null. */
    private static String conflict(State s, JsonObject car, LocalDateTime from, LocalDateTime to, JsonObject except) {
        for (JsonObject o : s.fraternityOrders) {
            if (o != except && State.str(o, "vehId").equals(State.str(car, "vehId")) && ACTIVE.contains(State.str(o, "status"))
                    && overlaps(time(State.str(o, "orderZkydycBeginTime")), time(State.str(o, "orderZkydycEndTime")), from, to)) {
                return "该时段车辆已被预订";
            }
        }
        JsonElement periods = car.get("disableTimes");
        if (periods != null && periods.isJsonArray()) {
            for (JsonElement e : periods.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (overlaps(time(State.str(p, "disabledTimeStart")), time(State.str(p, "disabledTimeEnd")), from, to)) {
                    return "该时段车辆不可租";
                }
            }
        }
        return null;
    }

    private static boolean overlaps(LocalDateTime a, LocalDateTime b, LocalDateTime from, LocalDateTime to) {
        return a != null && b != null && a.isBefore(to) && from.isBefore(b);
    }

    private static String city(JsonObject car) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([^,，省]{2,}?市)").matcher(State.str(car, "pickupAddress"));
        return m.find() ? m.group(1) : "";
    }

    // ---- price and booking

    private static double dayPrice(JsonObject car) {
        return number(State.str(car, "generalFraternityPrice"));
    }

    /**
     * The rent of the period: whole days (a started day counts), each at the weekend price on Saturday and
     * Sunday when one is set, else the day price; 7 days and more take the week discount, 30 and more the month's.
     */
    private static double rent(JsonObject car, LocalDateTime from, LocalDateTime to) {
        long minutes = Duration.between(from, to).toMinutes();
        long days = Math.max(1, (minutes + 1439) / 1440);
        double sum = 0;
        for (int i = 0; i < days; i++) {
            DayOfWeek d = from.plusDays(i).getDayOfWeek();
            double weekend = number(State.str(car, "weekendFraternityPrice"));
            boolean isWeekend = d == DayOfWeek.SATURDAY || d == DayOfWeek.SUNDAY;
            sum += isWeekend && !Double.isNaN(weekend) ? weekend : dayPrice(car);
        }
        double discount = days >= 30 ? number(State.str(car, "monthFraternityDiscount"))
                : days >= 7 ? number(State.str(car, "weekFraternityDiscount")) : Double.NaN;
        return Double.isNaN(discount) ? sum : sum * discount / 10;
    }

    private static String length(LocalDateTime from, LocalDateTime to) {
        long minutes = Duration.between(from, to).toMinutes();
        long days = minutes / 1440, hours = minutes % 1440 / 60;
        return days == 0 ? hours + "小时" : hours == 0 ? days + "天" : days + "天" + hours + "小时";
    }

    /** The car and period of a price or booking request, or the error that stops it. */
    private static Object checkBooking(Call c) {
        JsonObject car = c.state.cars.stream().filter(v -> c.str("vehId").equals(State.str(v, "vehId"))).findFirst().orElse(null);
        LocalDateTime from = time(c.str("orderZkydycBeginTime")), to = time(c.str("orderZkydycEndTime"));
        if (car == null || !peer(car)) {
            return Reply.error(1, "车辆不存在或已下架");
        }
        if (State.str(car, "stewardComId").equals(company(c))) {
            return Reply.error(1, "不能预订本公司的车辆");
        }
        if (from == null || to == null) {
            return Reply.error(1, "请选择租用时间");
        }
        if (!from.isBefore(to)) {
            return Reply.error(1, "还车时间需晚于取车时间");
        }
        String busy = conflict(c.state, car, from, to, null);
        return busy != null ? Reply.error(1, busy) : new Object[]{car, from, to};
    }

    private Reply price(Call c) {
        Object checked = checkBooking(c);
        if (checked instanceof Reply) {
            return (Reply) checked;
        }
        Object[] b = (Object[]) checked;
        JsonObject car = (JsonObject) b[0];
        LocalDateTime from = (LocalDateTime) b[1], to = (LocalDateTime) b[2];
        JsonObject d = new JsonObject();
        d.addProperty("orderCostLease", money(rent(car, from, to)));
        d.addProperty("orderCostTotal", money(rent(car, from, to)));
        d.addProperty("orderCostTime", length(from, to));
        return Reply.ok(d);
    }

    private Reply book(Call c) {
        Object checked = checkBooking(c);
        if (checked instanceof Reply) {
            return (Reply) checked;
        }
        Object[] b = (Object[]) checked;
        JsonObject car = (JsonObject) b[0];
        LocalDateTime from = (LocalDateTime) b[1], to = (LocalDateTime) b[2];
        Account renter = c.account;
        Account owner = c.state.accountByStewardUserId(State.str(car, "stewardUserId"));
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "TX" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + c.state.newId());
        o.addProperty("status", "2");
        o.addProperty("renterComId", company(c));
        o.addProperty("renterStewardUserId", renter.stewardUserId);
        o.addProperty("ownerComId", State.str(car, "stewardComId"));
        o.addProperty("ownerStewardUserId", State.str(car, "stewardUserId"));
        for (String k : List.of("vehId", "goloVehId", "vehNo", "vehicleBrand", "vehicleModel", "vehicleGearboxModel", "vehicleSeatNum",
                "carDisplacement", "vehicleGasolineModel", "pickupAddress", "pickupLatitude", "pickupLongitude")) {
            o.addProperty(k, State.str(car, k));
        }
        o.addProperty("vehPic", picture(car));
        o.addProperty("orderZkydTime", State.now());
        o.addProperty("orderBeginTime", State.now());
        o.addProperty("orderZkydycBeginTime", from.format(MINUTE));
        o.addProperty("orderZkydycEndTime", to.format(MINUTE));
        o.addProperty("orderTimeLengthDesc", length(from, to));
        o.addProperty("orderCostLease", money(rent(car, from, to)));
        o.addProperty("orderRealCost", money(rent(car, from, to)));
        o.addProperty("stewardUserName", owner == null ? "" : owner.nickname);
        o.addProperty("stewardMobilePhone", owner == null ? "" : owner.phone);
        o.addProperty("tenantUserName", renter.nickname);
        o.addProperty("tenantMobile", renter.phone);
        c.state.fraternityOrders.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", State.str(o, "orderNo"));
        d.addProperty("orderRealCost", State.str(o, "orderRealCost"));
        return Reply.ok(d);
    }

    // ---- orders

    private static JsonObject order(Call c) {
        String no = c.str("orderNo");
        return c.state.fraternityOrders.stream().filter(o -> no.equals(State.str(o, "orderNo"))).findFirst().orElse(null);
    }

    private static boolean isRenter(Call c, JsonObject o) {
        return c.account.stewardUserId.equals(State.str(o, "renterStewardUserId"));
    }

    private static boolean isOwner(Call c, JsonObject o) {
        return c.account.stewardUserId.equals(State.str(o, "ownerStewardUserId"))
                || company(c).equals(State.str(o, "ownerComId"));
    }

    /** Seconds left to pay (status 2) or to confirm the car (3), counted from booking or payment; else 0. */
    private static long countDown(JsonObject o) {
        String status = State.str(o, "status");
        LocalDateTime since = time("2".equals(status) ? State.str(o, "orderZkydTime") : State.str(o, "orderPayTime"));
        long limit = "2".equals(status) ? PAY_SECONDS : "3".equals(status) ? CONFIRM_SECONDS : 0;
        if (limit == 0 || since == null) {
            return 0;
        }
        return Math.max(0, limit - Duration.between(since, LocalDateTime.now()).getSeconds());
    }

    private static JsonObject row(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.addProperty("orderAutoCountDown", String.valueOf(countDown(o)));
        return r;
    }

    private Reply list(Call c) {
        boolean owner = "2".equals(c.str("queryType"));
        List<String> statuses = c.str("orderStatusIn").isEmpty() ? null : List.of(c.str("orderStatusIn").split(","));
        List<JsonObject> found = c.state.fraternityOrders.stream()
                .filter(o -> owner ? isOwner(c, o) : isRenter(c, o))
                .filter(o -> statuses == null || statuses.contains(State.str(o, "status")))
                .sorted(Comparator.comparing((JsonObject o) -> State.str(o, "orderZkydTime")).reversed())
                .toList();
        int size = Math.max(1, c.num("pageSize", 10));
        int from = Math.max(0, c.num("pageIndex", 0)) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            rows.add(row(found.get(i)));
        }
        JsonObject d = new JsonObject();
        d.add("list", rows);
        return Reply.ok(d);
    }

    private Reply detail(Call c) {
        JsonObject o = order(c);
        if (o == null || !(isRenter(c, o) || isOwner(c, o))) {
            return Reply.error(1, "订单不存在");
        }
        return Reply.ok(row(o));
    }

    /** operateType 1 pay, 2 owner confirms the car, 3 cancel, 4 renter takes, 5 renter returns, 6 owner confirms the return. */
    private Reply modify(Call c) {
        JsonObject o = order(c);
        if (o == null || !(isRenter(c, o) || isOwner(c, o))) {
            return Reply.error(1, "订单不存在");
        }
        String status = State.str(o, "status");
        String type = c.str("operateType");
        switch (type) {
            case "1":
                return pay(c, o, status);
            case "2":
                return step(c, o, status, "3", isOwner(c, o), "5");
            case "3":
                if (!List.of("2", "3", "5").contains(status)) {
                    return Reply.error(1, "订单状态已变更，请刷新");
                }
                String byWho = c.str("cancelUserType");
                boolean allowed = "1".equals(byWho) ? isRenter(c, o) : "2".equals(byWho) && isOwner(c, o);
                if (!allowed) {
                    return Reply.error(1, "无权取消该订单");
                }
                String cancelled = status.equals("3") && countDown(o) == 0 ? "15" : "11";
                o.addProperty("status", cancelled);
                o.addProperty("orderCancelTime", State.now());
                return Reply.ok();
            case "4":
                return step(c, o, status, "5", isRenter(c, o), "6");
            case "5":
                return step(c, o, status, "6", isRenter(c, o), "7");
            case "6":
                Reply r = step(c, o, status, "7", isOwner(c, o), "10");
                if (State.str(o, "status").equals("10")) {
                    o.addProperty("orderCzqrhcTime", State.now());
                    o.addProperty("incomeTime", State.now());
                }
                return r;
            default:
                return Reply.error(1, "operateType 有误");
        }
    }

    private static Reply step(Call c, JsonObject o, String status, String from, boolean allowed, String to) {
        if (!from.equals(status)) {
            return Reply.error(1, "订单状态已变更，请刷新");
        }
        if (!allowed) {
            return Reply.error(1, "无权操作该订单");
        }
        o.addProperty("status", to);
        return Reply.ok();
    }

    /**
     * Alipay app pay: the order string for the payment, which the Alipay client would take. Payment itself
     * is confirmed by Alipay's notice, which never comes here, so the order stays unpaid.
     */
    private static Reply pay(Call c, JsonObject o, String status) {
        if (!"2".equals(c.str("payType"))) {
            return Reply.error(1, "暂不支持该支付方式");
        }
        if (!"2".equals(status) || countDown(o) == 0) {
            return Reply.error(1, "订单已取消或已支付");
        }
        if (!isRenter(c, o)) {
            return Reply.error(1, "无权支付该订单");
        }
        if (Math.abs(number(c.str("payPrice")) - number(State.str(o, "orderRealCost"))) > 0.001) {
            return Reply.error(1, "支付金额有误");
        }
        JsonObject result = new JsonObject();
        // Unlike a real Alipay app-pay order string, this one has a fixed app_id and lacks sign,
        // sign_type, timestamp and version. Alipay checks the sign on every such request, so a
        // client given this string would get an error instead of a payment page.
        result.addProperty("result", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + State.str(o, "orderNo") + "\",\"total_amount\":\"" + State.str(o, "orderRealCost")
                + "\",\"subject\":\"同行租车订单\"}");
        JsonObject d = new JsonObject();
        d.addProperty("payType", "2");
        d.add("resultMap", result);
        return Reply.ok(d);
    }

    // ---- helpers

    /** The caller's company: the one last chosen, else the first usable one (as login reports it). */
    private static String company(Call c) {
        if (!c.account.stewardComId.isEmpty()) {
            return c.account.stewardComId;
        }
        JsonArray list = c.state.companiesOf(c.account);
        return list.size() > 0 ? State.str(list.get(0).getAsJsonObject(), "stewardComId") : "";
    }

    private static JsonArray config(Call c, String key) {
        JsonElement e = c.state.config.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String comName(State s, String comId) {
        JsonObject com = s.company(comId);
        return com == null ? "" : State.str(com, "stewardComName");
    }

    private static String picture(JsonObject car) {
        JsonElement pics = car.get("carIMG");
        if (pics != null && pics.isJsonArray() && pics.getAsJsonArray().size() > 0) {
            return State.str(pics.getAsJsonArray().get(0).getAsJsonObject(), "picPath");
        }
        return State.str(car, "vehPic");
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** "yyyy-MM-dd HH:mm[:ss]" or "yyyy/MM/dd HH:mm", else null. */
    static LocalDateTime time(String s) {
        String t = s.trim().replace('/', '-');
        for (String p : List.of("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")) {
            try {
                return LocalDateTime.parse(t, DateTimeFormatter.ofPattern(p));
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        return null;
    }
}
