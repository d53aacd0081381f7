/*
 * Turns ReviewDTO objects into ReviewModel objects, one at a time or as a list. The single-item
 * transform copies plain fields and passes nested parts to other mappers obtained through their
 * getInstance methods: the filial, the user, the official answer comment and the photos. The
 * additional-data flags are written into an object supplied by the ReviewModel itself. An instance
 * comes either from Dagger injection (per-activity scope) or from the static getInstance, which
 * keeps its own shared instance apart from any injected one.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.model.ReviewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class ReviewDataMapper {

    /**
     * Created on the first getInstance call; it is never the same object as one Dagger injects.
     */
    private static ReviewDataMapper reviewDataMapper;

    public static ReviewDataMapper getInstance(){
        if(reviewDataMapper == null) {reviewDataMapper = new ReviewDataMapper();}
        return reviewDataMapper;
    }

    @Inject
    ReviewDataMapper() {}

    /**
     * Null in, null out. Filial, user and additional data are set only when present, so the model
     * keeps its own defaults for them otherwise. The official answer and both photo fields are
     * passed to their mappers even when null, so handling a missing value is left to those
     * mappers.
     */
    public ReviewModel transform(ReviewDTO reviewDTO){
        if (reviewDTO == null){
            return null;
        }
        ReviewModel reviewModel = new ReviewModel();
        reviewModel.setId(reviewDTO.getId());
        reviewModel.setFilial_id(reviewDTO.getFilial_id());
        reviewModel.setUser_id(reviewDTO.getUser_id());
        reviewModel.setText(reviewDTO.getText());
        reviewModel.setRating(reviewDTO.getRating());
        reviewModel.setIs_recommended(reviewDTO.is_recommended());
        reviewModel.setDate_created(reviewDTO.getDate_created());
        reviewModel.setDate_edited(reviewDTO.getDate_edited());
        reviewModel.setComments_count(reviewDTO.getComments_count());
        reviewModel.setLikes_score(reviewDTO.getLikes_score());
        reviewModel.setProject_id(reviewDTO.getProject_id());
        reviewModel.setShare_count(reviewDTO.getShare_count());
        reviewModel.setIs_hidden(reviewDTO.is_hidden());
        reviewModel.setHide_reason(reviewDTO.getHide_reason());
        if (reviewDTO.getFilial() != null){
            reviewModel.setFilial(FilialDataMapper.getInstance().transform(reviewDTO.getFilial()));
        }
        if (reviewDTO.getUser() != null) {
            reviewModel.setUser(UserDataMapper.getInstance().transform(reviewDTO.getUser()));
        }
        reviewModel.setOfficial_answer(CommentDataMapper.getInstance().transform(reviewDTO.getOfficial_answer()));
        reviewModel.setOfficial_answer_id(reviewDTO.getOfficial_answer_id());
        if (reviewDTO.getAdditional_data() != null) {
            // The helper fills the object returned by getInstanceAdditionalData and hands that
            // same object back, which is then set on the model.
            reviewModel.setAdditionalDataModel(getAdditionalDataModel(reviewDTO.getAdditional_data(), reviewModel.getInstanceAdditionalData()));
        }
        reviewModel.setPhoto(PhotoDataMapper.getInstance().transform(reviewDTO.getPhoto()));
        reviewModel.setPhotos(PhotoDataMapper.getInstance().transformCollection(reviewDTO.getPhotos()));
        reviewModel.setUrl(reviewDTO.getUrl());
        reviewModel.setSource(reviewDTO.getSource());
        reviewModel.setCount_by_author_about_filial(reviewDTO.getCount_by_author_about_filial());
        reviewModel.setIs_draft(reviewDTO.is_draft());
        reviewModel.setIs_expert(reviewDTO.is_expert());
        reviewModel.setDraft_reason(reviewDTO.getDraft_reason());
        reviewModel.setSelf_link(reviewDTO.getSelf_link());
        return reviewModel;
    }


    /**
     * Null or empty input gives an immutable Collections.emptyList(); UserDataMapper wraps the
     * result in a new ArrayList before storing it, so the user model gets a mutable list either
     * way.
     */
    public List<ReviewModel> transform(Collection<ReviewDTO> ReviewDTOCollection){
        List<ReviewModel> reviewModelCollection;

        if (ReviewDTOCollection != null && !ReviewDTOCollection.isEmpty()){
            reviewModelCollection = new ArrayList<>();
            for (ReviewDTO reviewDTO : ReviewDTOCollection){
                reviewModelCollection.add(transform(reviewDTO));
            }
        } else {
            reviewModelCollection = Collections.emptyList();
        }
        return reviewModelCollection;
    }


    /**
     * Copies the four flags onto the object passed in and returns that same object rather than
     * creating a new one.
     */
    private ReviewModel.AdditionalDataModel getAdditionalDataModel(ReviewDTO.AdditionalDataDTO additionalDataDTO, ReviewModel.AdditionalDataModel additionalDataModel) {
        additionalDataModel.setIs_subscribed_to_comments(additionalDataDTO.is_subscribed_to_comments());
        additionalDataModel.setIs_shared(additionalDataDTO.is_shared());
        additionalDataModel.setIs_my(additionalDataDTO.is_my());
        additionalDataModel.setIs_liked(additionalDataDTO.is_liked());
        return additionalDataModel;
    }
}
