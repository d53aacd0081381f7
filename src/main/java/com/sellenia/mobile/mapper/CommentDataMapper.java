/*
 * Converts comment DTOs into CommentModel objects for the UI, including the parent comment, the
 * author, the business account and the object being commented on. transform recurses through the
 * parent chain. It hands the author to UserDataMapper and the commented object to the review,
 * notice or photo mapper, chosen by a type string. transformCollection applies transform to each
 * element and always returns a new ArrayList.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.BusinessAccountDTO;
import com.sellenia.mobile.domain.dto.CommentDTO;
import com.sellenia.mobile.domain.dto.NoticeDTO;
import com.sellenia.mobile.domain.dto.PhotoDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.BusinessAccountModel;
import com.sellenia.mobile.model.CommentModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class CommentDataMapper {
    private static CommentDataMapper commentDataMapper;

    public static CommentDataMapper getInstance() {
        if (commentDataMapper == null) {
            commentDataMapper = new CommentDataMapper();
        }
        return commentDataMapper;
    }

    /**
     * Returns null for a null DTO. When the additional_data block is absent, the is_my and
     * is_liked flags are left unset on the model.
     */
    public CommentModel transform(CommentDTO commentDTO) {
        CommentModel commentModel = null;
        if (commentDTO != null) {
            commentModel = new CommentModel();
            commentModel.setId(commentDTO.getId());
            commentModel.setText(commentDTO.getText());
            commentModel.setDate_created(commentDTO.getDate_created());
            commentModel.setParent_id(commentDTO.getParent_id());
            commentModel.setLikes_score(commentDTO.getLikes_score());
            commentModel.setIs_hidden(commentDTO.is_hidden());
            commentModel.setIs_draft(commentDTO.is_draft());
            commentModel.setReplies_count(commentDTO.getReplies_count());
            commentModel.setIs_official_answer(commentDTO.is_official_answer());
            commentModel.setUser_id(commentDTO.getUser_id());
            commentModel.setBusiness_account_id(commentDTO.getBusiness_account_id());
            if (commentDTO.getAdditional_data() != null) {
                commentModel.setIs_my(commentDTO.getAdditional_data().is_my());
                commentModel.setIs_liked(commentDTO.getAdditional_data().is_liked());
            }
            // Recursive call that converts each ancestor in the parent chain in turn, stopping
            // when a parent is null.
            commentModel.setParent(transform(commentDTO.getParent()));
            commentModel.setUser(UserDataMapper.getInstance().transform(commentDTO.getUser()));
            // Copies the business account only when it is present; otherwise the model's field is
            // left unset.
            if (commentDTO.getBusiness_account() != null) {
                commentModel.setBusiness_account(getBusinessAccount(commentDTO.getBusiness_account()));
            }
            commentModel.setLevel(commentDTO.getLevel());
            commentModel.setCommented_object_type(commentDTO.getCommented_object_type());
            commentModel.setCommented_object_id(commentDTO.getCommented_object_id());
            // The type is checked for null first because a switch on a null String throws
            // NullPointerException.
            commentModel.setCommented_object(commentDTO.getCommented_object_type() == null ? null
                    : getCommentedObject(commentDTO.getCommented_object(), commentDTO.getCommented_object_type()));
            commentModel.setIs_best(commentDTO.is_best());
            commentModel.setSelf_link(commentDTO.getSelf_link());
        }
        return commentModel;
    }

    /**
     * Picks the mapper by type string and casts the DTO to match, so the object must be the
     * matching DTO subclass or a ClassCastException follows. "article", "blog", "topic" and any
     * unknown type return null.
     */
    private BaseModel getCommentedObject(BaseDTO commented_object, String commented_object_type) {
        BaseModel model = null;
        switch (commented_object_type) {
            case "review":
                model = ReviewDataMapper.getInstance().transform(((ReviewDTO) commented_object));
                break;
            case "article":
                break;
            case "notice":
                model = NoticeDataMapper.getInstance().transform((NoticeDTO) commented_object);
                break;
            case "blog":
                break;
            case "topic":
                break;
            case "photo":
                model = PhotoDataMapper.getInstance().transform(((PhotoDTO) commented_object));
                break;
        }
        return model;
    }

    /**
     * Builds the business account model inline with the same six fields that
     * BusinessAccountDataMapper.transformToModel copies. The caller has already made sure the
     * argument is non-null.
     */
    private BusinessAccountModel getBusinessAccount(BusinessAccountDTO business_account) {
        BusinessAccountModel businessAccountModel = new BusinessAccountModel();
        businessAccountModel.setId(business_account.getId());
        businessAccountModel.setName(business_account.getName());
        businessAccountModel.setFirm_id(business_account.getFirm_id());
        businessAccountModel.setImage(business_account.getImage());
        businessAccountModel.setFilials_count(business_account.getFilials_count());
        businessAccountModel.setIs_premium(business_account.is_premium());
        return businessAccountModel;
    }

    /**
     * The result is always copied into a new list, so null or empty input gives an empty, mutable
     * ArrayList, and a null element maps to a null entry. For example, three DTOs yield three
     * models in the collection's iteration order.
     */
    public ArrayList<CommentModel> transformCollection(Collection<CommentDTO> commentDTOCollection) {
        Collection<CommentModel> commentModelCollection;
        if (commentDTOCollection != null && !commentDTOCollection.isEmpty()) {
            commentModelCollection = new ArrayList<>();
            for (CommentDTO commentDTO : commentDTOCollection) {
                commentModelCollection.add(transform(commentDTO));
            }
        } else {
            commentModelCollection = Collections.emptyList();
        }
        return new ArrayList<>(commentModelCollection);
    }
}
