// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * MineApi of the Java app: the steward's profile in a company, the company's profit, points
 * parameters, the "mine" menu (config[configKey] of the data file), vehicle share, invite code, QR
 * codes, adding a staff member, code check and the driving licence check. A company's admin is the
 * steward named by its chargeUserId. QR codes are PNG data URLs drawn from their content.
 */
final class MineHandlers implements Handlers {
    static final String ADMIN_ROLE = "CGJ_GLY";
    static final String STEWARD_ROLE = "CGJ_GJ";

    @Override
    public void register(Routes r) {
        r.add("api/steward/usercenter/getStewardUserInfo.do", this::userInfo);
        r.add("api/steward/user/selectLucreCount.do", this::profit);
        r.add("api/app/appuser/getScoreParams.do", this::scoreParams);
        r.add("api/app/user/getMyMenuListConfig.do", this::menu);
        r.add("api/steward/vehicle/getStewardVehicleShare.do", this::vehicleShare);
        r.add("api/steward/user/getInviteCode.do", this::inviteCode);
        r.add("api/pub/systemplatform/getWxMiniCode.do", this::miniCode);
        r.add("api/pub/systemplatform/getQRCode.do", this::appCode);
        r.add("api/steward/user/getStewardQRCode.do", this::renterCode);
        r.add("api/steward/usercenter/addStewardUser.do", this::addStaff);
        r.add("api/user/verifyValidateCode.do", this::verifyCode);
        r.add("api/app/stewarduser/drivingAuth.do", this::drivingAuth);
        r.add("api/app/stewarduser/drivingSubmitAudit.do", this::drivingAudit);
    }

    /** The company stewardComId names when the caller belongs to it; an error reply otherwise. */
    private static JsonObject memberCompany(Call c, Account a, String comId) {
        JsonObject company = c.state.company(comId);
        return company != null && a.companies.contains(comId) ? company : null;
    }

    static boolean isAdmin(JsonObject company, Account a) {
        return a.stewardUserId.equals(State.str(company, "chargeUserId"));
    }

    /** "王建国" -> "王*国", "李明" -> "李*". */
    static String mask(String name) {
        if (name == null || name.length() < 2) {
            return name == null ? "" : name;
        }
        return name.charAt(0) + "*" + (name.length() > 2 ? name.substring(name.length() - 1) : "");
    }

    private static void copy(JsonObject from, String fromKey, JsonObject to, String toKey) {
        JsonElement e = from.get(fromKey);
        if (e != null && !e.isJsonNull()) {
            to.addProperty(toKey, e.getAsString());
        }
    }

    /** UserDetailInfoBean of the steward in stewardComId; absent company fields stay absent (null). */
    private Reply userInfo(Call c) {
        Account a = HomeHandlers.steward(c);
        String comId = c.str("stewardComId").isEmpty() ? a.stewardComId : c.str("stewardComId");
        JsonObject company = memberCompany(c, a, comId);
        if (company == null) {
            return Reply.error(1001, "您已不在该组织，请重新选择");
        }
        boolean admin = isAdmin(company, a);
        JsonObject u = new JsonObject();
        u.addProperty("stewardUserId", a.stewardUserId);
        u.addProperty("stewardUserName", a.nickname);
        u.addProperty("stewardUserNickName", a.nickname);
        u.addProperty("maskName", mask(a.nickname));
        u.addProperty("stewardMobilePhone", a.phone);
        u.addProperty("stewardUserAccount", a.phone);
        u.addProperty("stewardUserAvatar", "");
        u.addProperty("stewardComId", comId);
        copy(company, "stewardComName", u, "stewardComName");
        copy(company, "stewardNickName", u, "stewardNickName");
        copy(company, "stewardComServicePhone", u, "stewardComServicePhone");
        copy(company, "stewardComLicense", u, "stewardComLicense");
        copy(company, "stewardComTaxCode", u, "stewardComTaxCode");
        copy(company, "stewardComTradeAccountType", u, "stewardTradeAccountType");
        copy(company, "stewardComAlipayAccount", u, "stewardComAlipayAccount");
        copy(company, "stewardComAlipayUserName", u, "stewardComAlipayUserName");
        copy(company, "stewardComAlipayAccount", u, "stewardAlipayAccount");
        copy(company, "stewardComAlipayUserName", u, "stewardAlipayUserName");
        Set<String> cities = new LinkedHashSet<>();
        c.state.stores.stream().filter(s -> comId.equals(State.str(s, "stewardComId")))
                .map(s -> State.str(s, "shopCity")).filter(s -> !s.isEmpty()).forEach(cities::add);
        if (!cities.isEmpty()) {
            u.addProperty("stewardServicerArea", String.join("、", cities));
        }
        u.addProperty("suserRoleBaseCode", admin ? ADMIN_ROLE : STEWARD_ROLE);
        u.addProperty("suserRoleBaseName", admin ? "管理员" : "管家");
        u.addProperty("stewardDrivingStatus", a.drivingStatus);
        u.addProperty("lxApp", qr("https://carmanager.example/download/app?stewardComId=" + comId));
        u.addProperty("wechatMini", qr("wxmini:pages/AppEntrance/stewardCarList/stewardCarList?stewardComId=" + comId));
        u.addProperty("alipayMini", qr("alipays:pages/stewardCarList?stewardComId=" + comId));
        u.addProperty("wxPubAccount", qr("wxmp:gh_carmanager?stewardComId=" + comId));
        return Reply.ok(u);
    }

