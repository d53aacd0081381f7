/*
 * Converts a parsed Notice into a NoticeDTO. Scalar fields are copied directly, and each non-null
 * nested object (project, filial, user, photo, comments) is passed to the static instance of its
 * own mapper. The photo mapper can in turn map a notice through this class, so mapping depth
 * follows how deeply the parsed objects nest. It stops wherever a nested field is null. The
 * instance kept by getInstance is a separate object from any injected one; the only field is that
 * static reference.
 */
package com.sellenia.mobile.data.entity.mapper.notice;

import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.domain.dto.NoticeDTO;
import com.sellenia.mobile.oldflamp.pojo.AdditionalData;
import com.sellenia.mobile.oldflamp.pojo.Notice;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NoticeEntityDataMapper {

    /**
     * Filled on the first getInstance call and reused afterwards; instances created by injection
     * are never stored here.
     */
    private static NoticeEntityDataMapper notice;

    @Inject
    public NoticeEntityDataMapper() {}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NoticeEntityDataMapper getInstance() {
        if (notice == null) {
            notice = new NoticeEntityDataMapper();
        }
        return notice;
    }

    /**
     * Returns null for a null entity. Otherwise it returns a new DTO where nested parts that are
     * null are skipped, so their setters are never called and the DTO keeps its own defaults for
     * them.
     */
    public NoticeDTO transform(Notice noticeEntity) {
        NoticeDTO noticeDTO = null;
        if (noticeEntity != null) {
            noticeDTO = new NoticeDTO();
            noticeDTO.setFilial_id(noticeEntity.filial_id);
            noticeDTO.setUser_id(noticeEntity.user_id);
            noticeDTO.setText(noticeEntity.text);
            noticeDTO.setDate_created(noticeEntity.date_created);
            noticeDTO.setComments_count(noticeEntity.comments_count);
            noticeDTO.setLikes_score(noticeEntity.likes_score);
            noticeDTO.setProject_id(noticeEntity.project_id);
            noticeDTO.setSource(noticeEntity.source);
            if (noticeEntity.project != null) {
                noticeDTO.setProject(ProjectEntityDataMapper.getInstance().transform(noticeEntity.project));
            }
            if (noticeEntity.additional_data != null) {
                // The DTO to fill comes from noticeDTO.getInstanceAdditionalData().
                // getAdditionalData writes the four flags into it and hands the same object back
                // to be set.
                noticeDTO.setAdditional_data(getAdditionalData(noticeEntity.additional_data, noticeDTO.getInstanceAdditionalData()));
            }
            if (noticeEntity.filial != null) {
                noticeDTO.setFilial(FilialEntityDataMapper.getInstance().transform(noticeEntity.filial));
            }
            if (noticeEntity.user != null) {
                noticeDTO.setUser(UserEntityDataMapper.getInstance().transform(noticeEntity.user));
            }
            if (noticeEntity.photo != null) {
                // PhotoEntityDataMapper maps photo.notice back through
                // NoticeEntityDataMapper.getInstance(), so the two mappers recurse into each other
                // until a null link is reached.
                noticeDTO.setPhoto(PhotoEntityDataMapper.getInstance().transform(noticeEntity.photo));
            }
            if (noticeEntity.comments != null) {
                // The cast to a raw ArrayList is needed because the setter takes an ArrayList
                // while transformCollection is typed as List. The object the comment mapper
                // returns must really be an ArrayList, or this throws ClassCastException.
                noticeDTO.setComments((ArrayList) CommentEntityDataMapper.getInstance().transformCollection(noticeEntity.comments));
            }
            noticeDTO.setUrl(noticeEntity.url);
            noticeDTO.setId(noticeEntity.id);
        }
        return noticeDTO;
    }

    /**
     * Writes is_liked, is_my, is_shared and is_subscribed_to_comments into the passed DTO and
     * returns that same object; the caller has already checked additionalData for null.
     */
    private NoticeDTO.AdditionalDataDTO getAdditionalData(AdditionalData additionalData, NoticeDTO.AdditionalDataDTO additionalDataDTO) {
        additionalDataDTO.setIs_liked(additionalData.is_liked);
        additionalDataDTO.setIs_my(additionalData.is_my);
        additionalDataDTO.setIs_shared(additionalData.is_shared);
        additionalDataDTO.setIs_subscribed_to_comments(additionalData.is_subscribed_to_comments);
        return additionalDataDTO;
    }

    /**
     * Output order matches input order, one entry per element. A null element becomes a null entry
     * because transform(null) returns null. A null list throws NullPointerException at size().
     */
    public List<NoticeDTO> transformCollection(ArrayList<Notice> noticeList) {
        List<NoticeDTO> listDTO = new ArrayList<>();
        for (int i = 0; i < noticeList.size(); i++) {
            listDTO.add(transform(noticeList.get(i)));
        }
        return listDTO;
    }

}
