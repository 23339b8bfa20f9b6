// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CarApi and VehicleApi of the Java app: a company's cars (each in one of its shops; vehRentStatus
 * UNPUB, READY, RENT or SUSPEND), their prices, no-rent days, unavailable periods and peer-rent
 * settings, creating a car from a photo of its licence, and the model catalogue.
 * <p>
 * The catalogue is what the back office keeps, read from the data file's config: vehicleCatalog (one
 * entry per model variant: brand, model, year, displacement, gearbox (1 manual, 2 automatic), seats, doors, hybrid/import/
 * convertible flags, and the shop price normalPrice/weekPrice under vehicleId when one is set),
 * vehicleColors and vehicleTypeInfo. A car is a JSON object of the fields the app reads (CarInfoData);
 * notRentDates (yyyyMMdd) and disableTimes are kept on it. A delisted car gets vehSaveState "0" and
 * is no longer listed.
 */
final class CarHandlers implements Handlers {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Override
    public void register(Routes r) {
        r.add("api/steward/vehicle/getStewardVehicleList.do", this::list);
        r.add("api/steward/vehicle/searchVehicle.do", this::search);
        r.add("api/steward/vehicle/getVehicleAllInfo.do", this::detail);
        r.add("api/steward/vehicle/getVehicleArchive.do", this::detail);
        r.add("api/steward/vehicle/unBindStewardVehicle.do", this::unbind);
        r.add("api/steward/vehicle/modifyVehicleRentStatus.do", this::switchRent);
        r.add("api/steward/shop/getStewardShopList.do", this::shops);
        r.add("api/steward/vehicle/isVehicleBindSteward.do", this::isBound);
        r.add("api/steward/usercenter/getStewardUserList.do", this::stewards);
        r.add("api/steward/vehicle/changeVehicleSteward.do", this::changeSteward);
        r.add("api/steward/vehicle/updateVehicleSaveState.do", this::delist);
        r.add("api/steward/vehicle/getVehicleColorList.do", this::colors);
        r.add("api/steward/vehicle/feedBackVehicleModel.do", this::feedback);
        r.add("api/steward/vehicle/saveVehicleModelInfo.do", this::saveModelInfo);
        r.add("api/steward/vehicle/saveFraternityRentSet.do", this::peerRent);
        r.add("api/steward/vehicle/saveVehicleRentSet.do", this::rentShop);
        r.add("api/steward/vehicle/getVehicleAdvisePrice.do", this::advise);
        r.add("api/steward/vehicle/getVehicleDisableTime.do", this::disableTimes);
        r.add("api/steward/vehicle/saveVehicleDisableTime.do", this::addDisableTime);
        r.add("api/steward/vehicle/checkVehicleDisableTime.do", this::checkDisableTime);
        r.add("api/steward/vehicle/deleteVehicleDisableTime.do", this::deleteDisableTime);
        r.add("api/steward/vehicle/getVehicleNotRentDate.do", this::noRentDays);
        r.add("api/steward/vehicle/saveVehicleNotRentDate.do", this::setNoRentDays);
        r.add("api/steward/vehicle/getBatchSettingVehicleList.do", this::batchCars);
        r.add("api/steward/vehicle/saveBatchSetting.do", this::saveBatch);
        r.add("api/steward/vehicle/getVehicleBrandList.do", this::brandTree);
        r.add("api/steward/vehicle/getVehicleTypeInfo.do", c -> Reply.ok(config(c, "vehicleTypeInfo", new JsonObject())));
        r.add("api/steward/vehicle/drivingLicenseOCR.do", this::readLicence);
        r.add("api/steward/vehicle/saveStewardVehicle.do", this::create);

        r.add("api/vehicleBrandModel/getVehicleBrand.do", c -> cascade(c, "vehicleBrandId", "vehicleBrandName"));
        r.add("api/vehicleBrandModel/getVehicleModelByBrand.do", c -> cascade(c, "vehicleModelId", "vehicleModelName"));
        r.add("api/vehicleBrandModel/getVehicleProduceYearByModel.do", c -> cascade(c, "vehicleProduceYear"));
        r.add("api/vehicleBrandModel/getVehicleDisplacementByModel.do", c -> cascade(c, "vehicleDisplacement"));
        r.add("api/vehicleBrandModel/getVehicleGearBoxByModel.do", c -> cascade(c, "vehicleGearBox"));
        r.add("api/vehicleBrandModel/getVehicleSeatNumByModel.do", c -> cascade(c, "seatNum"));
        r.add("api/vehicleBrandModel/getVehicleDoorNumByModel.do", c -> cascade(c, "doorNum"));
        r.add("api/vehicleBrandModel/getVehicleIsHybridByModel.do", c -> cascade(c, "isHybrid", "isImport", "isConvertible"));
        r.add("api/steward/vehicle/getVehicleModelPrice.do", this::modelPrices);
        r.add("api/vehicle/getVehicleInfo.do", this::vehicleInfo);
        r.add("api/app/vehicle/saveVehicleInfo.do", this::saveVehicleInfo);
    }