    /**
     * The company's (and, with shopId, the store's) finished orders ("7", "9", "10"): the sum of their
     * orderCostTotal as "0.00" text, or "" when there are none.
     */
    private Reply profit(Call c) {
        String comId = c.str("stewardComId");
        if (memberCompany(c, c.account, comId) == null) {
            return Reply.error(1001, "您已不在该组织，请重新选择");
        }
        List<JsonObject> done = CommonHandlers.orders(c.state, comId, c.str("shopId")).stream()
                .filter(o -> List.of("7", "9", "10").contains(State.str(o, "status"))).toList();
        double sum = 0;
        for (JsonObject o : done) {
            try {
                sum += Double.parseDouble(State.str(o, "orderCostTotal"));
            } catch (NumberFormatException e) {
                // an order without a total adds nothing
            }
        }
        return Reply.ok(CommonHandlers.field("lucreCount", done.isEmpty() ? "" : String.format("%.2f", sum)));
    }

    /** The caller's points-centre parameters, derived from the account and its token. */
    private Reply scoreParams(Call c) {
        Account a = c.account;
        JsonObject p = new JsonObject();
        p.addProperty("accessToken", hash("score:" + a.token).substring(0, 32));
        p.addProperty("S", hash("s:" + a.userId).substring(0, 16));
        p.addProperty("MAU", a.phone);
        p.addProperty("accountAddress", "0x" + hash("address:" + a.userId).substring(0, 40));
        p.addProperty("userCenterId", a.userId);
        return Reply.ok(p);
    }

    /** config[configKey] of the data file (the menu the back office set up). */
    private Reply menu(Call c) {
        String key = c.str("configKey");
        JsonElement menu = key.isEmpty() ? null : c.state.config.get(key);
        if (menu == null || !menu.isJsonObject()) {
            return Reply.error(1, "没有该配置: " + key);
        }
        return Reply.ok(menu.getAsJsonObject());
    }

    /**
     * The company's cars waiting for rent (vehRentStatus READY), the share page address and the
     * new-user discount of config.newUserDiscount.
     */
    private Reply vehicleShare(Call c) {
        String comId = c.str("stewardComId");
        if (memberCompany(c, c.account, comId) == null) {
            return Reply.error(1001, "您已不在该组织，请重新选择");
        }
        long ready = c.state.cars.stream()
                .filter(v -> comId.equals(State.str(v, "stewardComId")) && "READY".equals(State.str(v, "vehRentStatus")))
                .count();
        String discount = State.str(c.state.config, "newUserDiscount");
        JsonObject d = new JsonObject();
        d.addProperty("shareUrl", "https://carmanager.example/h5Page/dist/index.html#/share/stewardCarList?stewardComId="
                + comId + "&mobile=" + c.str("mobile"));
        d.addProperty("vehicleCount", String.valueOf(ready));
        d.addProperty("totalAmount", discount.isEmpty() ? "0" : discount);
        return Reply.ok(d);
    }

    /** An invite code that stands for the steward: "SD" and its id in base 36, upper case. */
    static String spreadCode(Account a) {
        return "SD" + Long.toString(Long.parseLong(a.stewardUserId), 36).toUpperCase();
    }

    private Reply inviteCode(Call c) {
        Account a = HomeHandlers.steward(c);
        return Reply.ok(CommonHandlers.field("spreadCode", spreadCode(a)));
    }

    private Reply miniCode(Call c) {
        String page = c.str("pageUrl");
        if (page.isEmpty()) {
            return Reply.error(1, "缺少pageUrl");
        }
        return Reply.ok(CommonHandlers.field("codeUrl", qr("wxmini:" + page + "?" + c.str("pageParamsStr") + "#" + c.str("qrCodeType"))));
    }

    private Reply appCode(Call c) {
        String content = c.str("content");
        if (content.isEmpty()) {
            return Reply.error(1, "缺少二维码内容");
        }
        return Reply.ok(CommonHandlers.field("codeUrl", qr(content)));
    }

