// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonObject;

/**
 * AuthApi: log in by password (loginType 1) or SMS code (loginType 2), register, send a code, set the
 * password. Errcodes: 1 bad input, 113001 no such account, 113002 phone already registered,
 * 113003 wrong or missing password, 113004 wrong or old code.
 */
final class AccountHandlers implements Handlers {
    static final int NO_ACCOUNT = 113001;
    static final int TAKEN = 113002;
    static final int BAD_PASSWORD = 113003;
    static final int BAD_CODE = 113004;

    @Override
    public void register(Routes r) {
        r.addOpen("api/steward/user/loginStewardUser.do", this::login);
        r.addOpen("api/steward/user/registerSteward.do", this::register);
        r.addOpen("api/steward/user/getValidateCode.do", this::sendCode);
        r.add("api/steward/usercenter/modifyStewardInfo.do", this::setPassword);
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    static boolean isPassword(String s) {
        return s.length() >= 6 && s.length() <= 15;
    }

    private Reply login(Call c) {
        String phone = c.str("mobileAccount");
        if (!isPhone(phone)) {
            return Reply.error(1, "请输入正确的手机号码");
        }
        Account a = c.state.accountByPhone(phone);
        if (a == null) {
            return Reply.error(NO_ACCOUNT, "该手机号未注册，请先注册");
        }
        if ("2".equals(c.str("loginType"))) {
            if (!c.state.useCode(phone, c.str("validateCode"))) {
                return Reply.error(BAD_CODE, "验证码错误或已失效");
            }
        } else if (!a.hasPassword()) {
            return Reply.error(BAD_PASSWORD, "该账号未设置密码，请使用验证码登录");
        } else if (!a.password.equals(c.str("password"))) {
            return Reply.error(BAD_PASSWORD, "账号或密码错误");
        }
        a.token = c.state.randomHex(16);
        a.deviceInfo = c.str("deviceInfo");
        return Reply.ok(userInfo(c.state, a));
    }

    /** The UserInfo both apps read after login. */
    static JsonObject userInfo(State s, Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("stewardUserId", a.stewardUserId);
        u.addProperty("userId", a.userId);
        u.addProperty("stewardUserToken", a.token);
        u.addProperty("stewardMobilePhone", a.phone);
        u.addProperty("stewardUserNickName", a.nickname);
        u.addProperty("stewardUserName", a.nickname);
        u.addProperty("noPassword", !a.hasPassword());
        var list = s.companiesOf(a);
        String current = a.stewardComId;
        if (current.isEmpty() && list.size() > 0) {
            current = State.str(list.get(0).getAsJsonObject(), "stewardComId");
        }
        u.addProperty("stewardComId", current);
        u.add("stewardComList", list);
        return u;
    }

    private Reply register(Call c) {
        String phone = c.str("mobileAccount");
        String password = c.str("password");
        if (!isPhone(phone)) {
            return Reply.error(1, "请输入正确的手机号码");
        }
        if (c.state.accountByPhone(phone) != null) {
            return Reply.error(TAKEN, "该手机号已注册，请直接登录");
        }
        if (!isPassword(password)) {
            return Reply.error(1, "密码长度为6-15位");
        }
        if (!c.state.useCode(phone, c.str("validateCode"))) {
            return Reply.error(BAD_CODE, "验证码错误或已失效");
        }
        Account a = new Account();
        a.phone = phone;
        a.password = password;
        a.userId = c.state.newId();
        a.stewardUserId = c.state.newId();
        a.nickname = "管家" + phone.substring(7);
        c.state.accounts.add(a);
        return Reply.ok();
    }

    /** type 1 = for login (account must exist), 2 = for registration (phone must be free). */
    private Reply sendCode(Call c) {
        String phone = c.str("mobileAccount");
        if (!isPhone(phone)) {
            return Reply.error(1, "请输入正确的手机号码");
        }
        Account a = c.state.accountByPhone(phone);
        String type = c.str("type");
        if (type.equals("1") && a == null) {
            return Reply.error(NO_ACCOUNT, "该手机号未注册，请先注册");
        }
        if (type.equals("2") && a != null) {
            return Reply.error(TAKEN, "该手机号已注册，请直接登录");
        }
        c.state.sendCode(phone);
        return Reply.ok();
    }

    private Reply setPassword(Call c) {
        Account a = c.state.accountByStewardUserId(c.str("stewardUserId"));
        if (a == null) {
            return Reply.error(NO_ACCOUNT, "账号不存在");
        }
        if (a != c.account) {
            return Reply.error(1, "只能修改本人的密码");
        }
        String password = c.str("stewardUserPassword");
        if (!isPassword(password)) {
            return Reply.error(1, "密码长度为6-15位");
        }
        a.password = password;
        return Reply.ok();
    }
}
