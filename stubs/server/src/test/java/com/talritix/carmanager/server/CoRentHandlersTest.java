// Tests of the stand-in's co-rent, vehicle-sales and charge endpoints, through HTTP to an in-process server.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CoRentHandlersTest {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private Server server;
    private String renter;
    private String owner;

    @Before
    public void start() throws Exception {
        server = Server.start(0, Path.of("data/example.json"), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
        synchronized (server.state()) {
            server.state().accountByPhone("13900000009").password = "zm123456";
        }
        renter = login("13800000001", "abc12345");
        owner = login("13900000009", "zm123456");
    }

    @After
    public void stop() {
        server.stop();
    }

    private String login(String phone, String password) throws Exception {
        return post("api/steward/user/loginStewardUser.do", "",
                "{\"mobileAccount\":\"" + phone + "\",\"password\":\"" + password + "\",\"loginType\":\"1\"}")
                .getAsJsonObject("data").get("stewardUserToken").getAsString();
    }

    private JsonObject post(String path, String token, String dataJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) URI.create(server.baseUrl() + "api/v1/" + path).toURL().openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String form = "partner=3000001&token=" + URLEncoder.encode(token, StandardCharsets.UTF_8)
                + "&data=" + URLEncoder.encode(dataJson, StandardCharsets.UTF_8);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String period(int startDays, int days) {
        LocalDateTime from = LocalDateTime.now().plusDays(startDays).withHour(10).withMinute(0);
        return "\"orderZkydycBeginTime\":\"" + from.format(MINUTE) + ":00\",\"orderZkydycEndTime\":\"" + from.plusDays(days).format(MINUTE) + ":00\"";
    }

    private JsonArray search(String filters) throws Exception {
        return post("api/steward/vehicle/getVehMayRentList.do", renter,
                "{\"currentStewardComId\":\"1\",\"activityScope\":\"深圳市\",\"pageIndex\":\"0\",\"pageSize\":\"10\"" + filters + "}").getAsJsonArray("data");
    }

    private String book(String vehId, int startDays, int days) throws Exception {
        JsonObject r = post("api/steward/order/saveOrderForFraternity.do", renter, "{\"vehId\":\"" + vehId + "\"," + period(startDays, days) + "}");
        return r.get("errcode").getAsInt() == 0 ? r.getAsJsonObject("data").get("orderNo").getAsString() : r.get("msg").getAsString();
    }

    private JsonObject modify(String token, String orderNo, String more) throws Exception {
        return post("api/steward/order/modifyOrderForFraternity.do", token, "{\"orderNo\":\"" + orderNo + "\"" + more + "}");
    }

    private String status(String token, String role, String orderNo) throws Exception {
        return post("api/steward/order/getFraternityOrderInfo.do", token, "{\"isSelectOwner\":\"" + role + "\",\"orderNo\":\"" + orderNo + "\"}")
                .getAsJsonObject("data").get("status").getAsString();
    }

    @Test
    public void searchGroupsPeerCarsByModelAndFilters() throws Exception {
        JsonArray all = search("");
        assertEquals(3, all.size()); // 卡罗拉 (2 cars), GL8, 汉 in 深圳市; the company's own cars and the 广州市 car are not offered
        JsonObject corolla = all.get(0).getAsJsonObject();
        assertEquals("卡罗拉", corolla.get("vehicleModel").getAsString());
        JsonObject offer = corolla.getAsJsonArray("stewardVehList").get(0).getAsJsonObject();
        assertEquals("2", offer.get("vehCount").getAsString());
        assertEquals("150", offer.get("vehDayRent").getAsString());
        assertEquals("1013", offer.get("vehId").getAsString());
        assertEquals("安行出行科技有限公司", offer.get("stewardComName").getAsString());
        assertEquals(1, search(",\"vehRentMaxPrice\":\"200\"").size());
        assertEquals("GL8", search(",\"vehicleSeatNum\":\"7\"").get(0).getAsJsonObject().get("vehicleModel").getAsString());
        assertEquals(1, search(",\"vehEngineType\":\"3\"").size());
        assertEquals(0, search(",\"stewardComId\":\"3\"").size());

        JsonObject options = post("api/steward/vehicle/getMayRentVehSearchOption.do", renter,
                "{\"currentStewardComId\":\"1\",\"activityScope\":\"深圳市\"}").getAsJsonObject("data");
        assertEquals("150", options.getAsJsonArray("vehicleTypeList").get(0).getAsJsonObject().get("lowestDayRent").getAsString());
        assertEquals("", options.getAsJsonArray("vehicleTypeList").get(2).getAsJsonObject().get("lowestDayRent").getAsString());
        assertEquals(1, options.getAsJsonArray("stewardComList").size());
    }

    @Test
    public void bookingHoldsTheCarAndPricesTheDays() throws Exception {
        JsonObject price = post("api/steward/order/getOrderPriceForFraternity.do", renter, "{\"vehId\":\"1014\"," + period(1, 2) + "}");
        assertEquals("320.00", price.getAsJsonObject("data").get("orderCostLease").getAsString());
        JsonObject week = post("api/steward/order/getOrderPriceForFraternity.do", renter, "{\"vehId\":\"1016\"," + period(1, 7) + "}");
        assertEquals("1638.00", week.getAsJsonObject("data").get("orderCostLease").getAsString()); // 7 x 260 at 9折

        String orderNo = book("1014", 1, 2);
        assertTrue(orderNo.startsWith("TX"));
        assertEquals("该时段车辆已被预订", book("1014", 2, 2));
        assertEquals("还车时间需晚于取车时间", book("1014", 5, 0));
        assertEquals("车辆不存在或已下架", book("1001", 5, 1));
        // the held car leaves the search for that period; its twin stays
        JsonArray held = search(",\"rentStartDate\":\"" + LocalDateTime.now().plusDays(2).format(MINUTE).replace('-', '/')
                + "\",\"rentEndDate\":\"" + LocalDateTime.now().plusDays(3).format(MINUTE).replace('-', '/') + "\"");
        assertEquals("1", held.get(0).getAsJsonObject().getAsJsonArray("stewardVehList").get(0).getAsJsonObject().get("vehCount").getAsString());

        JsonObject mine = post("api/steward/order/getOrderListForFraternity.do", renter,
                "{\"queryType\":\"1\",\"orderStatusIn\":\"2\",\"pageIndex\":\"0\",\"pageSize\":\"10\"}").getAsJsonObject("data");
        JsonObject row = mine.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(orderNo, row.get("orderNo").getAsString());
        assertTrue(Long.parseLong(row.get("orderAutoCountDown").getAsString()) > 1700);
        JsonObject theirs = post("api/steward/order/getOrderListForFraternity.do", owner,
                "{\"queryType\":\"2\",\"orderStatusIn\":\"\",\"pageIndex\":\"0\",\"pageSize\":\"10\"}").getAsJsonObject("data");
        assertEquals(1, theirs.getAsJsonArray("list").size());
        assertEquals(0, post("api/steward/order/getOrderListForFraternity.do", renter,
                "{\"queryType\":\"2\",\"orderStatusIn\":\"\",\"pageIndex\":\"0\",\"pageSize\":\"10\"}").getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void payHandsOutAnAlipayOrderAndStatusStepsFollowTheRoles() throws Exception {
        String orderNo = book("1013", 1, 2);
        String cost = post("api/steward/order/getFraternityOrderInfo.do", renter, "{\"isSelectOwner\":\"1\",\"orderNo\":\"" + orderNo + "\"}")
                .getAsJsonObject("data").get("orderRealCost").getAsString();
        JsonObject pay = modify(renter, orderNo, ",\"operateType\":\"1\",\"payType\":\"2\",\"payPrice\":\"" + cost + "\"");
        assertEquals("2", pay.getAsJsonObject("data").get("payType").getAsString());
        assertTrue(pay.getAsJsonObject("data").getAsJsonObject("resultMap").get("result").getAsString().contains(orderNo));
        assertEquals("支付金额有误", modify(renter, orderNo, ",\"operateType\":\"1\",\"payType\":\"2\",\"payPrice\":\"1\"").get("msg").getAsString());
        assertEquals("2", status(renter, "1", orderNo)); // Alipay never confirms here

        synchronized (server.state()) {
            JsonObject o = server.state().fraternityOrders.get(0);
            o.addProperty("status", "3");
            o.addProperty("orderPayTime", State.now());
        }
        assertEquals("无权操作该订单", modify(renter, orderNo, ",\"operateType\":\"2\",\"vehId\":\"1013\"").get("msg").getAsString());
        assertEquals(0, modify(owner, orderNo, ",\"operateType\":\"2\",\"vehId\":\"1013\"").get("errcode").getAsInt());
        assertEquals(0, modify(renter, orderNo, ",\"operateType\":\"4\"").get("errcode").getAsInt());
        assertEquals("订单状态已变更，请刷新", modify(renter, orderNo, ",\"operateType\":\"4\"").get("msg").getAsString());
        assertEquals(0, modify(renter, orderNo, ",\"operateType\":\"5\"").get("errcode").getAsInt());
        assertEquals(0, modify(owner, orderNo, ",\"operateType\":\"6\"").get("errcode").getAsInt());
        JsonObject done = post("api/steward/order/getFraternityOrderInfo.do", owner, "{\"isSelectOwner\":\"2\",\"orderNo\":\"" + orderNo + "\"}").getAsJsonObject("data");
        assertEquals("10", done.get("status").getAsString());
        assertTrue(done.has("orderCzqrhcTime"));
        assertEquals("王建国", done.get("tenantUserName").getAsString());
        assertEquals("赵敏", done.get("stewardUserName").getAsString());

        String second = book("1015", 3, 1);
        assertEquals(0, modify(renter, second, ",\"operateType\":\"3\",\"cancelUserType\":\"1\"").get("errcode").getAsInt());
        assertEquals("12", status(renter, "1", second));
        assertEquals("订单状态已变更，请刷新", modify(owner, second, ",\"operateType\":\"3\",\"cancelUserType\":\"2\"").get("msg").getAsString());
    }

    @Test
    public void salesFilesAreasAndStationPage() throws Exception {
        JsonArray files = post("api/cms/systemfile/getSystemFiles.do", renter, "{\"fileModelType\":\"vehicle\",\"fileName\":\"车辆销售\"}")
                .getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(2, files.size());
        assertEquals("广东省", post("api/app/tenantmainpage/getAreaListForVehicle.do", renter, "{}")
                .getAsJsonObject("data").getAsJsonArray("areaList").get(0).getAsJsonObject().get("areaProvinceName").getAsString());
        JsonObject station = post("api/kuaidian/getStationListUrl.do", renter,
                "{\"phone\":\"13800000001\",\"userLatStr\":\"30.33171\",\"userLngStr\":\"120.19305\"}").getAsJsonObject("data");
        assertTrue(station.get("url").getAsString().endsWith("seq=" + station.get("seq").getAsString()));
        assertEquals("定位信息有误", post("api/kuaidian/getStationListUrl.do", renter, "{\"userLatStr\":\"\",\"userLngStr\":\"\"}").get("msg").getAsString());
    }
}
