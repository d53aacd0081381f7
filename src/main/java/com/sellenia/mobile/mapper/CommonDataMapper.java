/*
 * Copies a response status DTO (code, status, error code, message, review link and request URL)
 * into a CommonModel through one lazily created shared instance.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.domain.dto.CommonDTO;
import com.sellenia.mobile.model.CommonModel;

public class CommonDataMapper {

    private static CommonDataMapper commonDataMapper;

    public static CommonDataMapper getInstance() {
        if (commonDataMapper == null) {
            commonDataMapper = new CommonDataMapper();
        }
        return commonDataMapper;
    }

    /**
     * Returns null rather than an empty model when the DTO is null, so callers must check before
     * reading any field.
     */
    public CommonModel transform(CommonDTO common) {
        CommonModel commonModel = null;
        if (common != null) {
            commonModel = new CommonModel();
            commonModel.setCode(common.getCode());
            commonModel.setStatus(common.getStatus());
            commonModel.setError_code(common.getError_code());
            commonModel.setMessage(common.getMessage());
            commonModel.setLinkReview(common.getLinkReview());
            commonModel.setRequestUrl(common.getRequestUrl());
        }

        return commonModel;
    }
}