    // ---- lists

    /** The company's listed cars; same-brand cars stand together, each with its brand's count. */
    private Reply list(Call c) {
        String comId = company(c);
        String shopId = c.str("shopId");
        String status = c.str("vehRentStatus");
        String search = c.str("searchValue").trim();
        List<JsonObject> cars = listed(c.state, comId).stream()
                .filter(v -> shopId.isEmpty() || shopId.equals(State.str(v, "shopId")))
                .filter(v -> status.isEmpty() || status.equals(State.str(v, "vehRentStatus")))
                .filter(v -> search.isEmpty() || matches(v, search))
                .toList();
        return page(cars, c.num("pageIndex", 0), c.num("pageSize", 10));
    }

    private Reply search(Call c) {
        String text = c.str("searchText").trim();
        List<JsonObject> cars = listed(c.state, company(c)).stream().filter(v -> text.isEmpty() || matches(v, text)).toList();
        return page(cars, c.num("pageIndex", 0), c.num("pageSize", 10));
    }

    private static boolean matches(JsonObject car, String text) {
        return State.str(car, "vehNo").contains(text) || State.str(car, "vehicleBrand").contains(text)
                || State.str(car, "vehicleModel").contains(text);
    }

    private static Reply page(List<JsonObject> cars, int pageIndex, int size) {
        List<JsonObject> sorted = new ArrayList<>(cars);
        sorted.sort(Comparator.comparing((JsonObject v) -> State.str(v, "vehicleBrand")).thenComparingDouble(v -> num(State.str(v, "vehId"))));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject v : sorted) {
            counts.merge(State.str(v, "vehicleBrand"), 1, Integer::sum);
        }
        JsonArray items = new JsonArray();
        int from = Math.max(0, pageIndex) * Math.max(1, size);
        for (int i = from; i < Math.min(sorted.size(), from + Math.max(1, size)); i++) {
            JsonObject v = sorted.get(i).deepCopy();
            v.addProperty("vehicleBrandCount", String.valueOf(counts.get(State.str(v, "vehicleBrand"))));
            items.add(v);
        }
        return Reply.page(items, sorted.size());
    }

    private static List<JsonObject> listed(State s, String comId) {
        return s.cars.stream()
                .filter(v -> comId.isEmpty() || comId.equals(State.str(v, "stewardComId")))
                .filter(v -> !"0".equals(State.str(v, "vehSaveState")))
                .toList();
    }

    /** The company the request names, else the one the caller last chose. */
    private static String company(Call c) {
        String comId = c.str("stewardComId");
        return comId.isEmpty() && c.account != null ? c.account.stewardComId : comId;
    }

    // ---- one car

    private static JsonObject byVehId(State s, String vehId) {
        return s.cars.stream().filter(v -> !vehId.isEmpty() && vehId.equals(State.str(v, "vehId"))).findFirst().orElse(null);
    }

    private static JsonObject byGoloVehId(State s, String goloVehId) {
        return s.cars.stream().filter(v -> !goloVehId.isEmpty() && goloVehId.equals(State.str(v, "goloVehId"))).findFirst().orElse(null);
    }

    /** The car the request names by vehId, else by goloVehId. */
    private static JsonObject car(Call c) {
        JsonObject car = byVehId(c.state, c.str("vehId"));
        return car != null ? car : byGoloVehId(c.state, c.str("goloVehId"));
    }

    private static Reply noCar() {
        return Reply.error(1, "车辆不存在");
    }

    private Reply detail(Call c) {
        JsonObject car = car(c);
        return car == null ? noCar() : Reply.ok(car);
    }

    /** The car with its brand and model ids in the catalogue (the model cascade starts from them). */
    private Reply vehicleInfo(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        JsonObject info = car.deepCopy();
        for (JsonObject e : catalog(c.state)) {
            if (State.str(e, "vehicleBrandName").equals(State.str(car, "vehicleBrand"))) {
                info.addProperty("vehicleBrandId", State.str(e, "vehicleBrandId"));
                if (State.str(e, "vehicleModelName").equals(State.str(car, "vehicleModel"))) {
                    info.addProperty("vehicleModelId", State.str(e, "vehicleModelId"));
                }
            }
        }
        return Reply.ok(info);
    }

    private Reply unbind(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        car.addProperty("stewardUserId", "");
        return Reply.ok();
    }

    private Reply changeSteward(Call c) {
        JsonObject car = car(c);
        Account steward = c.state.accountByStewardUserId(c.str("stewardUserId"));
        if (car == null) {
            return noCar();
        }
        if (steward == null || !steward.companies.contains(State.str(car, "stewardComId"))) {
            return Reply.error(1, "管家不存在");
        }
        car.addProperty("stewardUserId", steward.stewardUserId);
        car.addProperty("stewardUserName", steward.nickname);
        car.addProperty("stewardMobilePhone", steward.phone);
        return Reply.ok();
    }

    private Reply isBound(Call c) {
        String vehNo = c.str("vehNo");
        JsonObject car = c.state.cars.stream().filter(v -> vehNo.equals(State.str(v, "vehNo"))).findFirst().orElse(null);
        JsonObject d = new JsonObject();
        d.addProperty("bindFlag", car != null && !State.str(car, "stewardUserId").isEmpty() ? 1 : 0);
        return Reply.ok(d);
    }

    /**
     * operateType 2 starts renting: a car that cannot be published is answered with its reason
     * (failType READY_10..19) as data and stays as it is; 1 pauses it.
     */
    private Reply switchRent(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        String type = c.str("operateType");
        if ("1".equals(type)) {
            if ("RENT".equals(State.str(car, "vehRentStatus"))) {
                return Reply.error(1, "车辆出租中，无法暂停出租");
            }
            car.addProperty("vehRentStatus", "SUSPEND");
            return Reply.ok(JsonNull.INSTANCE);
        }
        if (!"2".equals(type)) {
            return Reply.error(1, "参数错误: operateType");
        }
        String fail = publishFailure(c.state, car);
        if (fail != null) {
            JsonObject d = new JsonObject();
            d.addProperty("failType", fail);
            d.addProperty("vehNo", State.str(car, "vehNo"));
            return Reply.ok(d);
        }
        car.addProperty("vehRentStatus", "READY");
        return Reply.ok(JsonNull.INSTANCE);
    }

    private static String publishFailure(State s, JsonObject car) {
        if (catalogEntry(s, car) == null) {
            return "READY_10";
        }
        if (State.str(car, "vehFrameNo").length() != 17) {
            return "READY_12";
        }
        if (State.str(car, "vehNo").length() < 7) {
            return "READY_13";
        }
        if (!car.has("drivingIMG") || car.getAsJsonArray("drivingIMG").isEmpty()) {
            return "READY_14";
        }
        if (day(State.str(car, "drivingRegisterDate")) == null) {
            return "READY_15";
        }
        if (day(State.str(car, "drivingExpireDate")) == null) {
            return "READY_16";
        }
        if (State.str(car, "leasePrice").isEmpty()) {
            return "READY_17";
        }
        for (JsonObject other : s.cars) {
            if (other != car && !"0".equals(State.str(other, "vehSaveState"))) {
                if (State.str(other, "vehNo").equals(State.str(car, "vehNo"))) {
                    return "READY_18";
                }
                if (State.str(other, "vehFrameNo").equals(State.str(car, "vehFrameNo"))) {
                    return "READY_19";
                }
            }
        }
        return null;
    }

    private static LocalDate day(String yyyyMMdd) {
        try {
            return LocalDate.parse(yyyyMMdd, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Permanent delisting; refused while the car is rented out. */
    private Reply delist(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        if ("RENT".equals(State.str(car, "vehRentStatus"))) {
            return Reply.error(1, "车辆出租中，无法下架");
        }
        car.addProperty("vehSaveState", "0");
        return Reply.ok();
    }

    // ---- shops and stewards

    private Reply shops(Call c) {
        String comId = company(c);
        JsonArray list = new JsonArray();
        c.state.stores.stream()
                .filter(s -> comId.equals(State.str(s, "stewardComId")))
                .filter(s -> !"0".equals(State.str(s, "shopStatus")))
                .forEach(list::add);
        JsonObject d = new JsonObject();
        d.addProperty("stewardComId", comId);
        d.addProperty("shopStatus", list.isEmpty() ? "0" : "1");
        d.add("data", list);
        return Reply.ok(d);
    }

    private static JsonObject shop(State s, String comId, String shopId) {
        return s.stores.stream()
                .filter(x -> shopId.equals(State.str(x, "stewardShopId")) && comId.equals(State.str(x, "stewardComId")))
                .findFirst().orElse(null);
    }

    private Reply stewards(Call c) {
        String comId = company(c);
        JsonArray list = new JsonArray();
        for (Account a : c.state.accounts) {
            if (a.companies.contains(comId)) {
                JsonObject u = new JsonObject();
                u.addProperty("stewardUserId", a.stewardUserId);
                u.addProperty("stewardUserAccount", a.phone);
                u.addProperty("stewardMobilePhone", a.phone);
                u.addProperty("stewardUserName", a.nickname);
                list.add(u);
            }
        }
        JsonObject d = new JsonObject();
        d.add("data", list);
        return Reply.ok(d);
    }

    /** Moves the car to another shop of its company. */
    private Reply rentShop(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        JsonObject shop = shop(c.state, State.str(car, "stewardComId"), c.str("shopId"));
        if (shop == null) {
            return Reply.error(1, "门店不存在");
        }
        car.addProperty("shopId", State.str(shop, "stewardShopId"));
        car.addProperty("shopName", State.str(shop, "shopName"));
        return Reply.ok();
    }

    // ---- catalogue

    private static JsonElement config(Call c, String key, JsonElement def) {
        return c.state.config.has(key) ? c.state.config.get(key) : def;
    }

    private static List<JsonObject> catalog(State s) {
        List<JsonObject> list = new ArrayList<>();
        if (s.config.has("vehicleCatalog")) {
            for (JsonElement e : s.config.getAsJsonArray("vehicleCatalog")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The catalogue variant matching the car's brand, model, year and displacement. */
    private static JsonObject catalogEntry(State s, JsonObject car) {
        return catalog(s).stream()
                .filter(e -> State.str(e, "vehicleBrandName").equals(State.str(car, "vehicleBrand")))
                .filter(e -> State.str(e, "vehicleModelName").equals(State.str(car, "vehicleModel")))
                .filter(e -> State.str(e, "vehicleProduceYear").equals(State.str(car, "carProducingYear")))
                .filter(e -> State.str(e, "vehicleDisplacement").equals(State.str(car, "carDisplacement")))
                .findFirst().orElse(null);
    }

    private Reply colors(Call c) {
        JsonObject d = new JsonObject();
        d.add("vehicleColors", config(c, "vehicleColors", new JsonArray()));
        return Reply.ok(d);
    }

    /** brand → models → years → displacements, from the catalogue. */
    private Reply brandTree(Call c) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        for (JsonObject e : catalog(c.state)) {
            JsonObject brand = brands.computeIfAbsent(State.str(e, "vehicleBrandId"), id -> {
                JsonObject b = new JsonObject();
                b.addProperty("vehicleBrandId", id);
                b.addProperty("vehicleBrandName", State.str(e, "vehicleBrandName"));
                b.add("vehicleModels", new JsonArray());
                return b;
            });
            JsonObject model = child(brand.getAsJsonArray("vehicleModels"), "vehicleModelId", State.str(e, "vehicleModelId"),
                    m -> {
                        m.addProperty("vehicleModelName", State.str(e, "vehicleModelName"));
                        m.add("vehicleProduceYears", new JsonArray());
                    });
            JsonObject year = child(model.getAsJsonArray("vehicleProduceYears"), "vehicleProduceYear", State.str(e, "vehicleProduceYear"),
                    y -> y.add("vehicleDisplacements", new JsonArray()));
            JsonArray displacements = year.getAsJsonArray("vehicleDisplacements");
            String displacement = State.str(e, "vehicleDisplacement");
            boolean seen = false;
            for (JsonElement d : displacements) {
                seen |= d.getAsString().equals(displacement);
            }
            if (!seen) {
                displacements.add(displacement);
            }
        }
        JsonArray list = new JsonArray();
        brands.values().forEach(list::add);
        return Reply.ok(list);
    }

    private static JsonObject child(JsonArray list, String key, String value, java.util.function.Consumer<JsonObject> init) {
        for (JsonElement e : list) {
            if (value.equals(State.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        init.accept(o);
        list.add(o);
        return o;
    }

    /** The catalogue filters the cascade has sent so far, in catalogue field names. */
    private static final String[][] CASCADE_KEYS = {
            {"vehicleBrandId", "vehicleBrandId"}, {"vehicleModelId", "vehicleModelId"},
            {"vehicleProduceYear", "vehicleProduceYear"}, {"vehicleDisplacement", "vehicleDisplacement"},
            {"vehicleGearBox", "vehicleGearBox"}, {"seatNum", "seatNum"}, {"doorNum", "doorNum"}};

    /** One step of the model cascade: the distinct values of fields among variants matching the request. */
    private Reply cascade(Call c, String... fields) {
        Set<String> seen = new LinkedHashSet<>();
        JsonArray list = new JsonArray();
        for (JsonObject e : catalog(c.state)) {
            boolean match = true;
            for (String[] k : CASCADE_KEYS) {
                String want = c.str(k[0]);
                match &= want.isEmpty() || want.equals(State.str(e, k[1]));
            }
            if (!match) {
                continue;
            }
            JsonObject o = new JsonObject();
            StringBuilder key = new StringBuilder();
            for (String f : fields) {
                String v = State.str(e, f);
                o.addProperty(f, v);
                key.append(v).append('\u0001');
            }
            if (seen.add(key.toString())) {
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    /** The shop prices set for a model (catalogue variants with a vehicleId and a price). */
    private Reply modelPrices(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject e : catalog(c.state)) {
            if (State.str(e, "vehicleBrandName").equals(c.str("vehicleBrand"))
                    && State.str(e, "vehicleModelName").equals(c.str("vehicleModel"))
                    && State.str(e, "vehicleProduceYear").equals(c.str("carProducingYear"))
                    && State.str(e, "vehicleDisplacement").equals(c.str("carDisplacement"))
                    && !State.str(e, "vehicleId").isEmpty() && !State.str(e, "normalPrice").isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("vehicleId", State.str(e, "vehicleId"));
                p.addProperty("normalPrice", State.str(e, "normalPrice"));
                p.addProperty("weekPrice", State.str(e, "weekPrice"));
                list.add(p);
            }
        }
        return Reply.ok(list);
    }

    private Reply feedback(Call c) {
        String model = String.join(" ", c.str("vehicleBrand"), c.str("vehicleModel"), c.str("carProducingYear"), c.str("carDisplacement")).trim();
        if (model.isEmpty()) {
            return Reply.error(1, "请填写车型信息");
        }
        JsonArray list = c.state.config.has("vehicleFeedback") ? c.state.config.getAsJsonArray("vehicleFeedback") : new JsonArray();
        JsonObject f = new JsonObject();
        f.addProperty("model", model);
        f.addProperty("stewardMobilePhone", c.str("stewardMobilePhone"));
        f.addProperty("time", State.now());
        list.add(f);
        c.state.config.add("vehicleFeedback", list);
        return Reply.ok("已收到车型反馈：" + model);
    }

    // ---- model details and prices of one car

    /** CarInfoActivity's save: the model fields, then 202 (no price yet) or 201 (ready to rent). */
    private Reply saveModelInfo(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        for (String k : List.of("vehicleBrand", "vehicleModel", "carProducingYear", "carDisplacement", "vehicleGearboxModel",
                "vehEngineType", "vehicleSeatNum", "vehicleDoorNum", "vehicleGasolineModel", "isEntrance", "isRoadster")) {
            car.addProperty(k, c.str(k));
        }
        return afterModelSaved(c.state, car);
    }

    /** VehicleNewActivity's save: the model fields and the chosen price (vehPriceId). */
    private Reply saveVehicleInfo(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        for (String k : List.of("vehicleBrand", "vehicleModel", "carProducingYear", "carDisplacement", "vehicleGearboxModel",
                "vehicleSeatNum", "vehicleDoorNum", "isHybrid", "isImport", "isConvertible", "vehEngineType", "vehicleGasolineModel")) {
            car.addProperty(k, c.str(k));
        }
        String priceId = c.str("vehPriceId");
        if (!priceId.isEmpty()) {
            JsonObject price = catalog(c.state).stream().filter(e -> priceId.equals(State.str(e, "vehicleId"))).findFirst().orElse(null);
            if (price == null) {
                return Reply.error(1, "价格不存在");
            }
            car.addProperty("leasePrice", State.str(price, "normalPrice"));
            car.addProperty("weekendSetPrice", State.str(price, "weekPrice"));
        }
        return afterModelSaved(c.state, car);
    }

    private static Reply afterModelSaved(State s, JsonObject car) {
        JsonObject entry = catalogEntry(s, car);
        if (entry != null) {
            car.addProperty("modelId", State.str(entry, "vehicleModelId"));
            car.addProperty("vehicleBrandId", State.str(entry, "vehicleBrandId"));
            car.addProperty("vehicleModelId", State.str(entry, "vehicleModelId"));
        }
        String status = State.str(car, "vehRentStatus");
        if (!"UNPUB".equals(status) && !"SUSPEND".equals(status)) {
            return Reply.ok();
        }
        if (State.str(car, "leasePrice").isEmpty()) {
            return Reply.error(202, "车辆信息已保存，该车型尚未设置价格，请先设置价格");
        }
        return Reply.error(201, "车辆信息已保存，是否立即开始出租？");
    }

    private Reply advise(Call c) {
        JsonObject car = car(c);
        double guide;
        if (car != null) {
            JsonObject entry = catalogEntry(c.state, car);
            guide = num(State.str(car, "leasePrice"));
            if (guide == 0 && entry != null) {
                guide = num(State.str(entry, "normalPrice"));
            }
        } else {
            guide = listed(c.state, company(c)).stream().mapToDouble(v -> num(State.str(v, "leasePrice"))).filter(p -> p > 0).average().orElse(0);
        }
        if (guide == 0) {
            guide = 200;
        }
        JsonObject d = new JsonObject();
        d.addProperty("rentPrice", money(guide));
        d.addProperty("ensurePrice", money(guide * 10));
        d.addProperty("creditScore", "550");
        d.addProperty("drivingScore", "80");
        prices(d, "DailyRents", guide);
        prices(d, "WeekendRents", guide * 1.2);
        prices(d, "SpringRents", guide * 2);
        prices(d, "HolidayRents", guide * 1.5);
        d.addProperty("guideSpringRentDays", "3");
        d.addProperty("maxSpringRentDays", "7");
        d.addProperty("guideHolidayRentDays", "2");
        d.addProperty("maxHolidayRentDays", "5");
        return Reply.ok(d);
    }

    private static void prices(JsonObject d, String name, double guide) {
        d.addProperty("min" + name, money(guide * 0.8));
        d.addProperty("guide" + name, money(guide));
        d.addProperty("high" + name, money(guide * 1.5));
    }

    private static String money(double v) {
        return String.valueOf(Math.round(v));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Reply peerRent(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        for (String k : List.of("isFraternityRent", "generalFraternityPrice", "weekendFraternityPrice", "holidayFraternityPrice",
                "springFraternityPrice", "holidayFraternityRentMin", "springFraternityRentMin", "weekFraternityDiscount",
                "monthFraternityDiscount")) {
            car.addProperty(k, c.str(k));
        }
        return Reply.ok();
    }

    // ---- no-rent days and unavailable periods

    private static JsonArray arrayOf(JsonObject car, String key) {
        if (!car.has(key) || !car.get(key).isJsonArray()) {
            car.add(key, new JsonArray());
        }
        return car.getAsJsonArray(key);
    }

    private Reply noRentDays(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : arrayOf(car, "notRentDates")) {
            LocalDate d = day(e.getAsString());
            if (d != null) {
                JsonObject o = new JsonObject();
                o.addProperty("year", d.getYear());
                o.addProperty("month", d.getMonthValue());
                o.addProperty("day", d.getDayOfMonth());
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    /** Replaces the car's no-rent days with the given yyyyMMdd days. */
    private Reply setNoRentDays(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        JsonElement given = c.data.get("notRentDates");
        Set<String> days = new java.util.TreeSet<>();
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                if (day(e.getAsString()) == null) {
                    return Reply.error(1, "日期格式错误: " + e.getAsString());
                }
                days.add(e.getAsString());
            }
        }
        JsonArray list = new JsonArray();
        days.forEach(list::add);
        car.add("notRentDates", list);
        car.addProperty("isSetNotUseDates", !days.isEmpty());
        return Reply.ok();
    }

    private Reply disableTimes(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        return Reply.ok(arrayOf(car, "disableTimes"));
    }

    private static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s.length() == 16 ? s + ":00" : s, State.TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private Reply addDisableTime(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        LocalDateTime start = time(c.str("startTime"));
        LocalDateTime end = time(c.str("endTime"));
        if (start == null || end == null || !end.isAfter(start)) {
            return Reply.error(1, "时间段错误");
        }
        JsonObject t = new JsonObject();
        String id = c.state.newId();
        t.addProperty("id", id);
        t.addProperty("disabledTimeId", id);
        t.addProperty("vehId", State.str(car, "vehId"));
        t.addProperty("type", c.str("disabledType").isEmpty() ? "1" : c.str("disabledType"));
        t.addProperty("disabledReason", c.str("disabledReason"));
        t.addProperty("disabledTimeStart", start.format(State.TIME));
        t.addProperty("disabledTimeEnd", end.format(State.TIME));
        t.addProperty("createUser", c.str("stewardUserId"));
        t.addProperty("createTime", State.now());
        arrayOf(car, "disableTimes").add(t);
        return Reply.ok();
    }

    /** The car's periods that overlap the asked one. */
    private Reply checkDisableTime(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        LocalDateTime start = time(c.str("startTime"));
        LocalDateTime end = time(c.str("endTime"));
        if (start == null || end == null) {
            return Reply.error(1, "时间段错误");
        }
        JsonArray overlaps = new JsonArray();
        for (JsonElement e : arrayOf(car, "disableTimes")) {
            JsonObject t = e.getAsJsonObject();
            LocalDateTime s = time(State.str(t, "disabledTimeStart"));
            LocalDateTime f = time(State.str(t, "disabledTimeEnd"));
            if (s != null && f != null && s.isBefore(end) && f.isAfter(start)) {
                JsonObject o = new JsonObject();
                o.addProperty("vehId", State.str(car, "vehId"));
                o.addProperty("vehNo", State.str(car, "vehNo"));
                o.addProperty("disabledTime", State.str(t, "disabledTimeStart") + "~" + State.str(t, "disabledTimeEnd"));
                overlaps.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("disableList", overlaps);
        d.add("orderList", new JsonArray());
        d.add("unlimitedList", new JsonArray());
        d.addProperty("disableTime", c.str("startTime") + "~" + c.str("endTime"));
        return Reply.ok(d);
    }

    private Reply deleteDisableTime(Call c) {
        JsonObject car = car(c);
        if (car == null) {
            return noCar();
        }
        JsonArray list = arrayOf(car, "disableTimes");
        LocalDateTime start = time(c.str("startTime"));
        LocalDateTime end = time(c.str("endTime"));
        for (int i = 0; i < list.size(); i++) {
            JsonObject t = list.get(i).getAsJsonObject();
            if (start != null && end != null && start.equals(time(State.str(t, "disabledTimeStart")))
                    && end.equals(time(State.str(t, "disabledTimeEnd")))) {
                list.remove(i);
                return Reply.ok();
            }
        }
        return Reply.error(1, "该时间段不存在");
    }

    // ---- batch settings

    private Reply batchCars(Call c) {
        List<JsonObject> cars = listed(c.state, company(c)).stream().filter(v -> !State.str(v, "vehicleBrand").isEmpty()).toList();
        JsonArray models = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        JsonArray vehicles = new JsonArray();
        for (JsonObject v : cars) {
            if (seen.add(State.str(v, "vehicleBrand") + "," + State.str(v, "vehicleModel"))) {
                JsonObject m = new JsonObject();
                m.addProperty("vehicleBrand", State.str(v, "vehicleBrand"));
                m.addProperty("vehicleModel", State.str(v, "vehicleModel"));
                m.addProperty("vehOwnerId", State.str(v, "vehOwnerId"));
                models.add(m);
            }
            JsonObject n = new JsonObject();
            n.addProperty("vehicleBrand", State.str(v, "vehicleBrand"));
            n.addProperty("vehNo", State.str(v, "vehNo"));
            n.addProperty("vehicleModel", State.str(v, "vehicleModel"));
            n.addProperty("vehId", State.str(v, "vehId"));
            vehicles.add(n);
        }
        JsonObject d = new JsonObject();
        d.add("brandModels", models);
        d.add("vehicles", vehicles);
        return Reply.ok(d);
    }

    /** The same prices (and shop, when given) for the cars in vehIds and those of the models in vehBrandModels. */
    private Reply saveBatch(Call c) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : c.str("vehIds").split(",")) {
            if (!id.isBlank()) {
                ids.add(id.trim());
            }
        }
        Set<String> models = new LinkedHashSet<>();
        for (String m : c.str("vehBrandModels").split(";")) {
            if (!m.isBlank()) {
                models.add(m.trim());
            }
        }
        String comId = company(c);
        List<JsonObject> cars = listed(c.state, comId).stream()
                .filter(v -> ids.contains(State.str(v, "vehId"))
                        || models.contains(State.str(v, "vehicleBrand") + "," + State.str(v, "vehicleModel")))
                .toList();
        if (cars.isEmpty()) {
            return Reply.error(1, "请选择车辆");
        }
        JsonObject shop = null;
        if (!c.str("stewardShopId").isEmpty()) {
            shop = shop(c.state, comId.isEmpty() ? State.str(cars.get(0), "stewardComId") : comId, c.str("stewardShopId"));
            if (shop == null) {
                return Reply.error(1, "门店不存在");
            }
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("leasePrice", "leasePrice");
        fields.put("weekendPrice", "weekendSetPrice");
        fields.put("holidayPrice", "holidaySetPrice");
        fields.put("holidayRentMin", "holidayRentMin");
        fields.put("springPrice", "springSetPrice");
        fields.put("springRentMin", "springRentMin");
        fields.put("weekRent", "weekDiscount");
        fields.put("monthRent", "monthDiscount");
        for (JsonObject v : cars) {
            for (Map.Entry<String, String> f : fields.entrySet()) {
                if (!c.str(f.getKey()).isEmpty()) {
                    v.addProperty(f.getValue(), c.str(f.getKey()));
                }
            }
            if (!c.str("holidayPrice").isEmpty() || !c.str("springPrice").isEmpty()) {
                v.addProperty("isSetHolidayPrice", true);
            }
            if (shop != null) {
                v.addProperty("shopId", State.str(shop, "stewardShopId"));
                v.addProperty("shopName", State.str(shop, "shopName"));
            }
        }
        return Reply.ok();
    }

    // ---- creating a car

    /**
     * Reads the licence: the same photo always gives the same plate, frame number, engine number and
     * dates, derived from its bytes (there is no text recognition here).
     */
    private Reply readLicence(Call c) {
        byte[] photo = c.files.get("file");
        if (photo == null || photo.length == 0) {
            return Reply.error(1, "请上传行驶证照片");
        }
        byte[] h = sha256(photo);
        String letters = "ABCDEFGHJKLMNPRSTUVWXYZ";
        String digits = "0123456789";
        StringBuilder plate = new StringBuilder("粤B");
        for (int i = 0; i < 5; i++) {
            plate.append((i == 0 ? letters : digits).charAt((h[i] & 0xff) % (i == 0 ? letters.length() : digits.length())));
        }
        StringBuilder vin = new StringBuilder("LSV");
        String vinChars = letters + digits;
        for (int i = 0; i < 14; i++) {
            vin.append(vinChars.charAt((h[5 + i] & 0xff) % vinChars.length()));
        }
        StringBuilder engine = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            engine.append(digits.charAt((h[19 + i] & 0xff) % 10));
        }
        LocalDate registered = LocalDate.of(2015 + (h[27] & 0xff) % 10, 1 + (h[28] & 0xff) % 12, 1 + (h[29] & 0xff) % 28);
        JsonObject d = new JsonObject();
        d.addProperty("carNo", plate.toString());
        d.addProperty("carVinCode", vin.toString());
        d.addProperty("carEngineNo", engine.toString());
        d.addProperty("belongTo", c.account.nickname);
        d.addProperty("userTo", "非营运");
        d.addProperty("registDate", registered.format(DAY));
        d.addProperty("drivingPic", "upload/driving/" + hex(h).substring(0, 16) + ".jpg");
        return Reply.ok(d);
    }

    /** A new car, unpublished, in the chosen shop; answers its goloVehId. */
    private Reply create(Call c) {
        String comId = c.str("stewardComId");
        JsonObject shop = shop(c.state, comId, c.str("shopId"));
        if (shop == null) {
            return Reply.error(1, "请选择所属门店");
        }
        for (String k : List.of("vehNo", "vehFrameNo", "vehEngineNo", "vehicleBelongTo", "vehicleOperationType", "vehColorId")) {
            if (c.str(k).isBlank()) {
                return Reply.error(1, "请完善车辆信息");
            }
        }
        if (day(c.str("drivingExpireDate")) == null || day(c.str("drivingRegisterDate")) == null) {
            return Reply.error(1, "日期格式错误");
        }
        for (JsonObject v : listed(c.state, "")) {
            if (State.str(v, "vehNo").equals(c.str("vehNo"))) {
                return Reply.error(1, "车牌号已存在");
            }
        }
        String vehId = c.state.newId();
        String goloVehId = c.state.newId();
        JsonObject car = new JsonObject();
        car.addProperty("vehId", Long.parseLong(vehId));
        car.addProperty("goloVehId", goloVehId);
        car.addProperty("stewardComId", comId);
        car.addProperty("stewardUserId", c.str("stewardUserId"));
        car.addProperty("shopId", State.str(shop, "stewardShopId"));
        car.addProperty("shopName", State.str(shop, "shopName"));
        car.addProperty("vehNo", c.str("vehNo"));
        car.addProperty("vehFrameNo", c.str("vehFrameNo"));
        car.addProperty("vehEngineNo", c.str("vehEngineNo"));
        car.addProperty("vehicleBelongTo", c.str("vehicleBelongTo"));
        car.addProperty("vehicleOperationType", c.str("vehicleOperationType"));
        car.addProperty("drivingRegisterDate", c.str("drivingRegisterDate"));
        car.addProperty("drivingExpireDate", c.str("drivingExpireDate"));
        String colorId = c.str("vehColorId");
        JsonElement colors = config(c, "vehicleColors", new JsonArray());
        String colorName = colorId;
        for (JsonElement e : colors.getAsJsonArray()) {
            if (colorId.equals(State.str(e.getAsJsonObject(), "sysColorId"))) {
                colorName = State.str(e.getAsJsonObject(), "colorName");
            }
        }
        car.addProperty("vehColorId", colorId);
        car.addProperty("vehColorName", colorName);
        for (String k : List.of("vehicleBrand", "vehicleModel", "carProducingYear", "carDisplacement", "vehicleGearboxModel",
                "vehicleSeatNum", "vehicleDoorNum", "leasePrice", "holidaySetPrice", "modelId")) {
            car.addProperty(k, "");
        }
        car.addProperty("vehRentStatus", "UNPUB");
        car.addProperty("vehVerifyState", "1");
        car.addProperty("vehSaveState", "1");
        byte[] photo = c.files.get("file");
        JsonArray driving = new JsonArray();
        if (photo != null && photo.length > 0) {
            JsonObject pic = new JsonObject();
            pic.addProperty("picPath", "upload/driving/" + hex(sha256(photo)).substring(0, 16) + ".jpg");
            pic.addProperty("sortNo", 1);
            driving.add(pic);
        }
        car.add("drivingIMG", driving);
        car.addProperty("createTime", State.now());
        c.state.cars.add(car);
        return Reply.ok(goloVehId);
    }

    private static byte[] sha256(byte[] b) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(b);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
