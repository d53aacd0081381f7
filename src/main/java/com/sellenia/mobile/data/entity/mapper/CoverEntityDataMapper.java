/*
 * Copies a Cover's fields into a new CoverDTO one by one and returns null when given null. Callers
 * reach one lazily created instance through getInstance, and the private constructor keeps other
 * classes from making more.
 */
package com.sellenia.mobile.data.entity.mapper;

import com.sellenia.mobile.domain.dto.CoverDTO;
import com.sellenia.mobile.oldflamp.pojo.Cover;

public class CoverEntityDataMapper {


    /**
     * Stays null until the first getInstance call creates it, and later calls return that same
     * object.
     */
    private static CoverEntityDataMapper coverEntityDataMapper;

    public static CoverEntityDataMapper getInstance() {
        if (coverEntityDataMapper == null) {
            coverEntityDataMapper = new CoverEntityDataMapper();
        }
        return coverEntityDataMapper;
    }


    /**
     * Private, so getInstance is the only way other classes can get a mapper.
     */
    private CoverEntityDataMapper() {
    }


    /**
     * Transform a {@link Cover} into a {@link CoverDTO}.
     *
     * @param coverEntity Object to be transformed.
     * @return {@link CoverDTO} if valid {@link Cover} otherwise null.
     */
    public CoverDTO transform(Cover coverEntity) {
        // Starting from null means a null Cover skips every copy and the method returns null.
        CoverDTO coverDTO = null;
        if (coverEntity != null) {
            coverDTO = new CoverDTO();
            coverDTO.setFilial_id(coverEntity.filial_id);
            coverDTO.setUser_id(coverEntity.user_id);
            coverDTO.setImage(coverEntity.image);
            coverDTO.setComment(coverEntity.comment);
            coverDTO.setComments_count(coverEntity.comments_count);
            coverDTO.setLikes_score(coverEntity.likes_score);
            coverDTO.setProject_id(coverEntity.project_id);
            coverDTO.setSource(coverEntity.source);

            // Fields are copied by plain assignment through setters with no checks, so null or
            // zero values in the Cover carry over unchanged.
            coverDTO.setReview_id(coverEntity.review_id);
            coverDTO.setNotice_id(coverEntity.notice_id);
            coverDTO.setUrl(coverEntity.url);
            coverDTO.setBusiness_account_id(coverEntity.business_account_id);
            coverDTO.setIs_temp(coverEntity.is_temp);
            coverDTO.setIs_cover(coverEntity.is_cover);
            coverDTO.setId(coverEntity.id);
            coverDTO.setSelf_link(coverEntity.self_link);



        }
        return coverDTO;
    }
}
