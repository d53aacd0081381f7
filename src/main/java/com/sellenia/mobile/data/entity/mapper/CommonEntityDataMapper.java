package com.sellenia.mobile.data.entity.mapper;

import com.sellenia.mobile.domain.dto.CommonDTO;
import com.sellenia.mobile.oldflamp.pojo.Common;

public class CommonEntityDataMapper {


    private static CommonEntityDataMapper commonEntityDataMapper;
    /**
     * The first call lazily creates one shared mapper. The constructor is public, so other
     * instances can still exist.
     */
    public static CommonEntityDataMapper getInstance() {
        if (commonEntityDataMapper == null) {
            commonEntityDataMapper = new CommonEntityDataMapper();
        }
        return commonEntityDataMapper;
    }


    public CommonEntityDataMapper() {
    }


    /**
     * Transform a {@link Common} into a {@link CommonDTO}.
     *
     * @param common Object to be transformed.
     * @return {@link CommonDTO} if valid {@link Common} otherwise null.
     */
    public CommonDTO transform(Common common) {
        // Null input gives a null result rather than an empty DTO, so callers must check for null.
        CommonDTO commonDTO = null;
        if (common != null) {
            commonDTO = new CommonDTO();
            commonDTO.setCode(common.code);
            commonDTO.setStatus(common.status);
            commonDTO.setError_code(common.error_code);
            commonDTO.setMessage(common.message);
            commonDTO.setLinkReview(common.linkReview);
            commonDTO.setRequestUrl(common.requestUrl);
        }
        return commonDTO;
    }
}
