/*
 * Defines the request and response shapes for signing in. AuthRequest holds the four values given
 * to its constructor and turns them into a key/value map through the paramBuilder inherited from
 * BaseRequest. AuthResponse carries a UserInfo payload back, and AuthSendCodeResponse carries an
 * empty NullResponse payload.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.UserInfo;

import java.util.Map;

public class AuthDto {

    /**
     * Fields are fixed at construction, and getQueryMap sends each one under a literal key spelled
     * like the field, so renaming a field does not change what goes on the wire.
     */
    public static class AuthRequest extends BaseRequest {

        private String mobileAccount;
        private String loginType;
        private String validateCode;
        private String deviceInfo;

        public AuthRequest(String mobileAccount, String loginType, String validateCode, String deviceInfo) {
            this.mobileAccount = mobileAccount;
            this.loginType = loginType;
            this.validateCode = validateCode;
            this.deviceInfo = deviceInfo;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("mobileAccount", mobileAccount)
                    .add("loginType", loginType)
                    .add("validateCode", validateCode)
                    .add("deviceInfo", deviceInfo)
                    .get();
        }
    }

    public static class AuthResponse extends BaseResponse<UserInfo> {
        public AuthResponse(String message, int result, int type, UserInfo object) {
            super(message, result, type, object);
        }
    }


    /**
     * Only message, result and type matter here, because the payload type is NullResponse.
     */
    public static class AuthSendCodeResponse extends BaseResponse<NullResponse> {
        public AuthSendCodeResponse(String message, int result, int type, NullResponse object) {
            super(message, result, type, object);
        }
    }
}
