/*
 * Turns Notification objects and paged ResponseObject results into NotificationDTOs and a
 * ResponseDTO. The single-object transform copies fields one by one and has no nested mapping. The
 * response transform copies the next-page link, maps the common info through
 * CommonEntityDataMapper, then maps each list element and drops the nulls. There is no static
 * instance; the mapper is obtained by construction or injection.
 */
package com.sellenia.mobile.data.entity.mapper.notification;

import android.util.Log;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.domain.dto.NotificationDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.Notification;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationEntityDataMapper {

    @Inject
    public NotificationEntityDataMapper() {}

    /**
     * Returns null for a null entity; otherwise every field is copied as is.
     */
    public NotificationDTO transform(Notification notificationEntity) {
        NotificationDTO notification = null;
        if (notificationEntity != null) {
            notification = new NotificationDTO();
            notification.setId(notificationEntity.id);
            notification.setStatus(notificationEntity.status);
            notification.setType(notificationEntity.type);
            notification.setSource(notificationEntity.source);
            notification.setSource_id(notificationEntity.source_id);
            notification.setImage(notificationEntity.image);
            notification.setContent(notificationEntity.content);
            notification.setContent_id(notificationEntity.content_id);
            notification.setDate(notificationEntity.date);
            notification.setCollection_link(notificationEntity.collection_link);
            notification.setSelf_link(notificationEntity.self_link);
        }
        return notification;
    }

    /**
     * responseObject must be non-null. Its list is cast unchecked to List<Notification>, so an
     * element of another type throws ClassCastException in the loop, and a null list throws
     * NullPointerException. For example, the list [n1, null, n2] yields two DTOs.
     */
    public ResponseDTO transform(ResponseObject responseObject) {
        ResponseDTO responseDTO = new ResponseDTO();
        List<NotificationDTO> notifications = new ArrayList<>();
        responseDTO.setNextLink(responseObject.getLink());
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(
                responseObject.getCommonInfo()));
        List<Notification> list = (List<Notification>)responseObject.getList();
        for (Notification notificationEntity : list) {
            NotificationDTO notificationDTO = this.transform(notificationEntity);
            // Null entries are left out, so unlike the photo mapper the result can be shorter than
            // the input list.
            if (notificationDTO != null) {
                notifications.add(notificationDTO);
            }
        }
        // Logs the built list at debug level using its toString.
        Log.d("NotificationEDM", "notifications: " + notifications);
        responseDTO.setList(notifications);
        return responseDTO;
    }
}
