// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

/**
 * The Kotlin app's own calls: log-off (check, code, log off = the account is removed), OSS upload
 * credentials, and sensitive-data/api/query-plain-text, which hands out phones encrypted with
 * {@link SensitiveCipher}. The Java app's log-off screen uses the same three log-off paths.
 */
final class KotlinAppHandlers implements Handlers {
    @Override
    public void register(Routes r) {
        r.add("api/app/appuser/userLogoutValid.do", this::logOffCheck);
        r.add("api/app/appuser/sendCode.do", this::sendCode);
        r.add("api/app/appuser/logoutForUser.do", this::logOff);
        r.add("api/steward/osssign/generateStsToken.do", this::stsToken);
        r.addOpen("sensitive-data/api/query-plain-text", this::queryPlainText);
    }

    /** The account of mobileAccount (plain or cipher; absent = the caller's), if it is the caller's. */
    private static Reply own(Call c) {
        String given = c.str("mobileAccount");
        Account a = given.isEmpty() ? c.account : c.state.accountByPhone(SensitiveCipher.phone(given));
        if (a == null) {
            return Reply.error(AccountHandlers.NO_ACCOUNT, "账号不存在");
        }
        return a == c.account ? null : Reply.error(1, "只能注销本人账号");
    }

    private Reply logOffCheck(Call c) {
        Reply refused = own(c);
        return refused != null ? refused : Reply.ok();
    }

    private Reply sendCode(Call c) {
        Reply refused = own(c);
        if (refused != null) {
            return refused;
        }
        c.state.sendCode(c.account.phone);
        return Reply.ok();
    }

    private Reply logOff(Call c) {
        Reply refused = own(c);
        if (refused != null) {
            return refused;
        }
        if (!c.state.useCode(c.account.phone, c.str("validateCode"))) {
            return Reply.error(AccountHandlers.BAD_CODE, "验证码错误或已失效");
        }
        c.state.accounts.remove(c.account);
        return Reply.ok();
    }

    /** Fresh random credentials valid for an hour. */
    private Reply stsToken(Call c) {
        JsonObject d = new JsonObject();
        d.addProperty("accessKeyId", "STS." + c.state.randomHex(12));
        d.addProperty("accessKeySecret", c.state.randomHex(20));
        d.addProperty("securityToken", c.state.randomHex(48));
        d.addProperty("expiration", Instant.now().plusSeconds(3600).toString());
        return Reply.ok(d);
    }

    /**
     * data.requests = [{businessType:"stewardAppUser", ids:[userId…]}] → for each known id a record
     * {suId, mobilePhone: cipher}. Not enveloped: {retcode, errcode, message, data}.
     */
    private Reply queryPlainText(Call c) {
        JsonObject body = new JsonObject();
        JsonArray out = new JsonArray();
        if (c.account == null) {
            body.addProperty("retcode", 14);
            body.addProperty("errcode", 14);
            body.addProperty("message", "登录已失效，请重新登录");
        } else {
            body.addProperty("retcode", 0);
            body.addProperty("errcode", 0);
            body.add("message", null);
            JsonElement requests = c.data.get("requests");
            for (JsonElement e : requests != null && requests.isJsonArray() ? requests.getAsJsonArray() : new JsonArray()) {
                JsonObject q = e.getAsJsonObject();
                JsonArray records = new JsonArray();
                JsonElement ids = q.get("ids");
                for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                    Account a = "stewardAppUser".equals(State.str(q, "businessType")) ? c.state.accountByUserId(id.getAsString()) : null;
                    if (a != null) {
                        JsonObject rec = new JsonObject();
                        rec.add("suId", id);
                        rec.addProperty("mobilePhone", SensitiveCipher.encrypt(a.phone));
                        records.add(rec);
                    }
                }
                JsonObject group = new JsonObject();
                group.addProperty("businessType", State.str(q, "businessType"));
                group.add("records", records);
                out.add(group);
            }
        }
        body.add("data", out);
        return Reply.raw(body);
    }
}
