/*
 * Converts parsed Photo objects, lists of them and paged ResponseObject results into PhotoDTOs and
 * a ResponseDTO. Scalar fields are copied directly, and non-null nested objects go to the static
 * instances of their own mappers. Business account and additional data are built by private
 * helpers in this class. NoticeEntityDataMapper maps a notice's photo back through this class, so
 * the two recurse into each other until a nested field is null. The instance kept by getInstance
 * is a separate object from injected ones.
 */
package com.sellenia.mobile.data.entity.mapper.photo;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.notice.NoticeEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.domain.dto.BusinessAccountDTO;
import com.sellenia.mobile.domain.dto.PhotoDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.AdditionalData;
import com.sellenia.mobile.oldflamp.pojo.BusinessAccount;
import com.sellenia.mobile.oldflamp.pojo.Photo;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PhotoEntityDataMapper {

    /**
     * Filled on the first getInstance call; instances created by injection are never stored here.
     */
    private static PhotoEntityDataMapper photoEntityDataMapper;

    @Inject
    public PhotoEntityDataMapper() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PhotoEntityDataMapper getInstance() {
        if (photoEntityDataMapper == null) {
            photoEntityDataMapper = new PhotoEntityDataMapper();
        }
        return photoEntityDataMapper;
    }

    /**
     * Returns null for a null entity. Otherwise the DTO gets every scalar field, and gets nested
     * objects only where the entity has them.
     */
    public PhotoDTO transform(Photo photoEntity) {
        PhotoDTO photoDTO = null;
        if (photoEntity != null) {
            photoDTO = new PhotoDTO();
            // The null checks keep a null filial_id or user_id from reaching the setters, so the
            // DTO's own value stays in that case.
            if (photoEntity.filial_id != null) {
                photoDTO.setFilial_id(photoEntity.filial_id);
            }
            if (photoEntity.user_id != null) {
                photoDTO.setUser_id(photoEntity.user_id);
            }
            photoDTO.setImage(photoEntity.image);
            photoDTO.setComment(photoEntity.comment);
            photoDTO.setDate_created(photoEntity.date_created);
            photoDTO.setComments_count(photoEntity.comments_count);
            photoDTO.setLikes_score(photoEntity.likes_score);
            photoDTO.setProject_id(photoEntity.project_id);
            photoDTO.setSource(photoEntity.source);
            if (photoEntity.project != null) {
                photoDTO.setProject(ProjectEntityDataMapper.getInstance().transform(photoEntity.project));
            }
            if (photoEntity.review != null) {
                photoDTO.setReview(ReviewEntityDataMapper.getInstance().transform(photoEntity.review));
            }
            if (photoEntity.notice != null) {
                // The notice mapper maps notice.photo back through this class, so depth follows
                // the nesting of the parsed objects.
                photoDTO.setNotice(NoticeEntityDataMapper.getInstance().transform(photoEntity.notice));
            }
            if (photoEntity.filial != null) {
                photoDTO.setFilial(FilialEntityDataMapper.getInstance().transform(photoEntity.filial));
            }
            if (photoEntity.user != null) {
                photoDTO.setUser(UserEntityDataMapper.getInstance().transform(photoEntity.user));
            }
            if (photoEntity.additional_data != null) {
                // The DTO to fill comes from photoDTO.getInstanceAdditionalData().
                // getAdditionalData fills it in place and returns it.
                photoDTO.setAdditional_data(getAdditionalData(photoEntity.additional_data, photoDTO.getInstanceAdditionalData()));
            }
            if (photoEntity.comments != null) {
                // The raw ArrayList cast matches the setter's type. It throws ClassCastException
                // if the comment mapper returns some other List.
                photoDTO.setComments((ArrayList) CommentEntityDataMapper.getInstance().transformCollection(photoEntity.comments));
            }
            photoDTO.setUrl(photoEntity.url);
            // The id is copied even when the business_account object is absent; the object itself
            // is mapped only when present.
            photoDTO.setBusiness_account_id(photoEntity.business_account_id);
            if (photoEntity.business_account != null) {
                photoDTO.setBusiness_account(getBusinessAccount(photoEntity.business_account));
            }
            photoDTO.setIs_temp(photoEntity.is_temp);
            photoDTO.setId(photoEntity.id);
        }
        return photoDTO;
    }

    /**
     * Builds a new BusinessAccountDTO from six fields. The caller has checked businessAccount for
     * null; nothing nested is mapped.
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
     * Writes the four flags into the passed DTO and returns that same object.
     */
    private PhotoDTO.AdditionalDataDTO getAdditionalData(AdditionalData additionalData, PhotoDTO.AdditionalDataDTO additionalDataDTO) {
        additionalDataDTO.setIs_my(additionalData.is_my);
        additionalDataDTO.setIs_liked(additionalData.is_liked);
        additionalDataDTO.setIs_subscribed_to_comments(additionalData.is_subscribed_to_comments);
        additionalDataDTO.setIs_shared(additionalData.is_shared);
        return additionalDataDTO;
    }

    /**
     * Order is kept, null elements stay as null, and a null list throws NullPointerException.
     */
    public List<PhotoDTO> transformCollection(ArrayList<Photo> photoList) {
        List<PhotoDTO> listDTO = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            listDTO.add(transform(photoList.get(i)));
        }
        return listDTO;
    }

    /**
     * responseObject must be non-null. The list stays null when the response list is null, empty,
     * or starts with something other than a Photo, so [] gives a null list, not an empty one. Only
     * the first element is checked: [Photo, Photo] gives two DTOs, a later non-Photo throws
     * ClassCastException, and null elements remain as null entries.
     */
    public ResponseDTO transform(ResponseObject responseObject) {
        ResponseDTO responseDTO = new ResponseDTO();
        responseDTO.setNextLink(responseObject.getLink());
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(
                responseObject.getCommonInfo()));
        List<PhotoDTO> list = null;
        if (responseObject.getList() != null && responseObject.getList().size() > 0
                && responseObject.getList().get(0) instanceof Photo) {
            list = new ArrayList<>();
            for (int i = 0; i < responseObject.getList().size(); i++) {
                list.add(transform((Photo) responseObject.getList().get(i)));
            }
        }
        responseDTO.setList(list);
        return responseDTO;
    }
}
