/*
 * Fetches a system file by model type and name: the request sends the two strings through
 * paramBuilder, and the response carries a SystemFiles payload.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.data.bean.SystemFiles;

import java.util.Map;

public class SystemFileDto {

    public static class GetSystemFilesRequest extends BaseRequest {

        /**
         * Both arguments are stored as given and sent under keys of the same names.
         */
        public GetSystemFilesRequest(String fileModelType, String fileName) {
            this.fileModelType = fileModelType;
            this.fileName = fileName;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("fileModelType", fileModelType).add("fileName", fileName).get();
        }

        private String fileModelType, fileName;
    }

    /**
     * The payload is one SystemFiles object.
     */
    public static class GetSystemFilesResponse extends BaseResponse<SystemFiles> {

        public GetSystemFilesResponse(String content, int count, int status, SystemFiles data) {
            super(content, count, status, data);
        }
    }
}