    /** The renter invite QR of the steward (stewardUserId, else the caller) as a plain string. */
    private Reply renterCode(Call c) {
        Account a = HomeHandlers.steward(c);
        return Reply.ok(qr("https://carmanager.example/h5Page/dist/index.html#/sharepage/newIreward?userId=" + a.stewardUserId));
    }

    /**
     * Adds the phone's account to the company (an account is made when the phone has none). Only
     * the company's admin may add; the code must be the last one sent to that phone.
     */
    private Reply addStaff(Call c) {
        String phone = c.str("stewardMobilePhone");
        String comId = c.str("stewardComId");
        if (!AccountHandlers.isPhone(phone)) {
            return Reply.error(1, "请输入正确的手机号码");
        }
        JsonObject company = memberCompany(c, c.account, comId);
        if (company == null) {
            return Reply.error(1001, "您已不在该组织，请重新选择");
        }
        if (!isAdmin(company, c.account)) {
            return Reply.error(1, "只有管理员才能添加");
        }
        Account staff = c.state.accountByPhone(phone);
        if (staff != null && staff.companies.contains(comId)) {
            return Reply.error(1, "该员工已在组织中");
        }
        if (!c.state.useCode(phone, c.str("validateCode"))) {
            return Reply.error(AccountHandlers.BAD_CODE, "验证码错误或已失效");
        }
        if (staff == null) {
            staff = new Account();
            staff.phone = phone;
            staff.userId = c.state.newId();
            staff.stewardUserId = c.state.newId();
            staff.nickname = "管家" + phone.substring(7);
            c.state.accounts.add(staff);
        }
        staff.companies.add(comId);
        return Reply.ok();
    }

    private Reply verifyCode(Call c) {
        if (!c.state.useCode(c.str("mobile"), c.str("code"))) {
            return Reply.error(AccountHandlers.BAD_CODE, "验证码错误或已失效");
        }
        return Reply.ok();
    }

    /** A licence number is 18 characters: 17 digits and a digit or X. */
    static boolean isLicense(String s) {
        return s.matches("\\d{17}[\\dXx]");
    }

    private Reply drivingAuth(Call c) {
        Account a = HomeHandlers.steward(c);
        String license = c.str("licenseNo").trim();
        if (!isLicense(license)) {
            return Reply.error(1, "驾驶证号格式不正确");
        }
        Account holder = c.state.accounts.stream()
                .filter(x -> x != a && license.equalsIgnoreCase(x.licenseNo)).findFirst().orElse(null);
        if (holder != null) {
            return Reply.error(1, "该驾驶证已被其他账号认证");
        }
        a.licenseNo = license.toUpperCase();
        a.drivingStatus = "1";
        return Reply.ok();
    }

    /** Both photos (drivingFileFace, drivingFileSide) must come with content; the check then waits. */
    private Reply drivingAudit(Call c) {
        Account a = HomeHandlers.steward(c);
        byte[] face = c.files.get("drivingFileFace");
        byte[] side = c.files.get("drivingFileSide");
        if (face == null || face.length == 0 || side == null || side.length == 0) {
            return Reply.error(1, "请上传驾驶证正副页照片");
        }
        a.drivingStatus = "3";
        c.state.say("driving licence photos of " + a.phone + ": " + face.length + " + " + side.length + " bytes");
        return Reply.ok();
    }

    static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString() + sb;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A QR-like PNG as a data URL: 25x25 modules drawn from the content's hash, with the three
     * corner marks, 6 px a module.
     */
    static String qr(String content) {
        int n = 25;
        int px = 6;
        String bits = hash(content);
        BufferedImage img = new BufferedImage(n * px, n * px, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean dark = inMark(x, y, n) ? markDark(x, y, n)
                        : ((Character.digit(bits.charAt((y * n + x) / 4 % bits.length()), 16) >> ((y * n + x) % 4)) & 1) == 1;
                int rgb = dark ? 0x000000 : 0xFFFFFF;
                for (int dy = 0; dy < px; dy++) {
                    for (int dx = 0; dx < px; dx++) {
                        img.setRGB(x * px + dx, y * px + dy, rgb);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static boolean inMark(int x, int y, int n) {
        return (x < 8 && y < 8) || (x >= n - 8 && y < 8) || (x < 8 && y >= n - 8);
    }

    private static boolean markDark(int x, int y, int n) {
        int mx = x >= n - 8 ? x - (n - 7) : x;
        int my = y >= n - 8 ? y - (n - 7) : y;
        if (mx < 0 || my < 0 || mx > 6 || my > 6) {
            return false;
        }
        return mx == 0 || my == 0 || mx == 6 || my == 6 || (mx >= 2 && mx <= 4 && my >= 2 && my <= 4);
    }
}
