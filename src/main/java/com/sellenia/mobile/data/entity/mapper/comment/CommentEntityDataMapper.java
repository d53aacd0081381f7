/*
 * Converts Comment objects from the parsed API model into CommentDTO objects, along with their
 * nested data. That data covers the parent comment, handled recursively, the author through
 * UserEntityDataMapper and an optional business account. It also covers optional per-user flags
 * and the commented object, which is routed by its type string to the review, notice or photo
 * mappers. transformCollection and the ResponseObject overload apply the same per-comment
 * conversion to lists. The overload also copies the next-page link and common response info into a
 * ResponseDTO. Instances come either from injection or from a lazily created static instance.
 */
package com.sellenia.mobile.data.entity.mapper.comment;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.notice.NoticeEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.BusinessAccountDTO;
import com.sellenia.mobile.domain.dto.CommentDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.model.api.ApiModel;
import com.sellenia.mobile.oldflamp.pojo.BusinessAccount;
import com.sellenia.mobile.oldflamp.pojo.Comment;
import com.sellenia.mobile.oldflamp.pojo.Notice;
import com.sellenia.mobile.oldflamp.pojo.Photo;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.Review;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CommentEntityDataMapper {

    /**
     * Created on the first getInstance call and reused after that. It is separate from any
     * instance built by injection.
     */
    private static CommentEntityDataMapper commentEntityDataMapper;

    public static CommentEntityDataMapper getInstance() {
        if (commentEntityDataMapper == null) {
            commentEntityDataMapper = new CommentEntityDataMapper();
        }
        return commentEntityDataMapper;
    }


    /**
     * Public and injectable, so instances can exist alongside the static one.
     */
    @Inject
    public CommentEntityDataMapper() {
    }


    /**
     * Transform a {@link Comment} into a {@link CommentDTO}.
     *
     * @param commentEntity Object to be transformed.
     * @return {@link CommentDTO} if valid {@link Comment} otherwise null.
     */
    public CommentDTO transform(Comment commentEntity) {
        // A null Comment returns null, which also ends the recursive parent conversion below.
        CommentDTO commentDTO = null;
        if (commentEntity != null) {
            commentDTO = new CommentDTO();
            commentDTO.setId(commentEntity.id);
            commentDTO.setText(commentEntity.text);
            commentDTO.setDate_created(commentEntity.date_created);
            commentDTO.setParent_id(commentEntity.parent_id);
            commentDTO.setLikes_score(commentEntity.likes_score);
            commentDTO.setIs_hidden(commentEntity.is_hidden);
            commentDTO.setIs_draft(commentEntity.is_draft);
            commentDTO.setReplies_count(commentEntity.replies_count);
            commentDTO.setIs_official_answer(commentEntity.is_official_answer);
            commentDTO.setUser_id(commentEntity.user_id);
            commentDTO.setBusiness_account_id(commentEntity.business_account_id);


            // Flags are copied only when present; otherwise the DTO's additional data is left
            // unset.
            if (commentEntity.additional_data != null) {
                // The DTO supplies its own inner-class instance, which getAdditonalData fills and
                // hands back.
                commentDTO.setAdditional_data(getAdditonalData(commentEntity, commentDTO.getCommentAdditionalDataInstance()));
            }

            // Recursive: a reply's parent, then that parent's parent, and so on are each converted
            // fully until a null parent returns null.
            commentDTO.setParent(transform(commentEntity.parent));
            commentDTO.setUser(UserEntityDataMapper.getInstance().transform(commentEntity.user));

            // Checked here because getBusinessAccount reads fields without a null check of its
            // own.
            if (commentEntity.business_account != null) {
                commentDTO.setBusiness_account(getBusinessAccount(commentEntity.business_account));
            }

            commentDTO.setLevel(commentEntity.level);
            commentDTO.setCommented_object_type(commentEntity.commented_object_type);
            commentDTO.setCommented_object_id(commentEntity.commented_object_id);
            // A null type gives a null commented object; this also keeps the string switch from
            // being given null.
            commentDTO.setCommented_object(commentEntity.commented_object_type == null ? null
                    : getCommentedObject(commentEntity.commented_object, commentEntity.commented_object_type));

            commentDTO.setIs_best(commentEntity.is_best);
            commentDTO.setSelf_link(commentEntity.self_link);
        }
        return commentDTO;
    }


    /**
     * Dispatches on the type string and casts the model to the matching class. The model must
     * really be of that class, for example a Review for "review", or the cast throws
     * ClassCastException.
     */
    private BaseDTO getCommentedObject(ApiModel apiModel, String type) {
        BaseDTO entityDTO = null;

        switch (type) {
            case "review":
                entityDTO = ReviewEntityDataMapper.getInstance().transform((Review) apiModel);
                break;
            case "notice":
                entityDTO = NoticeEntityDataMapper.getInstance().transform((Notice) apiModel);
                break;
            case "photo":
                entityDTO = PhotoEntityDataMapper.getInstance().transform((Photo) apiModel);
                break;
            // These three types, and any unlisted type, leave the result null.
            case "topic":

                break;
            case "blog":

                break;
            case "article":

                break;
        }

        return entityDTO;
    }


    /**
     * Builds a new BusinessAccountDTO; the caller must pass a non-null account.
     */
    private BusinessAccountDTO getBusinessAccount(BusinessAccount businessAccount) {
        BusinessAccountDTO businessAccountDTO = new BusinessAccountDTO();

        businessAccountDTO.setName(businessAccount.name);
        businessAccountDTO.setFirm_id(businessAccount.firm_id);
        businessAccountDTO.setImage(businessAccount.image);
        businessAccountDTO.setFilials_count(businessAccount.filials_count);
        businessAccountDTO.setIs_premium(businessAccount.is_premium);
        businessAccountDTO.setId(businessAccount.id);


        return businessAccountDTO;
    }


    /**
     * Requires additional_data to be non-null, which the caller checks before calling.
     */
    private CommentDTO.CommentAdditionalData getAdditonalData(Comment commentEntity, CommentDTO.CommentAdditionalData commentAdditionalDataInstance) {
        commentAdditionalDataInstance.setIs_liked(commentEntity.additional_data.is_liked);
        commentAdditionalDataInstance.setIs_my(commentEntity.additional_data.is_my);
        return commentAdditionalDataInstance;
    }


    /**
     * Transform a list of {@link Comment} into a list of {@link CommentDTO}.
     *
     * @param commentList Object Collection to be transformed.
     * @return list of {@link CommentDTO}, one per {@link Comment}.
     */
    public List<CommentDTO> transformCollection(ArrayList<Comment> commentList) {
        // The output keeps the input order, and a null element becomes a null entry through
        // transform. The input list itself must not be null.
        final List<CommentDTO> listDTO = new ArrayList<>();
        for (int i = 0; i < commentList.size(); i++) {
            listDTO.add(transform(commentList.get(i)));
        }
        return listDTO;
    }

    /**
     * Builds a ResponseDTO that copies the next link and the common info whether or not any
     * comments are present.
     */
    public ResponseDTO transform(ResponseObject responseObjectEntity) {
        final ResponseDTO responseDTO = new ResponseDTO();
        final List<CommentDTO> list = new ArrayList<>();
        responseDTO.setNextLink(responseObjectEntity.getLink());
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(responseObjectEntity.getCommonInfo()));

        // A null or empty list from the response leaves the output list empty, never null.
        if (responseObjectEntity.getList() != null) {
            if (responseObjectEntity.getList().size() > 0) {
                // Only the first element's type is checked, and the loop then casts every element
                // to Comment. If the first element is not a Comment, the result stays empty.
                if (responseObjectEntity.getList().get(0) instanceof Comment) {

                    for (int i = 0; i < responseObjectEntity.getList().size(); i++) {
                        list.add(transform((Comment) responseObjectEntity.getList().get(i)));
                    }
                }
            }
        }

        responseDTO.setList(list);

        return responseDTO;
    }
}
