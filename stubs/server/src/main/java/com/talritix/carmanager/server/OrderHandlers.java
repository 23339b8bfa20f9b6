// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The Java app's OrderApi, ModifyOrderApi, DepositApi and RenewalApi: a company's rental orders.
 * <p>
 * An order is the JSON object of the fields the app reads (OrderBean.OrderListBean), with status
 * "2" to pay, "4" to hand over, "5" waiting for pick-up, "6" in use, "7" return to confirm, "9"/"10"
 * finished, "11"-"13" cancelled. Kept on it besides: depositPayments [{depositType "1" vehicle / "2"
 * violation, payAmount, payType}], deductions, reletPrices (the renewal prices, see
 * {@link #price}), a pending renewal request (prolongZkydycEndTime with prolongCountdownSecond and
 * profitCost), the device's reported place and state (vehicleDeviceState "1" none, "2" offline,
 * "3" online; deviceLatitude/deviceLongitude), coupons and the fee parts rent/platformGuarantee/
 * allGuarantee/readyFee/sendFee/nightFee. The keys the app does not read are left out of the rows.
 */
final class OrderHandlers implements Handlers {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Set<String> KEPT = Set.of("depositPayments", "deductions", "reletPrices", "coupons",
            "comment", "rent", "platformGuarantee", "allGuarantee", "readyFee", "sendFee", "nightFee",
            "deviceLatitude", "deviceLongitude", "vehicleDeviceState", "activityScope", "prolongZkydycEndTime",
            "profitCost", "divideStatus", "orderZkydTime");
    private static final List<String> COMMENT_LABELS = List.of("准时取还车", "爱护车辆", "沟通顺畅", "车内整洁",
            "遵守交规", "超时还车", "车辆脏乱", "态度恶劣");

    @Override
    public void register(Routes r) {
        r.add("api/steward/order/getOrderList.do", this::list);
        r.add("api/steward/order/getStewardOrderInfo.do", this::detail);
        r.add("api/agreement/order/getAgreementOrderDetail.do", this::detail);
        r.add("api/steward/order/getDeviceOnlineInfo.do", this::location);
        r.add("api/steward/order/queryStewardHandoverVehicle.do", this::handoverDate);
        r.add("api/steward/order/updateStewardHandoverVehicle.do", this::handover);
        r.add("api/steward/order/updateStewardReturnVehicle.do", this::takeBack);
        r.add("api/steward/order/continuationOrderVerify.do", this::checkRenew);
        r.add("api/steward/order/continuationOrderForSteward.do", this::acceptRenew);
        r.add("api/steward/order/refuseContinuationOrder.do", this::refuseRenew);
        r.add("api/steward/order/modifyOverTimeOrder.do", this::overtime);
        r.add("api/app/userDriver/fillDriverUserInfo.do", this::fillDriver);
        r.add("api/app/userDriver/isIdCardBlack.do", this::isBlack);
        r.add("api/app/vehicleorder/queryOrderWyjForTenantCancel.do", this::penalty);
        r.add("api/order/cancelGoloCarsOrder.do", this::cancel);
        r.add("api/steward/order/stewardCommentTenantDetail.do", c -> Reply.ok(labels()));
        r.add("api/steward/order/stewardCommentTenant.do", this::comment);
        r.add("api/steward/order/getStewardVehList.do", this::replacementCars);
        r.add("api/steward/order/getStewardUpdateVehOrder.do", this::changeCar);

        r.add("api/cms/vehicleorder/getOrderBookingDetail.do", this::bookingDetail);
        r.add("api/steward/order/updateOrder.do", this::updateOrder);

        r.add("api/steward/deposit/getVehicleDepositDetail.do", this::depositDetail);
        r.add("api/pub/systemfile/uploadSystemFile.do", this::upload);
        r.add("api/cms/vehicleorder/addDepositDeduct.do", this::deduct);
        r.add("api/steward/deposit/modifyReturnDepositTime.do", this::refundTime);
        r.add("api/order/getVehicleOrderFeeDetailForTenant.do", this::feeDetail);

        r.add("api/app/vehicleorder/computeOrderReletPrice.do", this::computePrice);
        r.add("api/app/vehicleorder/getOrderReletPrice.do", this::latestPrice);
        r.add("api/app/vehicleorder/saveOrderReletPrice.do", this::savePrice);
        r.add("api/app/vehicleorder/updateOrderReletPrice.do", this::updatePrice);
        r.add("api/app/vehicleorder/getOrderReletPriceList.do", this::prices);
        r.add("api/steward/order/receiveDebtOrDepositOffLine.do", this::paidOffline);
    }

    // ---- the list

