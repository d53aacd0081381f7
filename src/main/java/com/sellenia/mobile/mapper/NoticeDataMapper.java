/*
 * Turns NoticeDTO objects into NoticeModel objects by copying the flat fields and the viewer flags
 * from the DTO's additional data. Nested project, filial, user, photo and comments go to the
 * shared instances of the matching mappers. The photo branch goes through PhotoDataMapper, which
 * maps a photo's notice back through this class, so nesting ends only where a nested reference is
 * null. One instance is kept in a static field and created on the first getInstance() call.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.domain.dto.NoticeDTO;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.NoticeModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class NoticeDataMapper {

    private static NoticeDataMapper noticeDataMapper;

    public static NoticeDataMapper getInstance() {
        if (noticeDataMapper == null) noticeDataMapper = new NoticeDataMapper();
        return noticeDataMapper;
    }

    /**
     * Returns null for a null DTO; otherwise filial, user, photo and comments stay unset on the
     * model when the DTO lacks them.
     */
    public NoticeModel transform(NoticeDTO notice) {
        NoticeModel noticeModel = null;
        if (notice != null) {
            noticeModel = new NoticeModel();
            noticeModel.setFilial_id(notice.getFilial_id());
            noticeModel.setUser_id(notice.getUser_id());
            noticeModel.setText(notice.getText());
            noticeModel.setDate_created(notice.getDate_created());
            noticeModel.setComments_count(notice.getComments_count());
            noticeModel.setLikes_score(notice.getLikes_score());
            noticeModel.setProject_id(notice.getProject_id());
            noticeModel.setSource(notice.getSource());
            noticeModel.setProject(ProjectDataMapper.getInstance().transform(notice.getProject()));
            noticeModel.setIs_liked(notice.getAdditional_data().is_liked());
            noticeModel.setIs_subscribed_to_comments(notice.getAdditional_data().is_subscribed_to_comments());
            noticeModel.setIs_shared(notice.getAdditional_data().is_shared());
            noticeModel.setIs_my(notice.getAdditional_data().is_my());
            if (notice.getFilial() != null) {
                noticeModel.setFilial(FilialDataMapper.getInstance().transform(notice.getFilial()));
            }
            if (notice.getUser() != null) {
                noticeModel.setUser(UserDataMapper.getInstance().transform(notice.getUser()));
            }
            if (notice.getPhoto() != null) {
                noticeModel.setPhoto(PhotoDataMapper.getInstance().transform(notice.getPhoto()));
            }
            if (notice.getComments() != null) {
                ArrayList<CommentModel> list = CommentDataMapper.getInstance().transformCollection(notice.getComments());
                noticeModel.setComments(list);
            }
            noticeModel.setUrl(notice.getUrl());
            noticeModel.setId(notice.getId());
        }
        return noticeModel;
    }

    public ArrayList<NoticeModel> transformCollection(Collection<NoticeDTO> noticeCollection) {
        Collection<NoticeModel> noticeModelCollection;
        if (noticeCollection != null && !noticeCollection.isEmpty()) {
            noticeModelCollection = new ArrayList<>();
            for (NoticeDTO notice : noticeCollection) {
                noticeModelCollection.add(transform(notice));
            }
        } else {
            noticeModelCollection = Collections.emptyList();
        }
        // Always returns a new mutable ArrayList, even for null or empty input, so callers may add
        // to it; null elements in the input become null entries.
        return new ArrayList<>(noticeModelCollection);
    }
}
