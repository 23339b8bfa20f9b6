// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The Java app's TaskApi: a steward's missions (stewardMissionType "1" install devices, "2" violation
 * assist, "3" pickup/return) with their devices, violations, pickup orders and handover photos.
 * <p>
 * A task of the data file's "tasks" is the list item the app reads (stewardMissionId, Code, Type,
 * Title, Desc, StartTime, EndTime, Status "1".."4", ViewStatus, UrgentLevel, and for pickups
 * drivingOrderId, missionDaijiaStatus, owner/tenant and the step times) plus stewardUserId (whose task)
 * and these kept parts: "param" (sent as the JSON string stewardMissionParam), for installs
 * "deviceInfo" (goloVehId, owner, missionDeviceGoloNum/GpsNum), "stock" (the boxes and GPS units the
 * back office registered for the car: vehicleDeviceType 2 golo {sn, password, vehicleDeviceState "3"
 * online / "1","2" not}, 1 GPS {sn, placeName; empty = never reported}) and "devices" (bound so far);
 * for violations "violationInfo"; for pickups "pics" (per missionDaijiaPicType "1" pickup / "2"
 * return: daijiaPics and exception groups) and "verifyCode". Photos are answered as data: URLs of the
 * uploaded bytes. Times are "yyyy-MM-dd HH:mm:ss".
 */
final class TaskHandlers implements Handlers {
    /** Kept parts of a task that are not sent as they are. */
    private static final Set<String> KEPT = Set.of("param", "deviceInfo", "stock", "devices", "violationInfo", "pics",
            "verifyCode", "stewardUserId");

    @Override
    public void register(Routes r) {
        r.add("api/steward/mission/getStewardMissionList.do", this::list);
        r.add("api/steward/user/selectStewardUserMessageCount.do", this::unreadCount);
        r.add("api/steward/mission/getStewardMissionInfo.do", this::detail);
        r.add("api/steward/mission/modifyStewardMissionStatusForDriving.do", this::pickupStep);
        r.add("api/steward/mission/stewardViolationHandle.do", this::violationHandle);
        r.add("api/steward/mission/stewardCountdownEnd.do", this::countdownEnd);
        r.add("api/steward/device/activationStewardDevice.do", this::bindGolo);
        r.add("api/steward/order/getDeviceOnlineInfoBySnId.do", this::goloOnline);
        r.add("api/steward/order/getGpsInfo.do", this::gpsOnline);
        r.add("api/steward/device/activationGpsDevice.do", this::bindGps);
        r.add("api/steward/device/selectStewardDevice.do", this::devices);
        r.add("api/steward/device/getGpsInfo.do", this::gpsPhotos);
        r.add("api/stewardmission/daijia/getDaijiaExceptionPicType.do", this::exceptionTypes);
        r.add("api/stewardmission/daijia/getVerifyCodeForUploadPic.do", this::verifyCode);
        r.add("api/stewardmission/daijia/uploadDaijiaPics.do", this::uploadPics);
        r.add("api/stewardmission/daijia/getDaijiaPicsByDrivingOrderId.do", this::pickupPics);
    }

    // ---- list and detail

