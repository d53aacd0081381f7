/*
 * Maps Review entities and parsed review-list responses into ReviewDTO and ResponseDTO objects.
 * The single-review method copies scalar fields and hands nested filial, user, official answer and
 * photo data to their own mappers. The response and collection methods run each element through
 * it. Besides injected instances, a lazily created static instance is available through
 * getInstance.
 */
package com.sellenia.mobile.data.entity.mapper.review;

import android.util.Log;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.oldflamp.pojo.AdditionalData;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.Review;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Класс для маппинга данных из отзыва в dto объект для отзыва
 */
@Singleton
public class ReviewEntityDataMapper {

    /**
     * Holds the object returned by getInstance; injection creates other, separate instances.
     */
    private static ReviewEntityDataMapper reviewEntityDataMapper;

    @Inject
    public ReviewEntityDataMapper() {

    }

    /**
     * Builds the mapper on the first call and returns the same object afterwards.
     */
    public static ReviewEntityDataMapper getInstance() {
        if (reviewEntityDataMapper == null) {
            reviewEntityDataMapper = new ReviewEntityDataMapper();
        }
        return reviewEntityDataMapper;
    }

    /**
     * Трансформация {@link Review} в {@link ReviewDTO}
     *
     * @param entity
     * @return
     */
    public ReviewDTO transform(Review entity) {
        // Both the incoming entity and the resulting DTO are logged, including when a null entity
        // produces a null result.
        Log.d (ReviewEntityDataMapper.class.getSimpleName(), "transform review to reviewDTO: " + entity);
        ReviewDTO reviewDTO = null;
        if (entity != null) {
            reviewDTO = new ReviewDTO();

            reviewDTO.setId(entity.id);
            reviewDTO.setFilial_id(entity.filial_id);
            reviewDTO.setUser_id(entity.user_id);
            reviewDTO.setText(entity.text);
            reviewDTO.setRating(entity.rating);
            reviewDTO.setIs_recommended(entity.is_recommended);
            reviewDTO.setDate_created(entity.date_created);
            reviewDTO.setDate_edited(entity.date_edited);
            reviewDTO.setComments_count(entity.comments_count);
            reviewDTO.setLikes_score(entity.likes_score);
            reviewDTO.setShare_count(entity.share_count);
            reviewDTO.setIs_hidden(entity.is_hidden);
            reviewDTO.setHide_reason(entity.hide_reason);
            reviewDTO.setProject_id(entity.project_id);
            if (entity.filial != null) {
                // A new filial mapper is created on each call instead of using a shared instance.
                // Filial and user are mapped only when present; otherwise those DTO fields stay
                // unset.
                FilialEntityDataMapper filialEntityDataMapper = new FilialEntityDataMapper();
                reviewDTO.setFilial(filialEntityDataMapper.transform(entity.filial));
            }
            if (entity.user != null) {
                reviewDTO.setUser(UserEntityDataMapper.getInstance().transform(entity.user));
            }
            // The official answer goes to the comment mapper without a null check, so that
            // mapper's handling of a missing answer decides this field.
            reviewDTO.setOfficial_answer(CommentEntityDataMapper.getInstance().transform(entity.official_answer));
            reviewDTO.setOfficial_answer_id(entity.official_answer_id);
            if (entity.additional_data != null) {
                // The flags are written into the object returned by the DTO's
                // getInstanceAdditionalData, and that same object is set back.
                reviewDTO.setAdditional_data(getAdditionalDataDTO(entity.additional_data, reviewDTO.getInstanceAdditionalData()));
            }
            if (entity.photo != null) {
                reviewDTO.setPhoto(PhotoEntityDataMapper.getInstance().transform(entity.photo));
            }
            if (entity.photos != null) {
                // The collection result is stored through a raw ArrayList cast, so the photo
                // mapper must return an ArrayList here.
                reviewDTO.setPhotos((ArrayList) PhotoEntityDataMapper.getInstance().transformCollection(entity.photos));
            }
            reviewDTO.setUrl(entity.url);
            reviewDTO.setSource(entity.source);
            reviewDTO.setCount_by_author_about_filial(entity.count_by_author_about_filial);
            reviewDTO.setIs_draft(entity.is_draft);
            reviewDTO.setIs_expert(entity.is_expert);
            reviewDTO.setDraft_reason(entity.draft_reason);
            reviewDTO.setSelf_link(entity.self_link);

        }

        Log.d (ReviewEntityDataMapper.class.getSimpleName(), "reviewDTO: " + reviewDTO);

        return reviewDTO;
    }

    public ResponseDTO transform(ResponseObject responseObject) {
        ResponseDTO dto = new ResponseDTO();
        List<ReviewDTO> dtoList = new ArrayList<ReviewDTO>();
        // responseObject must be non-null. Only element zero is type-checked, so a null, empty or
        // non-Review-first list gives an empty DTO list, and a later non-Review element throws
        // ClassCastException.
        if (responseObject.getList() != null && responseObject.getList().size() > 0 && responseObject.getList().get(0) instanceof Review) {
            for (int i = 0; i < responseObject.getList().size(); i++) {
                dtoList.add(transform((Review) responseObject.getList().get(i)));
            }
        }
        dto.setNextLink(responseObject.getLink());
        dto.setCommonDTO(CommonEntityDataMapper.getInstance().transform(responseObject.getCommonInfo()));
        dto.setList(dtoList);
        return dto;
    }

    /**
     * Copies the four flags onto the given dto and returns that same object, so additionalData and
     * dto must both be non-null.
     */
    private ReviewDTO.AdditionalDataDTO getAdditionalDataDTO(AdditionalData additionalData, ReviewDTO.AdditionalDataDTO dto) {
        dto.setIs_liked(additionalData.is_liked);
        dto.setIs_my(additionalData.is_my);
        dto.setIs_shared(additionalData.is_shared);
        dto.setIs_subscribed_to_comments(additionalData.is_subscribed_to_comments);
        return dto;
    }

    /**
     * The list must be non-null. Order is kept and null entries map to null DTOs, so [review,
     * null] gives [dto, null].
     */
    public ArrayList<ReviewDTO> transformCollection (ArrayList<Review> list) {
        ArrayList<ReviewDTO> listDTO = new ArrayList<ReviewDTO>();
        for (int i = 0; i < list.size (); i++) {
            listDTO.add (transform (list.get (i)));
        }
        return listDTO;
    }
}
