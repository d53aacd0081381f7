/*
 * Copies a cover photo DTO into a CoverModel, including its linked filial, user, project, review,
 * notice and business account ids and its temp and cover flags. One lazily created instance is
 * shared through getInstance().
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.domain.dto.CoverDTO;
import com.sellenia.mobile.model.CoverModel;

public class CoverDataMapper {

    private static CoverDataMapper coverDataMapper;

    public static CoverDataMapper getInstance() {
        if (coverDataMapper == null) {
            coverDataMapper = new CoverDataMapper();
        }
        return coverDataMapper;
    }

    /**
     * A null DTO returns null. Otherwise each of the sixteen fields is copied one-to-one with no
     * conversion, so ids and links keep the DTO's values.
     */
    public CoverModel transform(CoverDTO cover) {
        CoverModel coverModel = null;
        if (cover != null) {
            coverModel = new CoverModel();
            coverModel.setFilial_id(cover.getFilial_id());
            coverModel.setUser_id(cover.getUser_id());
            coverModel.setImage(cover.getImage());
            coverModel.setComment(cover.getComment());
            coverModel.setComments_count(cover.getComments_count());
            coverModel.setLikes_score(cover.getLikes_score());
            coverModel.setProject_id(cover.getProject_id());
            coverModel.setSource(cover.getSource());
            coverModel.setReview_id(cover.getReview_id());
            coverModel.setNotice_id(cover.getNotice_id());
            coverModel.setUrl(cover.getUrl());
            coverModel.setBusiness_account_id(cover.getBusiness_account_id());
            coverModel.setIs_temp(cover.is_temp());
            coverModel.setIs_cover(cover.is_cover());
            coverModel.setId(cover.getId());
            coverModel.setSelf_link(cover.getSelf_link());
        }
        return coverModel;
    }
}