    /**
     * The company's orders (appStewardComId; the caller's company when empty), newest booking first,
     * pageSize to a page from pageIndex 0: narrowed by the tab's status, shop, search text (order
     * number, plate, tenant name or phone), booking time range, finish range (finished orders by
     * their booked end), divideStatus, a home tile's orderFlag (odd: handover today/overdue/
     * tomorrow, even: return likewise) and orderNo.
     */
    private Reply list(Call c) {
        String comId = c.str("appStewardComId").isEmpty() && c.account != null ? c.account.stewardComId : c.str("appStewardComId");
        List<String> statuses = tab(c.str("status"));
        String shopId = c.str("shopId");
        String search = c.str("searchParam").trim();
        String orderNo = c.str("orderNo");
        String divide = c.str("divideStatus");
        String flag = c.str("orderFlag");
        LocalDateTime from = time(c.str("startTime")), to = time(c.str("endTime"));
        LocalDateTime finishFrom = time(c.str("finishStartTime")), finishTo = time(c.str("finishEndTime"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : CommonHandlers.orders(c.state, comId == null ? "" : comId, shopId)) {
            if (statuses != null && !statuses.contains(str(o, "status"))) continue;
            if (!orderNo.isEmpty() && !orderNo.equals(str(o, "orderNo"))) continue;
            if (!search.isEmpty() && !(str(o, "orderNo").contains(search) || str(o, "vehNo").contains(search)
                    || str(o, "userName").contains(search) || str(o, "mobileAccount").contains(search))) continue;
            if (!divide.isEmpty() && !divide.equals(str(o, "divideStatus"))) continue;
            if (!within(time(str(o, "orderZkydTime")), from, to)) continue;
            if ((finishFrom != null || finishTo != null) && !(List.of("7", "9", "10").contains(str(o, "status"))
                    && within(time(str(o, "orderZkydycEndTime")), finishFrom, finishTo))) continue;
            if (!flag.isEmpty() && !tile(o, flag)) continue;
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> str(o, "orderZkydTime")).reversed());
        int size = Math.max(1, c.num("pageSize", 10));
        int start = Math.max(0, c.num("pageIndex", 0)) * size;
        JsonArray rows = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + size); i++) {
            rows.add(row(found.get(i)));
        }
        JsonObject d = new JsonObject();
        d.addProperty("stewardOrderListCount", found.size());
        d.add("orderList", rows);
        return Reply.ok(d);
    }

    /** The statuses a tab shows: "" all, "2" to pay, "4" to hand over, "6" in use, "10" finished, "11" cancelled. */
    private static List<String> tab(String status) {
        return switch (status) {
            case "" -> null;
            case "6" -> List.of("5", "6");
            case "10" -> List.of("7", "8", "9", "10", "91", "92");
            case "11" -> List.of("11", "12", "13", "14", "15");
            default -> List.of(status);
        };
    }

    /** orderFlag 1/3/5: to hand over today (later), overdue, tomorrow; 2/4/6: to return likewise. */
    private static boolean tile(JsonObject o, String flag) {
        boolean handover = List.of("1", "3", "5").contains(flag);
        if (!(handover ? List.of("4") : List.of("5", "6")).contains(str(o, "status"))) return false;
        LocalDateTime t = time(str(o, handover ? "orderZkydycBeginTime" : "orderZkydycEndTime"));
        if (t == null) return false;
        LocalDateTime now = LocalDateTime.now();
        return switch (flag) {
            case "1", "2" -> t.toLocalDate().equals(now.toLocalDate()) && !t.isBefore(now);
            case "3", "4" -> t.isBefore(now);
            default -> t.toLocalDate().equals(now.toLocalDate().plusDays(1));
        };
    }

    private static boolean within(LocalDateTime t, LocalDateTime from, LocalDateTime to) {
        if (from == null && to == null) return true;
        return t != null && (from == null || !t.isBefore(from)) && (to == null || !t.isAfter(to));
    }

    /** The order as the app reads it: its fields less the kept ones, with the renewal countdown now. */
    private static JsonObject row(JsonObject o) {
        JsonObject r = new JsonObject();
        for (var e : o.entrySet()) {
            if (!KEPT.contains(e.getKey())) r.add(e.getKey(), e.getValue());
        }
        r.addProperty("isPayVehicleDeposit", paid(o, "1") > 0 ? "1" : "0");
        r.addProperty("isPayVehDeposit", paid(o, "1") > 0 ? "1" : "0");
        return r;
    }

    private Reply detail(Call c) {
        JsonObject o = order(c);
        return o == null ? noOrder() : Reply.ok(row(o));
    }

    // ---- car location

    /** Where the car's device last reported: from the order of that car that carries a device, else no device ("1"). */
    private Reply location(Call c) {
        String golo = c.str("goloVehId");
        JsonObject d = new JsonObject();
        d.addProperty("vehicleDeviceState", "1");
        d.addProperty("latitude", 0.0);
        d.addProperty("longitude", 0.0);
        for (JsonObject o : c.state.orders) {
            if (!golo.isEmpty() && golo.equals(str(o, "goloVehId")) && !str(o, "vehicleDeviceState").isEmpty()) {
                d.addProperty("vehicleDeviceState", str(o, "vehicleDeviceState"));
                d.addProperty("latitude", num(str(o, "deviceLatitude")));
                d.addProperty("longitude", num(str(o, "deviceLongitude")));
            }
        }
        return Reply.ok(d);
    }

    // ---- handover and return

    /** overtimeStatus "2" when the booked start is more than 30 minutes away, else "1". */
    private Reply handoverDate(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        LocalDateTime begin = time(str(o, "orderZkydycBeginTime"));
        JsonObject d = new JsonObject();
        d.addProperty("overtimeStatus", begin != null && LocalDateTime.now().plusMinutes(30).isBefore(begin) ? "2" : "1");
        return Reply.ok(d);
    }

    /** An order to hand over whose vehicle deposit is paid goes into use ("6"); its car is rented. */
    private Reply handover(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if (!"4".equals(str(o, "status"))) return Reply.error(100, "订单状态已变更，无法交车");
        if (paid(o, "1") <= 0) return Reply.error(3, "租客未支付车辆押金，无法交车");
        if ("0".equals(str(o, "driverAuthStatus"))) return Reply.error(3, "请先补充驾驶人信息");
        o.addProperty("status", "6");
        o.addProperty("orderZkycBeginTime", State.now());
        o.addProperty("orderCzjdTime", State.now());
        setCarStatus(c.state, o, "RENT");
        return Reply.ok();
    }

    /** An order in use without debt has its car taken back ("7"); the car is ready again. */
    private Reply takeBack(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if (!"6".equals(str(o, "status"))) return Reply.error(100, "订单状态已变更，无法收车");
        if (num(str(o, "tenantDebtAmount")) > 0) return Reply.error(3, "租客有未支付欠款，请先收取欠款");
        o.addProperty("status", "7");
        o.addProperty("orderZkycEndTime", State.now());
        o.addProperty("vehReturnTime", State.now());
        o.addProperty("orderZkycTimeDesc", span(str(o, "orderZkycBeginTime"), State.now()));
        o.addProperty("prolongCountdownSecond", "0");
        setCarStatus(c.state, o, "READY");
        return Reply.ok();
    }

    private static void setCarStatus(State s, JsonObject o, String status) {
        for (JsonObject car : s.cars) {
            if (str(car, "vehId").equals(str(o, "vehId"))) car.addProperty("vehRentStatus", status);
        }
    }

    // ---- renewal requests

    /**
     * The tenant's pending renewal: the countdown left, the new end and the steward's profit; errcode
     * 101 with the number of another open order of the same car that starts before the new end.
     */
    private Reply checkRenew(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        int seconds = (int) num(str(o, "prolongCountdownSecond"));
        if (!"6".equals(str(o, "status")) || seconds <= 0) return Reply.error(2, "该订单没有待处理的续单");
        LocalDateTime newEnd = time(str(o, "prolongZkydycEndTime"));
        for (JsonObject other : c.state.orders) {
            if (other != o && str(other, "vehId").equals(str(o, "vehId")) && List.of("2", "4", "5").contains(str(other, "status"))) {
                LocalDateTime begin = time(str(other, "orderZkydycBeginTime"));
                if (begin != null && newEnd != null && begin.isBefore(newEnd)) {
                    return Reply.error(101, "续单时间与其他订单冲突", new com.google.gson.JsonPrimitive(str(other, "orderNo")));
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("countdownSecond", seconds);
        d.addProperty("prolongZkydycEndTime", str(o, "prolongZkydycEndTime"));
        d.addProperty("profitCost", str(o, "profitCost"));
        d.addProperty("orderNo", str(o, "orderNo"));
        return Reply.ok(d);
    }

    private Reply acceptRenew(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if ((int) num(str(o, "prolongCountdownSecond")) <= 0) return Reply.error(2, "该订单没有待处理的续单");
        o.addProperty("orderZkydycEndTime", str(o, "prolongZkydycEndTime"));
        o.addProperty("orderTimeLengthDesc", span(str(o, "orderZkydycBeginTime"), str(o, "orderZkydycEndTime")));
        o.addProperty("orderIsRelet", "1");
        o.addProperty("prolongCountdownSecond", "0");
        return Reply.ok();
    }

    private Reply refuseRenew(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if ((int) num(str(o, "prolongCountdownSecond")) <= 0) return Reply.error(2, "该订单没有待处理的续单");
        o.addProperty("prolongCountdownSecond", "0");
        o.remove("prolongZkydycEndTime");
        return Reply.ok();
    }

    /**
     * Overtime of an order in use: status "1" prices the stop time (rent, base service and full
     * cover by the hour), "2" books it, "3" waives it; errcode 100 once handled, 2 for no order.
     */
    private Reply overtime(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if (!"6".equals(str(o, "status")) || "1".equals(str(o, "isTimeStop"))) return Reply.error(100, "该订单已被处理完成");
        String status = c.str("status");
        LocalDateTime end = time(str(o, "orderZkydycEndTime"));
        LocalDateTime stop = c.str("stopTime").isEmpty() ? LocalDateTime.now() : time(c.str("stopTime"));
        if (end == null || stop == null) return Reply.error(1, "参数错误: stopTime");
        long minutes = Duration.between(end, stop).toMinutes();
        double hours = Math.max(0, Math.ceil(minutes / 60.0));
        double rent = num(str(o, "rent")) / Math.max(1, days(o)) / 24 * hours;
        double platform = num(str(o, "platformGuarantee")) / Math.max(1, days(o)) / 24 * hours;
        double all = num(str(o, "allGuarantee")) / Math.max(1, days(o)) / 24 * hours;
        JsonObject d = new JsonObject();
        d.addProperty("status", status);
        d.addProperty("orderNo", str(o, "orderNo"));
        d.addProperty("stopTime", stop.format(State.TIME));
        d.addProperty("addRent", money(rent));
        d.addProperty("addPlatform", money(platform));
        d.addProperty("addAllGuarantee", money(all));
        d.addProperty("addOrderCostTotal", money(rent + platform + all));
        d.addProperty("dateDiffMin", -minutes);
        if ("2".equals(status)) {
            o.addProperty("isTimeStop", "1");
            o.addProperty("tenantDebtAmount", money(num(str(o, "tenantDebtAmount")) + rent + platform + all));
        } else if ("3".equals(status)) {
            o.addProperty("isTimeStop", "1");
        }
        return Reply.ok(d);
    }

    // ---- driver and blacklist

    /** Fills the order's driver; the name and an 18-character ID card are required. */
    private Reply fillDriver(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        String name = c.str("driverName").trim(), card = c.str("driverIdCard").trim();
        if (name.isEmpty()) return Reply.error(1, "驾驶人名称不能为空");
        if (!card.matches("\\d{17}[\\dXx]")) return Reply.error(1, "身份证号格式不正确");
        o.addProperty("driverName", name);
        o.addProperty("driverPhone", c.str("driverPhone"));
        o.addProperty("driverIdCard", card);
        o.addProperty("driverAuthStatus", "1");
        if (black(c.state, card, o)) o.addProperty("isBlack", true);
        return Reply.ok();
    }

    /** A card is blacklisted when it is the driver's or tenant's card of another order marked black. */
    private Reply isBlack(Call c) {
        JsonObject d = new JsonObject();
        d.addProperty("isBlack", black(c.state, c.str("idCard").trim(), null));
        return Reply.ok(d);
    }

    private static boolean black(State s, String card, JsonObject except) {
        if (card.isEmpty()) return false;
        for (JsonObject o : s.orders) {
            if (o != except && o.has("isBlack") && o.get("isBlack").getAsBoolean()
                    && (card.equals(str(o, "driverIdCard")) || card.equals(str(o, "userIdentityNo")))) return true;
        }
        return false;
    }

    // ---- cancelling

    /** The penalty suggested when the tenant cancels: 20% of the order total, none less than a day before the start. */
    private Reply penalty(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        LocalDateTime begin = time(str(o, "orderZkydycBeginTime"));
        boolean late = begin != null && LocalDateTime.now().plusDays(1).isAfter(begin);
        double wyj = late ? Math.round(num(str(o, "orderCostTotal")) * 20) / 100.0 : 0;
        JsonObject d = new JsonObject();
        d.addProperty("wyjTotal", wyj);
        d.addProperty("wyjTotalState", late ? 1 : 0);
        d.addProperty("enjoyTotal", 0);
        d.addProperty("allTotalState", 0);
        return Reply.ok(d);
    }

    /** Cancels an own order waiting for handover; cause 61 tenant, 62 car, 65 other (status 11, 12, 13). */
    private Reply cancel(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        String cause = c.str("cancelCause");
        String status = switch (cause) {
            case "61" -> "11";
            case "62" -> "12";
            case "65" -> "13";
            default -> null;
        };
        if (status == null) return Reply.error(1, "请选择取消原因");
        if (!"4".equals(str(o, "status")) || !"1".equals(str(o, "orderSourceType"))) return Reply.error(100, "该订单不能取消");
        o.addProperty("status", status);
        o.addProperty("orderCancelType", cause);
        o.addProperty("orderCancelTime", State.now());
        return Reply.ok();
    }

    // ---- commenting the tenant

    private static JsonObject labels() {
        JsonObject d = new JsonObject();
        d.addProperty("allLabels", String.join(",", COMMENT_LABELS));
        return d;
    }

    /** A finished order not yet commented gets the steward's stars (tenantActivity), labels and text of at most 150 characters. */
    private Reply comment(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if (!"2".equals(str(o, "stewardIsComment"))) return Reply.error(100, "该订单已评价");
        double stars = num(c.str("tenantActivity"));
        if (stars < 1 || stars > 5) return Reply.error(1, "请给租客评分");
        if (c.str("content").length() > 150) return Reply.error(1, "评价内容不能超过150字");
        JsonObject comment = new JsonObject();
        comment.addProperty("stewardUserId", c.str("stewardUserId"));
        comment.addProperty("tenantActivity", c.str("tenantActivity"));
        comment.addProperty("labels", c.str("labels"));
        comment.addProperty("content", c.str("content"));
        comment.addProperty("time", State.now());
        o.add("comment", comment);
        o.addProperty("stewardIsComment", "1");
        return Reply.ok();
    }

    // ---- changing the car

    /**
     * The company's other ready cars for the order's time, narrowed to plates containing vehNo, each
     * with differencePrice: the daily rent difference over the booked days (negative = the tenant
     * pays more).
     */
    private Reply replacementCars(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        String key = c.str("vehNo").trim();
        double orderDaily = num(str(o, "rent")) / Math.max(1, days(o));
        JsonArray list = new JsonArray();
        for (JsonObject car : c.state.cars) {
            if (!str(car, "stewardComId").equals(str(o, "stewardComId")) || str(car, "vehId").equals(str(o, "vehId"))) continue;
            if (!"READY".equals(str(car, "vehRentStatus")) || busy(c.state, car, o)) continue;
            if (!key.isEmpty() && !str(car, "vehNo").contains(key)) continue;
            JsonObject v = car.deepCopy();
            v.addProperty("differencePrice", Math.round((orderDaily - num(str(car, "leasePrice"))) * Math.max(1, days(o))));
            list.add(v);
        }
        JsonObject d = new JsonObject();
        d.add("vehList", list);
        return Reply.ok(d);
    }

    /** True when another open order of the car overlaps the order's booked time. */
    private static boolean busy(State s, JsonObject car, JsonObject order) {
        LocalDateTime begin = time(str(order, "orderZkydycBeginTime")), end = time(str(order, "orderZkydycEndTime"));
        for (JsonObject o : s.orders) {
            if (o == order || !str(o, "vehId").equals(str(car, "vehId")) || !List.of("2", "4", "5", "6").contains(str(o, "status"))) continue;
            LocalDateTime b = time(str(o, "orderZkydycBeginTime")), e = time(str(o, "orderZkydycEndTime"));
            if (b != null && e != null && begin != null && end != null && b.isBefore(end) && begin.isBefore(e)) return true;
        }
        return false;
    }

    /** Puts another car on the order: isExist "1" a listed car by vehId, "2" any company car by plate. */
    private Reply changeCar(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        JsonObject car = null;
        for (JsonObject v : c.state.cars) {
            boolean match = "1".equals(c.str("isExist")) ? str(v, "vehId").equals(c.str("vehId")) : str(v, "vehNo").equals(c.str("vehNo").trim());
            if (match && str(v, "stewardComId").equals(str(o, "stewardComId"))) car = v;
        }
        if (car == null) return Reply.error(2, "车辆不存在");
        if (car.get("vehId").getAsString().equals(str(o, "vehId"))) return Reply.error(1, "请选择其他车辆");
        if (busy(c.state, car, o)) return Reply.error(100, "该车辆在订单时间内已被预订");
        for (String k : List.of("vehId", "goloVehId", "vehNo", "vehicleBrand", "vehicleModel", "carProducingYear",
                "carDisplacement", "vehicleGearboxModel", "vehicleSeatNum", "shopId", "shopName")) {
            if (car.has(k)) o.add(k, car.get(k));
        }
        o.addProperty("vehNoNew", str(car, "vehNo"));
        return Reply.ok();
    }

    // ---- modifying an unpaid order

    private Reply bookingDetail(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        JsonObject price = new JsonObject();
        for (String k : List.of("rent", "platformGuarantee", "allGuarantee", "readyFee", "sendFee", "nightFee")) {
            price.addProperty(k, money(num(str(o, k))));
        }
        JsonObject info = new JsonObject();
        for (String k : List.of("orderZkydycBeginTime", "orderZkydycEndTime", "pickupLongitude", "pickupLatitude", "pickupAddress", "activityScope")) {
            info.addProperty(k, str(o, k));
        }
        JsonObject d = new JsonObject();
        d.add("priceResultInfo", price);
        d.add("orderInfo", info);
        d.add("couponList", o.has("coupons") ? o.get("coupons") : new JsonArray());
        return Reply.ok(d);
    }

    /** New fees, times and pick-up place of an order still to pay; the rent and base service fee are at least 1, the end after the start. */
    private Reply updateOrder(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if (!"2".equals(str(o, "status"))) return Reply.error(100, "订单已支付，不能修改");
        if (num(c.str("orderCostLease")) < 1 || num(c.str("basicFee")) < 1) return Reply.error(1, "租金和基础服务费要大于0元");
        LocalDateTime begin = time(c.str("orderZkydycBeginTime")), end = time(c.str("orderZkydycEndTime"));
        if (begin == null || end == null || !begin.isBefore(end)) return Reply.error(1, "还车时间要晚于取车时间");
        o.addProperty("rent", c.str("orderCostLease"));
        o.addProperty("orderCostLease", c.str("orderCostLease"));
        o.addProperty("platformGuarantee", c.str("basicFee"));
        o.addProperty("allGuarantee", c.str("allFee"));
        o.addProperty("readyFee", c.str("vehServiceFee"));
        o.addProperty("sendFee", c.str("sendVehicleFee"));
        o.addProperty("nightFee", c.str("nightFee"));
        o.addProperty("orderCostTotal", c.str("totalFee"));
        o.addProperty("orderRealCost", c.str("totalFee"));
        o.addProperty("orderZkydycBeginTime", begin.format(State.TIME));
        o.addProperty("orderZkydycEndTime", end.format(State.TIME));
        o.addProperty("orderTimeLengthDesc", span(str(o, "orderZkydycBeginTime"), str(o, "orderZkydycEndTime")));
        if (!c.str("pickupAddress").isEmpty()) {
            o.addProperty("pickupAddress", c.str("pickupAddress"));
            o.addProperty("pickupLongitude", c.str("pickupLongitude"));
            o.addProperty("pickupLatitude", c.str("pickupLatitude"));
        }
        return Reply.ok();
    }

    // ---- deposits

    private Reply depositDetail(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        JsonObject info = new JsonObject();
        info.addProperty("orderZkydycEndTime", str(o, "orderZkydycEndTime"));
        JsonObject d = new JsonObject();
        d.add("depositPayDetail", o.has("depositPayments") ? o.get("depositPayments") : new JsonArray());
        d.add("orderInfo", info);
        return Reply.ok(d);
    }

    /** Keeps an uploaded image (the systemFile part); answers its address. */
    private Reply upload(Call c) {
        byte[] file = c.files.get("systemFile");
        if (file == null || file.length == 0) return Reply.error(1, "请选择文件");
        JsonObject d = new JsonObject();
        d.addProperty("fileFullPath", "https://carmanager.example/upload/" + c.str("fileModelType").toLowerCase() + "/" + c.state.newId() + ".jpg");
        return Reply.ok(d);
    }

    /**
     * A deduction from the vehicle ("1") or violation ("2") deposit: at most what was paid for it less
     * earlier deductions, with the deducting person, a reason and the evidence images.
     */
    private Reply deduct(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        String type = c.str("depositType");
        double amount = num(c.str("deductAmount"));
        if (amount <= 0) return Reply.error(1, "请输入扣款金额");
        if (c.str("deductUser").trim().isEmpty() || c.str("deductReson").trim().isEmpty()) return Reply.error(1, "请填写扣款人和扣款原因");
        double left = paid(o, type) - deducted(o, type);
        if (amount > left) return Reply.error(3, "扣款金额超出可扣押金" + money(left) + "元");
        JsonObject d = new JsonObject();
        d.addProperty("depositType", type);
        d.addProperty("deductAmount", money(amount));
        d.addProperty("deductUser", c.str("deductUser"));
        d.addProperty("deductReson", c.str("deductReson"));
        for (String k : List.of("imageUrlArr", "imageUrlArrOther", "imageUrlArrReturn", "imageUrlArrVehicle")) {
            d.add(k, images(c.data.get(k)));
        }
        d.addProperty("time", State.now());
        array(o, "deductions").add(d);
        o.addProperty("1".equals(type) ? "isReturnVehDeposit" : "isReturnViolationsDeposit", "7");
        return Reply.ok();
    }

    /** The image list as sent: a JSON array, or the text of one. */
    private static JsonArray images(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonElement parsed = JsonParser.parseString(e.getAsString());
        return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
    }

    /** Moves the refund of a deposit; not before the order's booked end. */
    private Reply refundTime(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        LocalDateTime t = time(c.str("modifyReturnTime"));
        LocalDateTime end = time(str(o, "orderZkydycEndTime"));
        if (t == null) return Reply.error(1, "请选择退款时间");
        if (c.str("modifyReturnUser").trim().isEmpty() || c.str("modifyReturnReson").trim().isEmpty()) return Reply.error(1, "请填写更改人和更改原因");
        if (end != null && t.isBefore(end)) return Reply.error(3, "不能早于订单预定完成时间");
        o.addProperty("returnTime", t.format(State.TIME));
        return Reply.ok();
    }

    /** The order's fees as the tenant's fee page reads them (VehicleOrderFeeDetail). */
    private Reply feeDetail(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        JsonObject deposit = new JsonObject();
        deposit.addProperty("vehicleDepositCost", num(str(o, "vehicleDeposit")));
        deposit.addProperty("violationDepositCost", num(str(o, "violationDeposit")));
        deposit.addProperty("vehicleDepositPayStatus", paid(o, "1") > 0 ? 2 : 0);
        deposit.addProperty("violationDepositPayStatus", paid(o, "2") > 0 ? 2 : 0);
        deposit.add("depositPayDetail", o.has("depositPayments") ? o.get("depositPayments") : new JsonArray());
        double total = num(str(o, "orderCostTotal"));
        boolean payed = !"2".equals(str(o, "status"));
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", str(o, "orderNo"));
        d.addProperty("status", (int) num(str(o, "status")));
        d.addProperty("orderCancelType", (int) num(str(o, "orderCancelType")));
        d.addProperty("orderZkydycBeginTime", str(o, "orderZkydycBeginTime"));
        d.addProperty("orderZkydycEndTime", str(o, "orderZkydycEndTime"));
        d.addProperty("orderCancelTime", str(o, "orderCancelTime"));
        d.addProperty("orderRealCost", total);
        d.addProperty("orderShouldPaymentCost", total);
        d.addProperty("orderWaitPaymentCost", payed ? num(str(o, "tenantDebtAmount")) : total);
        d.addProperty("orderAlreadyPaymentCost", payed ? total : 0);
        d.addProperty("orderWaitReturnCost", 0);
        d.addProperty("orderAlreadyReturnCost", 0);
        d.add("orderDepositDetail", deposit);
        return Reply.ok(d);
    }

    // ---- renewal prices

    /**
     * A renewal price for beginTime-endTime: the car's rent per day (the order's rent over its days)
     * times the days and hours (as a fraction of a day), the base service and full cover per started
     * day, no night fee; the deposits stay as they are, their refund moved to the new end.
     */
    private static JsonObject price(JsonObject o, LocalDateTime begin, LocalDateTime end) {
        long minutes = Duration.between(begin, end).toMinutes();
        long days = minutes / (24 * 60);
        long hours = (minutes % (24 * 60) + 59) / 60;
        if (hours == 24) {
            days++;
            hours = 0;
        }
        double daily = num(str(o, "rent")) / Math.max(1, days(o));
        double platformDaily = num(str(o, "platformGuarantee")) / Math.max(1, days(o));
        double allDaily = num(str(o, "allGuarantee")) / Math.max(1, days(o));
        long charged = days + (hours > 0 ? 1 : 0);
        long fee = Math.round(daily * (days + hours / 24.0));
        long basic = Math.round(platformDaily * charged);
        long all = Math.round(allDaily * charged);
        JsonObject p = new JsonObject();
        p.addProperty("id", "");
        p.addProperty("orderNo", str(o, "orderNo"));
        p.addProperty("beginTime", begin.format(State.TIME));
        p.addProperty("endTime", end.format(State.TIME));
        p.addProperty("orderFee", String.valueOf(fee));
        p.addProperty("orderFeeForDay", money(daily));
        p.addProperty("days", String.valueOf(days));
        p.addProperty("hours", String.valueOf(hours));
        p.addProperty("basicFee", String.valueOf(basic));
        p.addProperty("basicRemark", money(platformDaily) + "元/天*" + charged + "天");
        p.addProperty("allFee", String.valueOf(all));
        p.addProperty("allRemark", money(allDaily) + "元/天*" + charged + "天");
        p.addProperty("nightFee", "0");
        p.addProperty("orderFeeTotal", money(fee + basic + all));
        p.addProperty("vehicleDeposit", str(o, "vehicleDeposit"));
        p.addProperty("violationDeposit", str(o, "violationDeposit"));
        p.addProperty("vehicleDepositTime", "还车后退还");
        p.addProperty("violationDepositTime", "还车30天后退还");
        p.addProperty("vehicleDepositStatus", paid(o, "1") > 0 ? "2" : "1");
        p.addProperty("violationDepositStatus", paid(o, "2") > 0 ? "2" : "1");
        p.addProperty("orderType", "1");
        p.addProperty("status", "1");
        p.addProperty("remark", "");
        p.addProperty("orderSource", str(o, "orderSource"));
        return p;
    }

    /** Prices a renewal of an order in use from its booked end (or the given begin) to endTime. */
    private Reply computePrice(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if (!"6".equals(str(o, "status"))) return Reply.error(100, "只有使用中的订单可以续租");
        LocalDateTime begin = time(c.str("beginTime")), end = time(c.str("endTime"));
        if (begin == null) begin = time(str(o, "orderZkydycEndTime"));
        if (begin == null || end == null || !end.isAfter(begin)) return Reply.error(1, "续租结束时间要晚于开始时间");
        return Reply.ok(price(o, begin, end));
    }

    private Reply latestPrice(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        JsonArray list = array(o, "reletPrices");
        if (list.isEmpty()) return Reply.error(2, "暂无续租账单");
        return Reply.ok(list.get(list.size() - 1));
    }

    private Reply prices(Call c) {
        JsonObject o = order(c);
        return o == null ? noOrder() : Reply.ok(array(o, "reletPrices"));
    }

    /** Saves a renewal bill the tenant is to pay: the rent a whole number from 1 to 100000; one unpaid bill at a time. */
    private Reply savePrice(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if (!"6".equals(str(o, "status"))) return Reply.error(100, "只有使用中的订单可以续租");
        for (JsonElement e : array(o, "reletPrices")) {
            if ("2".equals(str(e.getAsJsonObject(), "status"))) return Reply.error(100, "已有待支付的续租账单");
        }
        LocalDateTime begin = time(c.str("beginTime")), end = time(c.str("endTime"));
        if (begin == null || end == null || !end.isAfter(begin)) return Reply.error(1, "续租结束时间要晚于开始时间");
        Reply bad = checkRent(c.str("orderFee"));
        if (bad != null) return bad;
        JsonObject p = price(o, begin, end);
        for (String k : List.of("orderFee", "orderFeeForDay", "basicRemark", "allRemark", "remark", "orderType")) {
            if (!c.str(k).isEmpty()) p.addProperty(k, c.str(k));
        }
        p.addProperty("orderFeeTotal", money(num(c.str("orderFee")) + num(str(p, "basicFee")) + num(str(p, "allFee")) + num(str(p, "nightFee"))));
        p.addProperty("id", c.state.newId());
        p.addProperty("status", "2");
        array(o, "reletPrices").add(p);
        o.addProperty("orderReletStatus", "1");
        o.addProperty("orderReletPayStatus", "1");
        return Reply.ok();
    }

    /** Changes an unpaid bill (by id): its times, and the rent within the same bounds. */
    private Reply updatePrice(Call c) {
        JsonObject p = null, o = null;
        for (JsonObject order : c.state.orders) {
            for (JsonElement e : array(order, "reletPrices")) {
                if (str(e.getAsJsonObject(), "id").equals(c.str("id"))) {
                    p = e.getAsJsonObject();
                    o = order;
                }
            }
        }
        if (p == null) return Reply.error(2, "续租账单不存在");
        if (!"2".equals(str(p, "status"))) return Reply.error(100, "续租账单已支付，不能修改");
        LocalDateTime begin = time(c.str("beginTime")), end = time(c.str("endTime"));
        if (begin == null || end == null || !end.isAfter(begin)) return Reply.error(1, "续租结束时间要晚于开始时间");
        Reply bad = checkRent(c.str("orderFee"));
        if (bad != null) return bad;
        JsonObject fresh = price(o, begin, end);
        for (String k : List.of("beginTime", "endTime", "days", "hours", "basicFee", "allFee", "nightFee", "basicRemark", "allRemark", "orderFeeForDay")) {
            p.add(k, fresh.get(k));
        }
        p.addProperty("orderFee", c.str("orderFee"));
        p.addProperty("remark", c.str("remark"));
        p.addProperty("orderFeeTotal", money(num(c.str("orderFee")) + num(str(p, "basicFee")) + num(str(p, "allFee")) + num(str(p, "nightFee"))));
        return Reply.ok();
    }

    private static Reply checkRent(String fee) {
        if (!fee.matches("\\d{1,6}") || Long.parseLong(fee) < 1 || Long.parseLong(fee) > 100000) {
            return Reply.error(1, "租金只能输入整数，最低1元，最高10万");
        }
        return null;
    }

    /** The tenant paid the renewal bill offline (type "3"): the bill is paid and the order runs to its end. */
    private Reply paidOffline(Call c) {
        JsonObject o = order(c);
        if (o == null) return noOrder();
        if (!"3".equals(c.str("type"))) return Reply.error(1, "参数错误: type");
        JsonObject bill = null;
        for (JsonElement e : array(o, "reletPrices")) {
            if ("2".equals(str(e.getAsJsonObject(), "status"))) bill = e.getAsJsonObject();
        }
        if (bill == null) return Reply.error(2, "没有待支付的续租账单");
        bill.addProperty("status", "3");
        o.addProperty("orderZkydycEndTime", str(bill, "endTime"));
        o.addProperty("orderTimeLengthDesc", span(str(o, "orderZkydycBeginTime"), str(o, "orderZkydycEndTime")));
        o.addProperty("orderReletPayStatus", "2");
        o.addProperty("orderIsRelet", "1");
        o.addProperty("orderCostTotal", money(num(str(o, "orderCostTotal")) + num(str(bill, "orderFeeTotal"))));
        return Reply.ok();
    }

    // ---- helpers

    private static JsonObject order(Call c) {
        String no = c.str("orderNo").replace("\"", "");
        for (JsonObject o : c.state.orders) {
            if (no.equals(str(o, "orderNo"))) return o;
        }
        return null;
    }

    private static Reply noOrder() {
        return Reply.error(2, "该订单不存在");
    }

    /** What was paid for a deposit type ("1" vehicle, "2" violation). */
    private static double paid(JsonObject o, String type) {
        double sum = 0;
        for (JsonElement e : array(o, "depositPayments")) {
            if (type.equals(str(e.getAsJsonObject(), "depositType"))) sum += num(str(e.getAsJsonObject(), "payAmount"));
        }
        return sum;
    }

    private static double deducted(JsonObject o, String type) {
        double sum = 0;
        for (JsonElement e : array(o, "deductions")) {
            if (type.equals(str(e.getAsJsonObject(), "depositType"))) sum += num(str(e.getAsJsonObject(), "deductAmount"));
        }
        return sum;
    }

    /** The order's booked days, started days counted whole. */
    private static long days(JsonObject o) {
        LocalDateTime b = time(str(o, "orderZkydycBeginTime")), e = time(str(o, "orderZkydycEndTime"));
        if (b == null || e == null) return 1;
        return Math.max(1, (Duration.between(b, e).toMinutes() + 24 * 60 - 1) / (24 * 60));
    }

    /** "2天3小时" between two times. */
    private static String span(String from, String to) {
        LocalDateTime b = time(from), e = time(to);
        if (b == null || e == null) return "";
        long minutes = Math.max(0, Duration.between(b, e).toMinutes());
        long days = minutes / (24 * 60), hours = (minutes % (24 * 60) + 59) / 60;
        return (days > 0 ? days + "天" : "") + (hours > 0 || days == 0 ? hours + "小时" : "");
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm"; null when empty or neither. */
    static LocalDateTime time(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return LocalDateTime.parse(s.trim(), s.trim().length() > 16 ? State.TIME : MINUTE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static double num(String s) {
        try {
            return s.isBlank() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String str(JsonObject o, String key) {
        return State.str(o, key);
    }
}
