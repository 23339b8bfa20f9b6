// Tests of the stand-in's task endpoints (the Java app's TaskApi), through HTTP to an in-process server.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TaskHandlersTest {
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;
    private String token;

    @Before
    public void start() throws Exception {
        server = Server.start(0, Path.of("data/example.json"), new PrintStream(console, true, StandardCharsets.UTF_8));
        token = post("api/steward/user/loginStewardUser.do",
                "{\"mobileAccount\":\"13800000001\",\"password\":\"abc12345\",\"loginType\":\"1\"}")
                .getAsJsonObject("data").get("stewardUserToken").getAsString();
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpURLConnection open(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) URI.create(server.baseUrl() + "api/v1/" + path).toURL().openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        return c;
    }

    private static JsonObject read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private JsonObject post(String path, String dataJson) throws Exception {
        HttpURLConnection c = open(path);
        String form = "partner=3000001&sign=x&token=" + URLEncoder.encode(token == null ? "" : token, StandardCharsets.UTF_8)
                + "&data=" + URLEncoder.encode(dataJson, StandardCharsets.UTF_8);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    /** A multipart post with the text parts token and data and one file part per name. */
    private JsonObject upload(String path, String dataJson, String... fileNames) throws Exception {
        HttpURLConnection c = open(path);
        String b = "XyZ";
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        StringBuilder s = new StringBuilder();
        s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n").append(token).append("\r\n");
        s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n").append(dataJson).append("\r\n");
        for (String name : fileNames) {
            s.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(name)
                    .append("\"; filename=\"p.jpg\"\r\nContent-Type: image/jpg\r\n\r\nJPEG").append("\r\n");
        }
        s.append("--").append(b).append("--\r\n");
        try (OutputStream out = c.getOutputStream()) {
            out.write(s.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static int errcode(JsonObject reply) {
        return reply.get("errcode").getAsInt();
    }

    private JsonObject detail(String id) throws Exception {
        return post("api/steward/mission/getStewardMissionInfo.do", "{\"stewardMissionId\":\"" + id + "\"}").getAsJsonObject("data");
    }

    private static JsonObject param(JsonObject task) {
        return JsonParser.parseString(task.get("stewardMissionParam").getAsString()).getAsJsonObject();
    }

    @Test
    public void listPagesTheStewardsTasksByStatusAndType() throws Exception {
        String q = "{\"stewardUserId\":\"10001\",\"pageSize\":10,\"stewardMissionStatus\":\"1,2\",\"stewardMissionType\":\"\",\"pageIndex\":";
        JsonObject first = post("api/steward/mission/getStewardMissionList.do", q + "0}");
        JsonObject second = post("api/steward/mission/getStewardMissionList.do", q + "1}");
        assertEquals(10, first.getAsJsonArray("data").size());
        assertEquals(2, second.getAsJsonArray("data").size());
        assertEquals(12, first.get("count").getAsInt());
        JsonObject task = first.getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(task.get("stewardMissionParam").isJsonPrimitive());
        assertTrue(!task.has("stock") && !task.has("stewardUserId"));

        JsonArray pickups = post("api/steward/mission/getStewardMissionList.do",
                "{\"stewardUserId\":\"10001\",\"pageIndex\":0,\"pageSize\":10,\"stewardMissionStatus\":\"3\",\"stewardMissionType\":\"3\"}")
                .getAsJsonArray("data");
        assertEquals(1, pickups.size());
        assertEquals("504", pickups.get(0).getAsJsonObject().get("stewardMissionId").getAsString());
    }

    @Test
    public void unreadCountCountsTheUnreadMessagesToThePhone() throws Exception {
        JsonObject reply = post("api/steward/user/selectStewardUserMessageCount.do", "{\"phone\":\"13800000001\"}");
        assertEquals("2", reply.getAsJsonObject("data").get("messageCount").getAsString());
    }

    @Test
    public void goloBindNeedsTheBoxActivationCodeAndCompletesTheTaskWithTheGps() throws Exception {
        String bind = "{\"stewardUserId\":\"10001\",\"snId\":\"863522223333\",\"stewardMissionId\":\"302\",\"goloVehId\":\"7002\",\"password\":\"";
        JsonObject wrong = post("api/steward/device/activationStewardDevice.do", bind + "000000\"}");
        assertEquals("激活码错误", wrong.get("msg").getAsString());
        assertEquals(0, errcode(post("api/steward/device/activationStewardDevice.do", bind + "112233\"}")));
        assertEquals("该设备已绑定", post("api/steward/device/activationStewardDevice.do", bind + "112233\"}").get("msg").getAsString());
        JsonObject online = post("api/steward/order/getDeviceOnlineInfoBySnId.do", "{\"goloVehId\":\"7002\",\"serialNo\":\"863522223333\"}");
        assertEquals("3", online.getAsJsonObject("data").get("vehicleDeviceState").getAsString());

        JsonObject gps = post("api/steward/order/getGpsInfo.do", "{\"goloVehId\":\"7002\",\"serialNo\":\"868120002222333\"}");
        assertEquals("广东省深圳市福田区车公庙", gps.getAsJsonObject("data").get("PlaceName").getAsString());
        String gpsData = "{\"missionDeviceId\":\"\",\"stewardMissionId\":\"302\",\"goloVehId\":\"7002\",\"IMEI\":\"868120002222333\"}";
        assertEquals("请上传GPS照片", upload("api/steward/device/activationGpsDevice.do", gpsData, "gpsPositiveImg").get("msg").getAsString());
        assertEquals(0, errcode(upload("api/steward/device/activationGpsDevice.do", gpsData, "gpsPositiveImg", "gpsOtherImg")));

        JsonObject devices = post("api/steward/device/selectStewardDevice.do", "{\"stewardMissionId\":\"302\"}").getAsJsonObject("data");
        assertEquals("1", devices.get("missionDeviceGpsNumNow").getAsString());
        assertEquals(2, devices.getAsJsonArray("deviceList").size());
        JsonObject photos = post("api/steward/device/getGpsInfo.do",
                "{\"stewardMissionId\":\"302\",\"vehicleDeviceDesc\":\"868120002222333\"}").getAsJsonObject("data");
        assertEquals(2, photos.getAsJsonArray("deviceList").size());
        assertEquals("3", detail("302").get("stewardMissionStatus").getAsString());
    }

    @Test
    public void violationSelfHandlingThenVoucherGoesToSystemCheck() throws Exception {
        JsonObject d = detail("401");
        assertEquals("1", d.getAsJsonObject("violationInfo").get("isShowToPlat").getAsString());
        assertTrue(Long.parseLong(d.get("surplusSecond").getAsString()) > 0);
        assertEquals(0, errcode(post("api/steward/mission/stewardViolationHandle.do", "{\"missionViolationId\":\"4501\",\"handleType\":\"5\"}")));
        assertEquals("2", detail("401").getAsJsonObject("violationInfo").get("isShowToPlat").getAsString());
        assertEquals(1, errcode(post("api/steward/mission/stewardViolationHandle.do", "{\"missionViolationId\":\"4501\",\"handleType\":\"4\"}")));
        String voucher = "{\"missionViolationId\":\"4501\",\"handleType\":\"3\"}";
        assertEquals("请上传办理凭证", upload("api/steward/mission/stewardViolationHandle.do", voucher).get("msg").getAsString());
        assertEquals(0, errcode(upload("api/steward/mission/stewardViolationHandle.do", voucher, "handlingVoucherIMG")));
        d = detail("401");
        assertEquals("系统确认中", param(d).get("violationStateDesc").getAsString());
        assertTrue(d.getAsJsonObject("violationInfo").get("handlingVoucher").getAsString().startsWith("data:image/"));
        assertEquals("", d.get("surplusSecond").getAsString());
    }

    @Test
    public void tenantChoicesAndCountdownEnd() throws Exception {
        assertEquals(0, errcode(post("api/steward/mission/stewardViolationHandle.do", "{\"missionViolationId\":\"4502\",\"handleType\":\"1\"}")));
        assertEquals("租客自办中", param(detail("402")).get("violationStateDesc").getAsString());
        // still running before its end time: the countdown end changes nothing
        assertEquals(0, errcode(post("api/steward/mission/stewardCountdownEnd.do", "{\"stewardMissionId\":\"401\"}")));
        assertEquals("进行中", param(detail("401")).get("violationStateDesc").getAsString());
        synchronized (server.state()) {
            server.state().tasks.stream().filter(t -> "401".equals(State.str(t, "stewardMissionId")))
                    .forEach(t -> t.addProperty("stewardMissionEndTime", "2020-01-01 00:00:00"));
        }
        assertEquals("0", detail("401").get("surplusSecond").getAsString());
        post("api/steward/mission/stewardCountdownEnd.do", "{\"stewardMissionId\":\"401\"}");
        JsonObject d = detail("401");
        assertEquals("已违约", param(d).get("violationStateDesc").getAsString());
        assertEquals("", d.get("surplusSecond").getAsString());
    }

    @Test
    public void pickupStepsNeedThePhotosOfTheHandover() throws Exception {
        String step = "{\"stewardMissionId\":\"502\",\"operateType\":\"";
        assertEquals("请先上传提车照片", post("api/steward/mission/modifyStewardMissionStatusForDriving.do", step + "3\"}").get("msg").getAsString());
        assertEquals(1, errcode(post("api/steward/mission/modifyStewardMissionStatusForDriving.do", step + "2\"}")));
        String four = "{\"drivingOrderId\":\"9002\",\"missionDaijiaPicType\":\"1\",\"isException\":2,\"picExceptionType\":\"0\"}";
        assertEquals(1, errcode(upload("api/stewardmission/daijia/uploadDaijiaPics.do", four, "files", "files")));
        assertEquals(0, errcode(upload("api/stewardmission/daijia/uploadDaijiaPics.do", four, "files", "files", "files", "files")));
        String flaw = "{\"drivingOrderId\":\"9002\",\"missionDaijiaPicType\":\"1\",\"isException\":1,\"picExceptionType\":\"7\"}";
        assertEquals(0, errcode(upload("api/stewardmission/daijia/uploadDaijiaPics.do", flaw, "files", "files")));

        JsonObject code = post("api/stewardmission/daijia/getVerifyCodeForUploadPic.do",
                "{\"operateType\":\"3\",\"isException\":\"1\",\"drivingOrderId\":\"9002\",\"exceptionLocation\":\"引擎盖\"}");
        String sent = code.getAsJsonObject("data").get("verifyCode").getAsString();
        Matcher m = Pattern.compile("SMS to 13787654321: (\\d{6})").matcher(console.toString(StandardCharsets.UTF_8));
        assertTrue(m.find());
        assertEquals(sent, m.group(1));

        assertEquals(0, errcode(post("api/steward/mission/modifyStewardMissionStatusForDriving.do", step + "3\"}")));
        JsonObject daijia = detail("502").getAsJsonObject("daijiaInfo");
        assertEquals("4", daijia.get("missionDaijiaStatus").getAsString());
        assertTrue(!daijia.get("missionDaijiaTcTime").getAsString().isEmpty());
        JsonObject pics = post("api/stewardmission/daijia/getDaijiaPicsByDrivingOrderId.do",
                "{\"missionDaijiaPicType\":\"1\",\"drivingOrderId\":\"9002\"}").getAsJsonObject("data");
        assertEquals(4, pics.getAsJsonArray("daijiaPics").size());
        JsonObject group = pics.getAsJsonArray("daijiaExceptionPics").get(0).getAsJsonObject();
        assertEquals("引擎盖", group.get("exceptionDesc").getAsString());
        assertEquals(2, group.getAsJsonArray("exceptionPics").size());
    }
}