    /**
     * The steward's tasks whose status is in stewardMissionStatus ("1,2", "3", "4") and, when given,
     * of stewardMissionType; newest first, page pageIndex (0-based) of pageSize.
     */
    private Reply list(Call c) {
        String steward = stewardId(c);
        List<String> statuses = List.of(c.str("stewardMissionStatus").split(","));
        String type = c.str("stewardMissionType");
        List<JsonObject> mine = c.state.tasks.stream()
                .filter(t -> steward.equals(State.str(t, "stewardUserId")))
                .filter(t -> statuses.contains(State.str(t, "stewardMissionStatus")))
                .filter(t -> type.isEmpty() || type.equals(State.str(t, "stewardMissionType")))
                .sorted(Comparator.comparing((JsonObject t) -> State.str(t, "stewardMissionStartTime")).reversed())
                .toList();
        int size = Math.max(1, c.num("pageSize", 10));
        int from = Math.max(0, c.num("pageIndex", 0)) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + size); i++) {
            page.add(out(mine.get(i)));
        }
        return Reply.page(page, mine.size());
    }

    /** Unread messages addressed to the phone. */
    private Reply unreadCount(Call c) {
        String phone = c.str("phone");
        long n = c.state.messages.stream()
                .filter(m -> phone.equals(State.str(m, "messageRecPhone")) && "1".equals(State.str(m, "messageStatus")))
                .count();
        return Reply.ok(CommonHandlers.field("messageCount", String.valueOf(n)));
    }

    /**
     * One task as its three readers want it: the list fields and stewardMissionParam, plus deviceInfo
     * (installs), violationInfo and surplusSecond (violations) or daijiaInfo (pickups). Opening a task
     * marks it read.
     */
    private Reply detail(Call c) {
        JsonObject t = task(c, c.str("stewardMissionId"));
        if (t == null) {
            return Reply.error(1, "任务不存在");
        }
        t.addProperty("stewardMissionViewStatus", "2");
        JsonObject d = out(t);
        switch (State.str(t, "stewardMissionType")) {
            case "1" -> d.add("deviceInfo", t.getAsJsonObject("deviceInfo"));
            case "2" -> {
                String state = State.str(param(t), "violationStateDesc");
                if ("待沟通".equals(state)) {
                    tenantCloseTime(t.getAsJsonObject("violationInfo"));
                }
                JsonObject v = t.getAsJsonObject("violationInfo").deepCopy();
                v.addProperty("isShowToPlat", showToPlat(t, state));
                d.add("violationInfo", v);
                d.addProperty("surplusSecond", "进行中".equals(state) ? String.valueOf(secondsLeft(t)) : "");
            }
            case "3" -> {
                JsonObject daijia = new JsonObject();
                for (String k : List.of("stewardMissionCode", "stewardMissionDesc", "stewardMissionStartTime",
                        "stewardMissionEndTime", "drivingOrderNo", "missionDaijiaStatus", "missionDaijiaJdTime",
                        "missionDaijiaStartTime", "missionDaijiaDdBeginTime", "missionDaijiaTcTime",
                        "missionDaijiaDdEndTime", "missionDaijiaJcTime", "missionDaijiaCancelTime")) {
                    if (t.has(k)) {
                        daijia.add(k, t.get(k));
                    }
                }
                daijia.addProperty("stewardMissionParam", State.GSON.toJson(param(t)));
                d.add("daijiaInfo", daijia);
            }
            default -> {
            }
        }
        return Reply.ok(d);
    }

    /** The task as the app reads it: every plain field, and param as the string stewardMissionParam. */
    private static JsonObject out(JsonObject t) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            if (!KEPT.contains(e.getKey())) {
                o.add(e.getKey(), e.getValue());
            }
        }
        o.addProperty("stewardMissionParam", State.GSON.toJson(param(t)));
        return o;
    }

    // ---- pickup / return

    /**
     * operateType is the step being left and must be the task's missionDaijiaStatus: 1 set off, 2 at
     * the pickup point, 3 car taken (needs the four pickup photos), 4 at the delivery point, 5 car
     * handed over (needs the four return photos; ends the task).
     */
    private Reply pickupStep(Call c) {
        JsonObject t = task(c, c.str("stewardMissionId"));
        if (t == null || !"3".equals(State.str(t, "stewardMissionType"))) {
            return Reply.error(1, "任务不存在");
        }
        String status = State.str(t, "missionDaijiaStatus");
        String op = c.str("operateType");
        if (!"2".equals(State.str(t, "stewardMissionStatus")) && !"1".equals(State.str(t, "stewardMissionStatus"))) {
            return Reply.error(1, "任务已结束");
        }
        if (!op.equals(status)) {
            return Reply.error(1, "任务状态已变化，请刷新");
        }
        String now = State.now();
        switch (op) {
            case "1" -> {
                t.addProperty("missionDaijiaStartTime", now);
                t.addProperty("stewardMissionStatus", "2");
            }
            case "2" -> t.addProperty("missionDaijiaDdBeginTime", now);
            case "3" -> {
                if (pics(t, "1").getAsJsonArray("daijiaPics").size() < 4) {
                    return Reply.error(1, "请先上传提车照片");
                }
                t.addProperty("missionDaijiaTcTime", now);
            }
            case "4" -> t.addProperty("missionDaijiaDdEndTime", now);
            case "5" -> {
                if (pics(t, "2").getAsJsonArray("daijiaPics").size() < 4) {
                    return Reply.error(1, "请先上传交车照片");
                }
                t.addProperty("missionDaijiaJcTime", now);
                t.addProperty("stewardMissionEndTime", now);
                t.addProperty("stewardMissionStatus", "3");
            }
            default -> {
                return Reply.error(1, "任务状态已变化，请刷新");
            }
        }
        t.addProperty("missionDaijiaStatus", String.valueOf(Integer.parseInt(op) + 1));
        return Reply.ok();
    }

    /** [{exceptionType, exceptionDesc}] from the config's daijiaExceptionTypes. */
    private Reply exceptionTypes(Call c) {
        JsonElement types = c.state.config.get("daijiaExceptionTypes");
        return Reply.ok(types != null && types.isJsonArray() ? types : new JsonArray());
    }

    /**
     * A new 6-digit code for handing over the photos, "sent" to the other side of the handover by
     * printing it: for drivingOrderType "1" (owner to tenant) the owner when the car is taken (3) and
     * the tenant when it is delivered (5); for "2" the other way round.
     */
    private Reply verifyCode(Call c) {
        JsonObject t = byDrivingOrder(c, c.str("drivingOrderId"));
        if (t == null) {
            return Reply.error(1, "代驾订单不存在");
        }
        String op = c.str("operateType");
        if (!op.equals(State.str(t, "missionDaijiaStatus")) || !(op.equals("3") || op.equals("5"))) {
            return Reply.error(1, "当前状态无需上传照片");
        }
        String code;
        do {
            code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        } while (code.equals(State.str(t, "verifyCode")));
        t.addProperty("verifyCode", code);
        boolean fromOwner = op.equals("3") == "1".equals(State.str(param(t), "drivingOrderType"));
        String to = fromOwner ? State.str(t, "ownerMobile") : State.str(t, "tenantMobile");
        String where = c.str("exceptionLocation");
        c.state.say("SMS to " + to + ": " + code + " 交接验证码" + ("1".equals(c.str("isException")) && !where.isEmpty()
                ? "（异常部位：" + where + "）" : "（无异常）"));
        return Reply.ok(CommonHandlers.field("verifyCode", code));
    }

    /**
     * Photos of a handover (missionDaijiaPicType "1" pickup / "2" return), all parts named files:
     * isException 2 the four fixed photos (replacing earlier ones), 1 the photos of flaw
     * picExceptionType (at most ten per flaw), 0 further photos (at most thirty in all).
     */
    private Reply uploadPics(Call c) {
        JsonObject t = byDrivingOrder(c, c.str("drivingOrderId"));
        if (t == null) {
            return Reply.error(1, "代驾订单不存在");
        }
        String type = c.str("missionDaijiaPicType");
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.error(1, "照片类型错误");
        }
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
            if (f.getKey().equals("files") || f.getKey().startsWith("files#")) {
                urls.add(dataUrl(f.getValue()));
            }
        }
        if (urls.isEmpty()) {
            return Reply.error(1, "请选择照片");
        }
        JsonObject p = pics(t, type);
        JsonArray fixed = p.getAsJsonArray("daijiaPics");
        switch (c.str("isException")) {
            case "2" -> {
                if (urls.size() != 4) {
                    return Reply.error(1, "请上传4张车辆照片");
                }
                p.add("daijiaPics", array(urls));
            }
            case "1" -> {
                String flaw = c.str("picExceptionType");
                JsonObject kind = exceptionType(c.state, flaw);
                if (kind == null) {
                    return Reply.error(1, "异常部位不存在");
                }
                JsonArray groups = p.getAsJsonArray("daijiaExceptionPics");
                JsonObject group = null;
                for (JsonElement g : groups) {
                    if (flaw.equals(State.str(g.getAsJsonObject(), "exceptionType"))) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("exceptionType", flaw);
                    group.addProperty("exceptionDesc", State.str(kind, "exceptionDesc"));
                    group.add("exceptionPics", new JsonArray());
                    groups.add(group);
                }
                JsonArray photos = group.getAsJsonArray("exceptionPics");
                if (photos.size() + urls.size() > 10) {
                    return Reply.error(1, "每个异常部位最多10张照片");
                }
                urls.forEach(photos::add);
            }
            case "0" -> {
                if (fixed.size() + urls.size() > 30) {
                    return Reply.error(1, "最多上传30张照片");
                }
                urls.forEach(fixed::add);
                p.addProperty("bulk", true);
            }
            default -> {
                return Reply.error(1, "照片类型错误");
            }
        }
        return Reply.ok();
    }

    /**
     * {daijiaPics [url], daijiaExceptionPics [{exceptionDesc, exceptionPics [url]}]}; a set that
     * further photos were added to in bulk (isException 0) is answered as its list [url], the shape
     * the bulk upload screen reads from the same request.
     */
    private Reply pickupPics(Call c) {
        JsonObject t = byDrivingOrder(c, c.str("drivingOrderId"));
        if (t == null) {
            return Reply.error(1, "代驾订单不存在");
        }
        String type = c.str("missionDaijiaPicType");
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.error(1, "照片类型错误");
        }
        JsonObject p = pics(t, type);
        return Reply.ok(p.has("bulk") ? p.getAsJsonArray("daijiaPics").deepCopy() : p.deepCopy());
    }

    private static JsonObject pics(JsonObject t, String type) {
        if (!t.has("pics")) {
            t.add("pics", new JsonObject());
        }
        JsonObject all = t.getAsJsonObject("pics");
        if (!all.has(type)) {
            JsonObject p = new JsonObject();
            p.add("daijiaPics", new JsonArray());
            p.add("daijiaExceptionPics", new JsonArray());
            all.add(type, p);
        }
        return all.getAsJsonObject(type);
    }

    private static JsonObject exceptionType(State s, String type) {
        JsonElement types = s.config.get("daijiaExceptionTypes");
        if (types != null && types.isJsonArray()) {
            for (JsonElement e : types.getAsJsonArray()) {
                if (type.equals(State.str(e.getAsJsonObject(), "exceptionType"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- violation assist

    /**
     * handleType by violationStateDesc: in 进行中, "5" handle it oneself (then a voucher is due) or "4"
     * hand it to the platform (while isShowToPlat is "1"; ends the task); in 待沟通, "1" the tenant
     * handles it (until tenantCloseTime, a week on) or "2" offer the tenant help (the tenant
     * confirms); "3" with the part handlingVoucherIMG, after "5": the voucher, for the system to confirm.
     */
    private Reply violationHandle(Call c) {
        String id = c.str("missionViolationId");
        JsonObject t = c.state.tasks.stream()
                .filter(x -> "2".equals(State.str(x, "stewardMissionType")) && x.has("violationInfo")
                        && id.equals(State.str(x.getAsJsonObject("violationInfo"), "missionViolationId")))
                .findFirst().orElse(null);
        if (t == null || !stewardId(c).equals(State.str(t, "stewardUserId"))) {
            return Reply.error(1, "违章任务不存在");
        }
        JsonObject param = param(t);
        JsonObject v = t.getAsJsonObject("violationInfo");
        String state = State.str(param, "violationStateDesc");
        String type = c.str("handleType");
        String now = State.now();
        boolean selfHandled = "2".equals(State.str(v, "isShowToPlat"));
        switch (type) {
            case "5" -> {
                if (!"进行中".equals(state) || selfHandled) {
                    return Reply.error(1, "当前状态不可操作");
                }
                v.addProperty("isShowToPlat", "2");
                v.addProperty("startProcessingTime", now);
            }
            case "4" -> {
                if (!"进行中".equals(state) || selfHandled) {
                    return Reply.error(1, "当前状态不可操作");
                }
                if (!"1".equals(showToPlat(t, state))) {
                    return Reply.error(1, "已超过转平台时间，无法转给平台办理");
                }
                setState(t, "已取消", "4");
                param.addProperty("cancelTime", now);
                v.addProperty("cancelTime", now);
                v.addProperty("cancelReasons", "已转给平台办理");
            }
            case "1" -> {
                if (!"待沟通".equals(state)) {
                    return Reply.error(1, "当前状态不可操作");
                }
                setState(t, "租客自办中", "2");
                tenantCloseTime(v);
            }
            case "2" -> {
                if (!"待沟通".equals(state)) {
                    return Reply.error(1, "当前状态不可操作");
                }
                setState(t, "租客确认中", "2");
            }
            case "3" -> {
                byte[] voucher = c.files.get("handlingVoucherIMG");
                if (voucher == null || voucher.length == 0) {
                    return Reply.error(1, "请上传办理凭证");
                }
                if (!"进行中".equals(state) || !selfHandled) {
                    return Reply.error(1, "当前状态不可上传凭证");
                }
                setState(t, "系统确认中", "2");
                v.addProperty("handlingVoucher", dataUrl(voucher));
                v.addProperty("submitProcessingTime", now);
                v.addProperty("taskTime", took(State.str(t, "stewardMissionStartTime"), now));
            }
            default -> {
                return Reply.error(1, "处理类型错误");
            }
        }
        return Reply.ok();
    }

    /**
     * Sent when the countdown of a violation reaches 0: a task still 进行中 past its
     * stewardMissionEndTime becomes 已违约.
     */
    private Reply countdownEnd(Call c) {
        JsonObject t = task(c, c.str("stewardMissionId"));
        if (t == null || !"2".equals(State.str(t, "stewardMissionType"))) {
            return Reply.error(1, "任务不存在");
        }
        if ("进行中".equals(State.str(param(t), "violationStateDesc")) && secondsLeft(t) <= 0) {
            setState(t, "已违约", "4");
            t.getAsJsonObject("violationInfo").addProperty("defaultTime", State.now());
        }
        return Reply.ok();
    }

    /** The tenant's deadline, a week on, fixed when the 待沟通 task is first shown (the notice names it). */
    private static void tenantCloseTime(JsonObject v) {
        if (!v.has("tenantCloseTime")) {
            v.addProperty("tenantCloseTime", LocalDateTime.now().plusDays(7).format(State.TIME));
        }
    }

    private static void setState(JsonObject t, String desc, String missionStatus) {
        param(t).addProperty("violationStateDesc", desc);
        t.addProperty("stewardMissionStatus", missionStatus);
        if (!"2".equals(missionStatus)) {
            t.addProperty("stewardMissionEndTime", State.now());
            t.addProperty("stewardMissionUrgentLevel", "1");
        }
    }

    /** "2" after self-handling; else "1" until toPlatExpr, "3" after it. */
    private static String showToPlat(JsonObject t, String state) {
        JsonObject v = t.getAsJsonObject("violationInfo");
        if ("2".equals(State.str(v, "isShowToPlat"))) {
            return "2";
        }
        if (!"进行中".equals(state)) {
            return "";
        }
        LocalDateTime until = time(State.str(v, "toPlatExpr"));
        return until == null || LocalDateTime.now().isBefore(until) ? "1" : "3";
    }

    private static long secondsLeft(JsonObject t) {
        LocalDateTime end = time(State.str(t, "stewardMissionEndTime"));
        return end == null ? 0 : Math.max(0, Duration.between(LocalDateTime.now(), end).getSeconds());
    }

    // ---- install devices

    /** Binds a golo box of the car's stock: snId (12 characters) and its activation code. */
    private Reply bindGolo(Call c) {
        JsonObject t = installTask(c);
        if (t == null) {
            return Reply.error(1, "任务不存在或已结束");
        }
        String sn = c.str("snId");
        if (sn.length() != 12) {
            return Reply.error(1, "请输入12位SN号");
        }
        JsonObject box = stock(t, 2, sn);
        if (box == null) {
            return Reply.error(1, "设备SN号不存在");
        }
        if (!State.str(box, "password").equalsIgnoreCase(c.str("password"))) {
            return Reply.error(1, "激活码错误");
        }
        if (bound(t, sn) != null) {
            return Reply.error(1, "该设备已绑定");
        }
        if (count(t, 2) >= t.getAsJsonObject("deviceInfo").get("missionDeviceGoloNum").getAsInt()) {
            return Reply.error(1, "golo盒子已安装完成");
        }
        addDevice(t, 2, sn, new JsonArray());
        return Reply.ok();
    }

    /** {vehicleDeviceState} of the box: its stock state once bound to this car, else "1". */
    private Reply goloOnline(Call c) {
        String sn = c.str("serialNo");
        String car = c.str("goloVehId");
        for (JsonObject t : c.state.tasks) {
            if (t.has("deviceInfo") && car.equals(State.str(t.getAsJsonObject("deviceInfo"), "goloVehId"))
                    && bound(t, sn) != null) {
                return Reply.ok(CommonHandlers.field("vehicleDeviceState", State.str(stock(t, 2, sn), "vehicleDeviceState")));
            }
        }
        return Reply.ok(CommonHandlers.field("vehicleDeviceState", "1"));
    }

    /** {PlaceName, GpsTime} of a GPS unit of the car's stock that has reported; empty otherwise. */
    private Reply gpsOnline(Call c) {
        String sn = c.str("serialNo");
        String car = c.str("goloVehId");
        JsonObject d = new JsonObject();
        d.addProperty("PlaceName", "");
        d.addProperty("GpsTime", "");
        for (JsonObject t : c.state.tasks) {
            if (t.has("deviceInfo") && car.equals(State.str(t.getAsJsonObject("deviceInfo"), "goloVehId"))) {
                JsonObject gps = stock(t, 1, sn);
                if (gps != null && !State.str(gps, "placeName").isEmpty()) {
                    d.addProperty("PlaceName", State.str(gps, "placeName"));
                    d.addProperty("GpsTime", LocalDateTime.now().minusMinutes(2).format(State.TIME));
                }
            }
        }
        return Reply.ok(d);
    }

    /**
     * Binds a GPS unit of the stock (IMEI = its SN) with the parts gpsPositiveImg and gpsOtherImg;
     * IMEI "0" records that no GPS is fitted.
     */
    private Reply bindGps(Call c) {
        JsonObject t = installTask(c);
        if (t == null) {
            return Reply.error(1, "任务不存在或已结束");
        }
        String sn = c.str("IMEI");
        byte[] front = c.files.get("gpsPositiveImg");
        byte[] other = c.files.get("gpsOtherImg");
        if (front == null || other == null) {
            return Reply.error(1, "请上传GPS照片");
        }
        if (count(t, 1) >= t.getAsJsonObject("deviceInfo").get("missionDeviceGpsNum").getAsInt()) {
            return Reply.error(1, "GPS已安装完成");
        }
        if (!sn.equals("0")) {
            if (stock(t, 1, sn) == null) {
                return Reply.error(1, "GPS设备不存在");
            }
            if (bound(t, sn) != null) {
                return Reply.error(1, "该设备已绑定");
            }
        }
        JsonArray photos = new JsonArray();
        photos.add(dataUrl(front));
        photos.add(dataUrl(other));
        addDevice(t, 1, sn, photos);
        return Reply.ok();
    }

    /** Counts wanted and done, and the devices bound so far. */
    private Reply devices(Call c) {
        JsonObject t = task(c, c.str("stewardMissionId"));
        if (t == null || !t.has("deviceInfo")) {
            return Reply.error(1, "任务不存在");
        }
        JsonObject info = t.getAsJsonObject("deviceInfo");
        JsonObject d = new JsonObject();
        d.addProperty("stewardMissionId", State.str(t, "stewardMissionId"));
        d.addProperty("goloVehId", State.str(info, "goloVehId"));
        d.addProperty("vehNo", State.str(param(t), "vehNo"));
        d.addProperty("missionDeviceGoloNum", State.str(info, "missionDeviceGoloNum"));
        d.addProperty("missionDeviceGpsNum", State.str(info, "missionDeviceGpsNum"));
        d.addProperty("missionDeviceGoloNumNow", String.valueOf(count(t, 2)));
        d.addProperty("missionDeviceGpsNumNow", String.valueOf(count(t, 1)));
        JsonArray list = new JsonArray();
        for (JsonElement e : devicesOf(t)) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.remove("pics");
            list.add(x);
        }
        d.add("deviceList", list);
        return Reply.ok(d);
    }

    /** {vehicleDeviceDesc, deviceList [{vehicleDeviceDesc, devicePicUrl}]} of a bound GPS unit. */
    private Reply gpsPhotos(Call c) {
        JsonObject t = task(c, c.str("stewardMissionId"));
        String sn = c.str("vehicleDeviceDesc");
        JsonObject dev = t == null ? null : bound(t, sn);
        if (dev == null || dev.get("vehicleDeviceType").getAsInt() != 1) {
            return Reply.error(1, "GPS设备不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("stewardMissionId", State.str(t, "stewardMissionId"));
        d.addProperty("vehicleDeviceDesc", sn);
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement p : dev.getAsJsonArray("pics")) {
            JsonObject x = new JsonObject();
            x.addProperty("vehicleDeviceDesc", sn);
            x.addProperty("vehicleDeviceType", 1);
            x.addProperty("sortNo", ++n);
            x.addProperty("devicePicUrl", p.getAsString());
            list.add(x);
        }
        d.add("deviceList", list);
        return Reply.ok(d);
    }

    /** The caller's install task named by stewardMissionId, while it is open (status "1"/"2"). */
    private static JsonObject installTask(Call c) {
        JsonObject t = task(c, c.str("stewardMissionId"));
        if (t == null || !t.has("deviceInfo")) {
            return null;
        }
        String status = State.str(t, "stewardMissionStatus");
        return status.equals("1") || status.equals("2") ? t : null;
    }

    private static JsonArray devicesOf(JsonObject t) {
        if (!t.has("devices")) {
            t.add("devices", new JsonArray());
        }
        return t.getAsJsonArray("devices");
    }

    private static int count(JsonObject t, int type) {
        int n = 0;
        for (JsonElement e : devicesOf(t)) {
            if (e.getAsJsonObject().get("vehicleDeviceType").getAsInt() == type) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject bound(JsonObject t, String sn) {
        for (JsonElement e : devicesOf(t)) {
            if (sn.equals(State.str(e.getAsJsonObject(), "vehicleDeviceDesc"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject stock(JsonObject t, int type, String sn) {
        if (t.has("stock")) {
            for (JsonElement e : t.getAsJsonArray("stock")) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("vehicleDeviceType").getAsInt() == type && sn.equalsIgnoreCase(State.str(x, "sn"))) {
                    return x;
                }
            }
        }
        return null;
    }

    /** Records a bound device; the task is done once every wanted box and GPS is bound. */
    private static void addDevice(JsonObject t, int type, String sn, JsonArray photos) {
        JsonObject d = new JsonObject();
        d.addProperty("vehicleDeviceType", type);
        d.addProperty("vehicleDeviceState", 2);
        d.addProperty("vehicleDeviceDesc", sn);
        d.addProperty("stewardMissionId", State.str(t, "stewardMissionId"));
        d.add("pics", photos);
        devicesOf(t).add(d);
        JsonObject info = t.getAsJsonObject("deviceInfo");
        if (count(t, 2) >= info.get("missionDeviceGoloNum").getAsInt() && count(t, 1) >= info.get("missionDeviceGpsNum").getAsInt()) {
            String now = State.now();
            t.addProperty("stewardMissionStatus", "3");
            t.addProperty("stewardMissionUrgentLevel", "1");
            t.addProperty("stewardMissionEndTime", now);
            t.addProperty("taskTime", took(State.str(t, "stewardMissionStartTime"), now));
        }
    }

    // ---- helpers

    /** The steward asking: stewardUserId when given, else the caller's. */
    private static String stewardId(Call c) {
        String id = c.str("stewardUserId");
        return id.isEmpty() ? c.account.stewardUserId : id;
    }

    /** The caller's task with that id, or null. */
    private static JsonObject task(Call c, String id) {
        String steward = c.account.stewardUserId;
        return c.state.tasks.stream()
                .filter(t -> id.equals(State.str(t, "stewardMissionId")) && steward.equals(State.str(t, "stewardUserId")))
                .findFirst().orElse(null);
    }

    private static JsonObject byDrivingOrder(Call c, String drivingOrderId) {
        String steward = c.account.stewardUserId;
        return c.state.tasks.stream()
                .filter(t -> !drivingOrderId.isEmpty() && drivingOrderId.equals(State.str(t, "drivingOrderId"))
                        && steward.equals(State.str(t, "stewardUserId")))
                .findFirst().orElse(null);
    }

    private static JsonObject param(JsonObject t) {
        if (!t.has("param")) {
            t.add("param", new JsonObject());
        }
        return t.getAsJsonObject("param");
    }

    private static JsonArray array(List<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String dataUrl(byte[] bytes) {
        return "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(bytes);
    }

    private static LocalDateTime time(String s) {
        try {
            return s.isEmpty() ? null : LocalDateTime.parse(s, State.TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "x天x小时x分" from start to end. */
    private static String took(String start, String end) {
        LocalDateTime a = time(start);
        LocalDateTime b = time(end);
        if (a == null || b == null) {
            return "";
        }
        long m = Math.max(0, Duration.between(a, b).toMinutes());
        return (m >= 1440 ? m / 1440 + "天" : "") + (m % 1440 / 60) + "小时" + (m % 60) + "分";
    }
}
