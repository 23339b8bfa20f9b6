package com.zenmeno.carmanager.network;

import com.google.gson.Gson;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.network.dto.AuthDto;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The rules the way in rests on: the password format, and how an answer's envelope becomes data or
 * an ApiException (errcode 14 reads "重新登录").
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void passwordsAreSixToFifteenDigitsLettersOrUnderscores() {
        assertTrue(StringUtil.isPwFormat("abc_12"));
        assertTrue(StringUtil.isPwFormat("A23456789012345"));
        assertFalse(StringUtil.isPwFormat("abc12"));
        assertFalse(StringUtil.isPwFormat("A234567890123456"));
        assertFalse(StringUtil.isPwFormat("abc 123"));
        assertFalse(StringUtil.isPwFormat("密码123456"));
        assertFalse(StringUtil.isPwFormat(null));
    }

    private static List<Object> through(String json) {
        List<Object> out = new ArrayList<>();
        BaseResponse<?> response = new Gson().fromJson(json, AuthDto.AuthSendCodeResponse.class);
        Observable.just((BaseResponse<Object>) response)
                .compose(new ApiTransformer<Object>())
                .subscribe(out::add, out::add);
        shadowMainLooper().idle();
        for (int i = 0; i < 100 && out.isEmpty(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowMainLooper().idle();
        }
        return out;
    }

    @Test
    public void errcodeZeroPassesTheDataAndAnyOtherBecomesAnApiException() {
        List<Object> ok = through("{\"errcode\":0,\"msg\":\"成功\",\"message\":\"成功\",\"data\":null,\"count\":0}");
        assertEquals(1, ok.size());
        assertNull(ok.get(0));

        List<Object> refused = through("{\"errcode\":113003,\"msg\":\"账号或密码错误\",\"message\":\"账号或密码错误\",\"data\":null,\"count\":0}");
        ApiException e = (ApiException) refused.get(0);
        assertEquals(113003, e.getCode());
        assertEquals("账号或密码错误", e.getMessage());

        ApiException elsewhere = (ApiException) through("{\"errcode\":14,\"msg\":\"登录已失效，请重新登录\",\"data\":null}").get(0);
        assertEquals(14, elsewhere.getCode());
        assertEquals("重新登录", elsewhere.getMessage());
    }
}
