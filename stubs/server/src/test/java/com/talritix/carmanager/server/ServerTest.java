// Tests of the stand-in for the apps' backend, through HTTP to an in-process server.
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
import static org.junit.Assert.assertNotEquals;

public class ServerTest {
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;
    private int status;

    @Before
    public void start() throws Exception {
        server = Server.start(0, Path.of("data/example.json"), new PrintStream(console, true, StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String token, String dataJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) URI.create(server.baseUrl() + "api/v1/" + path).toURL().openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "partner=3000001&clientVersion=2.0.0&deviceNo=&sign=x&token=" + URLEncoder.encode(token, StandardCharsets.UTF_8)
                + "&data=" + URLEncoder.encode(dataJson, StandardCharsets.UTF_8);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The last code the server printed for phone. */
    private String lastCode(String phone) {
        Matcher m = Pattern.compile("SMS to " + phone + ": (\\d+)").matcher(console.toString(StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    private JsonObject login(String phone, String password) throws Exception {
        return post("api/steward/user/loginStewardUser.do", "",
                "{\"mobileAccount\":\"" + phone + "\",\"password\":\"" + password + "\",\"loginType\":\"1\"}");
    }

    private String token(String phone, String password) throws Exception {
        return login(phone, password).getAsJsonObject("data").get("stewardUserToken").getAsString();
    }

    private static int errcode(JsonObject reply) {
        return reply.get("errcode").getAsInt();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String phone = "13911112222";
        assertEquals(0, errcode(post("api/steward/user/getValidateCode.do", "", "{\"mobileAccount\":\"" + phone + "\",\"type\":\"2\"}")));
        JsonObject reg = post("api/steward/user/registerSteward.do", "",
                "{\"mobileAccount\":\"" + phone + "\",\"validateCode\":\"" + lastCode(phone) + "\",\"password\":\"pw123456\"}");
        assertEquals(0, errcode(reg));
        JsonObject user = login(phone, "pw123456").getAsJsonObject("data");
        assertEquals(phone, user.get("stewardMobilePhone").getAsString());
        assertEquals(0, user.getAsJsonArray("stewardComList").size());
    }

    @Test
    public void wrongPasswordRefused() throws Exception {
        JsonObject reply = login("13800000001", "wrong-pw");
        assertNotEquals(0, errcode(reply));
        assertEquals(reply.get("msg"), reply.get("message"));
        assertEquals(113001, errcode(login("13700000000", "abc12345")));
    }

    @Test
    public void codeLoginAcceptsOnlyTheLastCode() throws Exception {
        String phone = "13800000002";
        String ask = "{\"mobileAccount\":\"" + phone + "\",\"type\":\"1\"}";
        post("api/steward/user/getValidateCode.do", "", ask);
        String first = lastCode(phone);
        post("api/steward/user/getValidateCode.do", "", ask);
        String login = "{\"mobileAccount\":\"" + phone + "\",\"loginType\":\"2\",\"validateCode\":\"%s\"}";
        assertEquals(113004, errcode(post("api/steward/user/loginStewardUser.do", "", String.format(login, first))));
        JsonObject ok = post("api/steward/user/loginStewardUser.do", "", String.format(login, lastCode(phone)));
        assertEquals(0, errcode(ok));
        assertEquals(true, ok.getAsJsonObject("data").get("noPassword").getAsBoolean());
    }

    @Test
    public void messagesAreCountedPagedAndMarkedRead() throws Exception {
        String token = token("13800000001", "abc12345");
        for (int i = 0; i < 12; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("messageBusiType", "2");
            m.addProperty("messageRecPhone", "13800000001");
            m.addProperty("messageName", "通知" + i);
            server.state().addMessage(m);
        }
        String who = "\"messageRecPhone\":\"13800000001\",\"stewardComId\":\"1\"";
        // 12 added + 2 unread of the example for this phone in company 1 + 1 company message
        assertEquals("15", post("api/app/messagepush/getMessageCountForView.do", token, "{" + who + "}")
                .getAsJsonObject("data").get("messageCount").getAsString());
        String page = "{" + who + ",\"messageBusiType\":\"2\",\"pageSize\":\"10\",\"pageIndex\":\"%d\"}";
        JsonObject first = post("api/app/messagepush/getStewardMessagePushList.do", token, String.format(page, 0));
        assertEquals(10, first.getAsJsonArray("data").size());
        assertEquals(14, first.get("count").getAsInt());
        assertEquals(4, post("api/app/messagepush/getStewardMessagePushList.do", token, String.format(page, 1)).getAsJsonArray("data").size());
        post("api/app/messagepush/updateMessagePushForNotDetail.do", token, "{\"messageRecPhone\":\"13800000001\"}");
        JsonArray types = post("api/app/messagepush/getStewardMessageTypes.do", token, "{" + who + "}").getAsJsonArray("data");
        assertEquals("1", types.get(0).getAsJsonObject().get("messageBusiTypeNotReadCount").getAsString());
        assertEquals("0", types.get(1).getAsJsonObject().get("messageBusiTypeNotReadCount").getAsString());
    }

    @Test
    public void companyCheckAnswers1001And1002WithTheCompanies() throws Exception {
        String check = "{\"stewardUserId\":\"%s\",\"stewardComId\":\"%s\"}";
        JsonObject notMember = post("api/steward/company/changeStewardComVerify.do", token("13800000001", "abc12345"),
                String.format(check, "10001", "9"));
        assertEquals(1001, errcode(notMember));
        assertEquals(2, notMember.getAsJsonArray("data").size());
        JsonObject inReview = post("api/steward/company/changeStewardComVerify.do", token("13800000001", "abc12345"),
                String.format(check, "10001", "3"));
        assertEquals(1002, errcode(inReview));
        assertEquals(0, errcode(post("api/steward/company/changeStewardComVerify.do", token("13800000001", "abc12345"),
                String.format(check, "10001", "2"))));
    }

    @Test
    public void tokenNotIssuedGets14() throws Exception {
        String old = token("13800000001", "abc12345");
        token("13800000001", "abc12345");
        assertEquals(14, errcode(post("api/steward/shop/getShopList.do", old, "{\"stewardComId\":\"1\"}")));
        assertEquals(-1, errcode(post("api/no/such/path.do", "", "{}")));
        assertEquals(404, status);
    }

    @Test
    public void commonAnswersComeFromStateAndConfig() throws Exception {
        String token = token("13800000001", "abc12345");
        JsonObject counts = post("api/steward/order/getOrderTypeCount.do", token, "{\"stewardComId\":\"1\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("2", counts.get("toPaidCounts").getAsString());
        String version = "{\"operatorSystem\":\"A\",\"currentVersion\":\"%s\"}";
        assertEquals(2, post("api/server/home/getNewVersion.do", "", String.format(version, "2.0.9"))
                .getAsJsonObject("data").get("isUpdate").getAsInt());
        assertEquals(1, post("api/server/home/getNewVersion.do", "", String.format(version, "2.1.0"))
                .getAsJsonObject("data").get("isUpdate").getAsInt());
    }

    @Test
    public void phoneComesEncryptedAndLogOffRemovesTheAccount() throws Exception {
        String token = token("13800000001", "abc12345");
        JsonObject q = post("sensitive-data/api/query-plain-text", token,
                "{\"requests\":[{\"businessType\":\"stewardAppUser\",\"ids\":[20001]}]}");
        String cipher = q.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("records").get(0)
                .getAsJsonObject().get("mobilePhone").getAsString();
        assertEquals("13800000001", SensitiveCipher.decrypt(cipher));
        assertEquals(0, errcode(post("api/app/appuser/sendCode.do", token, "{\"mobileAccount\":\"" + cipher + "\",\"codeType\":\"3\"}")));
        assertEquals(0, errcode(post("api/app/appuser/logoutForUser.do", token,
                "{\"mobileAccount\":\"13800000001\",\"clientType\":\"2\",\"validateCode\":\"" + lastCode("13800000001") + "\"}")));
        assertEquals(113001, errcode(login("13800000001", "abc12345")));
    }
}
