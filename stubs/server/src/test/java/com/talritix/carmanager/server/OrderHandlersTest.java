// Tests of the stand-in's order endpoints, through HTTP to an in-process server.
package com.talritix.carmanager.server;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderHandlersTest {
    private Server server;
    private String token;

    @Before
    public void start() throws Exception {
        server = Server.start(0, Path.of("data/example.json"), new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8));
        token = post("api/steward/user/loginStewardUser.do",
                "{\"mobileAccount\":\"13800000001\",\"password\":\"abc12345\",\"loginType\":\"1\"}")
                .getAsJsonObject("data").get("stewardUserToken").getAsString();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String dataJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) URI.create(server.baseUrl() + "api/v1/" + path).toURL().openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String form = "partner=3000001&token=" + URLEncoder.encode(token == null ? "" : token, StandardCharsets.UTF_8)
                + "&data=" + URLEncoder.encode(dataJson, StandardCharsets.UTF_8);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private JsonObject list(String filters) throws Exception {
        return post("api/steward/order/getOrderList.do", "{\"appStewardComId\":\"1\",\"pageSize\":10," + filters + "}").getAsJsonObject("data");
    }

    private JsonObject order(String orderNo) throws Exception {
        return post("api/steward/order/getStewardOrderInfo.do", "{\"orderNo\":\"" + orderNo + "\"}").getAsJsonObject("data");
    }

    private static int errcode(JsonObject reply) {
        return reply.get("errcode").getAsInt();
    }

    @Test
    public void listPagesTabsAndSearch() throws Exception {
        JsonObject all = list("\"pageIndex\":0,\"status\":\"\"");
        assertEquals(13, all.get("stewardOrderListCount").getAsInt());
        assertEquals(10, all.getAsJsonArray("orderList").size());
        assertEquals(3, list("\"pageIndex\":1,\"status\":\"\"").getAsJsonArray("orderList").size());
        assertEquals(4, list("\"pageIndex\":0,\"status\":\"4\"").get("stewardOrderListCount").getAsInt());
        assertEquals(3, list("\"pageIndex\":0,\"status\":\"6\"").get("stewardOrderListCount").getAsInt());
        JsonObject found = list("\"pageIndex\":0,\"status\":\"\",\"searchParam\":\"粤B12345\"");
        assertEquals("ZD2026121500001", found.getAsJsonArray("orderList").get(0).getAsJsonObject().get("orderNo").getAsString());
        assertEquals(1, list("\"pageIndex\":0,\"status\":\"\",\"divideStatus\":\"1\"").get("stewardOrderListCount").getAsInt());
        assertEquals(2, list("\"pageIndex\":0,\"status\":\"\",\"startTime\":\"2026-12-14 00:00\",\"endTime\":\"2026-12-14 23:59\"").get("stewardOrderListCount").getAsInt());
    }

    @Test
    public void handoverNeedsThePaidDepositAndReturnNeedsNoDebt() throws Exception {
        assertEquals(3, errcode(post("api/steward/order/updateStewardHandoverVehicle.do", "{\"orderNo\":\"ZD2026121300005\"}")));
        assertEquals(0, errcode(post("api/steward/order/updateStewardHandoverVehicle.do", "{\"orderNo\":\"ZD2026121400003\"}")));
        assertEquals("6", order("ZD2026121400003").get("status").getAsString());
        assertEquals(3, errcode(post("api/steward/order/updateStewardReturnVehicle.do", "{\"orderNo\":\"ZD2026121100007\"}")));
        assertEquals(0, errcode(post("api/steward/order/updateStewardReturnVehicle.do", "{\"orderNo\":\"ZD2026121400003\"}")));
        assertEquals("7", order("ZD2026121400003").get("status").getAsString());
    }

    @Test
    public void renewalCheckNamesTheClashingOrderAndAcceptMovesTheEnd() throws Exception {
        JsonObject clash = post("api/steward/order/continuationOrderVerify.do", "{\"orderNo\":\"ZD2026121200006\"}");
        assertEquals(101, errcode(clash));
        assertEquals("ZD2026121600008", clash.get("data").getAsString());
        JsonObject ok = post("api/steward/order/continuationOrderVerify.do", "{\"orderNo\":\"ZD2026121100007\"}");
        assertEquals(600, ok.getAsJsonObject("data").get("countdownSecond").getAsInt());
        post("api/steward/order/continuationOrderForSteward.do", "{\"orderNo\":\"ZD2026121100007\"}");
        assertEquals("2026-12-19 10:00:00", order("ZD2026121100007").get("orderZkydycEndTime").getAsString());
        assertEquals(2, errcode(post("api/steward/order/refuseContinuationOrder.do", "{\"orderNo\":\"ZD2026121100007\"}")));
    }

    @Test
    public void renewalBillIsSavedCheckedAndPaidOffline() throws Exception {
        String times = "\"orderNo\":\"ZD2026121100007\",\"beginTime\":\"2026-12-17 10:00:00\",\"endTime\":\"2026-12-19 22:00:00\"";
        JsonObject price = post("api/app/vehicleorder/computeOrderReletPrice.do", "{" + times + "}").getAsJsonObject("data");
        assertEquals("2", price.get("days").getAsString());
        assertEquals("12", price.get("hours").getAsString());
        assertEquals(1, errcode(post("api/app/vehicleorder/saveOrderReletPrice.do", "{" + times + ",\"orderFee\":\"0\"}")));
        assertEquals(0, errcode(post("api/app/vehicleorder/saveOrderReletPrice.do", "{" + times + ",\"orderFee\":\"1000\"}")));
        assertEquals(1, post("api/app/vehicleorder/getOrderReletPriceList.do", "{\"orderNo\":\"ZD2026121100007\"}").getAsJsonArray("data").size());
        assertEquals(0, errcode(post("api/steward/order/receiveDebtOrDepositOffLine.do", "{\"orderNo\":\"ZD2026121100007\",\"type\":\"3\"}")));
        JsonObject o = order("ZD2026121100007");
        assertEquals("2026-12-19 22:00:00", o.get("orderZkydycEndTime").getAsString());
        assertEquals("2", o.get("orderReletPayStatus").getAsString());
    }

    @Test
    public void deductionStaysWithinThePaidDeposit() throws Exception {
        String deduct = "{\"orderNo\":\"ZD2026121400003\",\"depositType\":\"2\",\"deductAmount\":\"%s\",\"deductUser\":\"王建国\",\"deductReson\":\"违章\",\"imageUrlArr\":[\"a.jpg\"]}";
        assertEquals(3, errcode(post("api/cms/vehicleorder/addDepositDeduct.do", String.format(deduct, "2000.01"))));
        assertEquals(0, errcode(post("api/cms/vehicleorder/addDepositDeduct.do", String.format(deduct, "1500"))));
        assertEquals(3, errcode(post("api/cms/vehicleorder/addDepositDeduct.do", String.format(deduct, "600"))));
        assertEquals("7", order("ZD2026121400003").get("isReturnViolationsDeposit").getAsString());
        assertEquals(3, errcode(post("api/steward/deposit/modifyReturnDepositTime.do",
                "{\"orderNo\":\"ZD2026121400003\",\"modifyReturnUser\":\"王建国\",\"modifyReturnReson\":\"延期\",\"modifyReturnTime\":\"2026-12-18 10:00:00\"}")));
    }

    @Test
    public void commentOnceWithStarsAndShortText() throws Exception {
        String comment = "{\"orderNo\":\"ZD2026120500010\",\"stewardUserId\":\"10001\",\"tenantActivity\":\"%s\",\"labels\":\"爱护车辆,\",\"content\":\"%s\"}";
        assertTrue(post("api/steward/order/stewardCommentTenantDetail.do", "{\"orderNo\":\"ZD2026120500010\"}")
                .getAsJsonObject("data").get("allLabels").getAsString().contains("爱护车辆"));
        assertEquals(1, errcode(post("api/steward/order/stewardCommentTenant.do", String.format(comment, "0", "好"))));
        assertEquals(1, errcode(post("api/steward/order/stewardCommentTenant.do", String.format(comment, "4.0", "好".repeat(151)))));
        assertEquals(0, errcode(post("api/steward/order/stewardCommentTenant.do", String.format(comment, "4.0", "好"))));
        assertEquals(100, errcode(post("api/steward/order/stewardCommentTenant.do", String.format(comment, "4.0", "好"))));
    }
}
