/*
 * Maps NotificationDTO objects to NotificationModel by copying each field one to one, and maps
 * collections by running every element through that single-item transform. Unlike the other
 * mappers here, a null DTO is rejected with IllegalArgumentException instead of producing null.
 * Instances come either from Dagger through the injectable constructor or from the lazily created
 * static instance, and these are separate objects. The class keeps no per-instance state, so
 * either works.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.NotificationDTO;
import com.sellenia.mobile.model.NotificationModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

@PerActivity
public class NotificationDataMapper {


    /**
     * Shared instance for callers outside injection; it is created on the first getInstance() call
     * and never reset.
     */
    private static NotificationDataMapper notificationDataMapper;

    public static NotificationDataMapper getInstance(){
        if(notificationDataMapper == null) notificationDataMapper = new NotificationDataMapper();
        return notificationDataMapper;
    }

    @Inject
    public NotificationDataMapper() {
    }

    public NotificationModel transform(NotificationDTO notificationDTO) {
        if (notificationDTO == null) {
            // A null element inside a collection passed to the list overload also ends here, so
            // that overload fails as a whole instead of yielding a null entry.
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setId(notificationDTO.getId());
        notificationModel.setStatus(notificationDTO.getStatus());
        notificationModel.setType(notificationDTO.getType());
        notificationModel.setSource(notificationDTO.getSource());
        notificationModel.setSource_id(notificationDTO.getSource_id());
        notificationModel.setImage(notificationDTO.getImage());
        notificationModel.setContent(notificationDTO.getContent());
        notificationModel.setContent_id(notificationDTO.getContent_id());
        notificationModel.setDate(notificationDTO.getDate());
        notificationModel.setCollection_link(notificationDTO.getCollection_link());
        notificationModel.setSelf_link(notificationDTO.getSelf_link());

        return notificationModel;
    }

    public ArrayList<NotificationModel> transform(Collection<NotificationDTO> notificationDTOCollection) {
        Collection<NotificationModel> notificationModelCollection;

        if (notificationDTOCollection != null && !notificationDTOCollection.isEmpty()) {
            notificationModelCollection = new ArrayList<>();
            for (NotificationDTO notificationDTO : notificationDTOCollection) {
                notificationModelCollection.add(transform(notificationDTO));
            }
        } else {
            notificationModelCollection = Collections.emptyList();
        }

        // Copying into a new ArrayList makes the result mutable in both branches, including the
        // immutable empty list used for null or empty input.
        return new ArrayList<>(notificationModelCollection);
    }

}
