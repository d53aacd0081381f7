/*
 * Converts Event entities and paged event responses into domain DTOs. transform(ResponseObject)
 * copies the next link and common info, checks the first list element, then maps every element
 * through transform(Event). That method copies the id, action and links, and sends the review,
 * notice, photo and user to their mappers' static instances only when they are present. A lazy
 * static getInstance() sits beside the injectable constructor, so the two routes give separate
 * objects.
 */
package com.sellenia.mobile.data.entity.mapper.event;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.notice.NoticeEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.domain.dto.EventDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.Event;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Mapper class used to transform {@link Event} (entity) into {@link EventDTO} in the data layer.
 */
@Singleton
public class EventEntityDataMapper {

    //region Static fields
    private static EventEntityDataMapper eventEntityDataMapper;
    //endregion

    //region Constructors
    @Inject
    public EventEntityDataMapper() {
    }
    //endregion

    //region Static methods
    public static EventEntityDataMapper getInstance() {
        // Created on the first call and reused afterwards. It is separate from any instance made
        // through the injectable constructor.
        if (eventEntityDataMapper == null) {
            eventEntityDataMapper = new EventEntityDataMapper();
        }
        return eventEntityDataMapper;
    }
    //endregion

    //region Methods
    public EventDTO transform(Event entity) {

        // A null entity yields null rather than an empty DTO.
        EventDTO eventDTO = null;
        if (entity != null) {
            eventDTO = new EventDTO();

            eventDTO.setId(entity.id);
            eventDTO.setAction(entity.action);

            // When the date is absent the setter is skipped, so the DTO keeps whatever value its
            // constructor left.
            if (entity.date_created != null) {
                eventDTO.setDateCreated(entity.date_created);
            }

            // Nested objects are mapped only when present, so absent ones are never passed to the
            // other mappers and stay unset on the DTO.
            if (entity.review != null) {
                eventDTO.setReview(ReviewEntityDataMapper.getInstance().transform(entity.review));
            }

            if (entity.notice != null) {
                eventDTO.setNotice(NoticeEntityDataMapper.getInstance().transform(entity.notice));
            }

            if (entity.photo != null) {
                eventDTO.setPhoto(PhotoEntityDataMapper.getInstance().transform(entity.photo));
            }

            if (entity.user != null) {
                eventDTO.setUser(UserEntityDataMapper.getInstance().transform(entity.user));
            }

            // Links are copied as they are, null included.
            eventDTO.setCollectionLink(entity.collection_link);
            eventDTO.setSelfLink(entity.self_link);
        }

        return eventDTO;
    }

    /**
     * responseObject must be non-null. A null or empty list gives an empty DTO list.
     */
    public ResponseDTO transform(ResponseObject responseObject) {

        ResponseDTO responseDTO = new ResponseDTO();

        List<EventDTO> list = new ArrayList<>();

        responseDTO.setNextLink(responseObject.getLink());
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(responseObject.getCommonInfo()));

        EventDTO eventDTO;
        Event eventEntity;

        // Only the first element's type is checked. A first element that is null or not an Event
        // gives an empty list. A later element that is not an Event throws ClassCastException at
        // the cast.
        if (responseObject.getList() != null && responseObject.getList().size() > 0 && responseObject.getList().get(0) instanceof Event) {
            for (int i = 0; i < responseObject.getList().size(); i++) {
                eventEntity = (Event) responseObject.getList().get(i);
                eventDTO = transform(eventEntity);
                // Null entries are kept: a list of an Event followed by null yields two entries,
                // the second null.
                list.add(eventDTO);
            }
        }

        responseDTO.setList(list);

        return responseDTO;
    }
    //endregion
}
