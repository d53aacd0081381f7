/*
 * Converts message DTOs from the data layer into MessageModel objects, copying one field at a
 * time. The single-message transform copies the flat fields and, when the DTO carries meta data,
 * passes it to the meta overload, which fills the MetaModel supplied by the message model being
 * built. The collection overload runs each element through the single-message transform, so null
 * elements come out as null entries. Instances hold no state and come from Dagger through the
 * injectable constructor.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.MessageDTO;
import com.sellenia.mobile.model.MessageModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

@PerActivity
public class MessageDataMapper {

    @Inject
    MessageDataMapper() {}

    /**
     * Returns null for a null DTO rather than throwing, so callers and the collection overload
     * must accept null results.
     */
    public MessageModel transform(MessageDTO messageDTO) {
        MessageModel messageModel = null;
        if (messageDTO != null) {
            messageModel = new MessageModel();
            messageModel.setId(messageDTO.getId());
            messageModel.setSenderId(messageDTO.getSender_id());
            messageModel.setSenderType(messageDTO.getSender_type());
            messageModel.setSenderImage(messageDTO.getSenderImage());
            messageModel.setRecipientId(messageDTO.getRecipient_id());
            messageModel.setRecipientType(messageDTO.getRecipient_type());
            messageModel.setMessage(messageDTO.getMessage());
            messageModel.setSenderStatus(messageDTO.getSender_status());
            messageModel.setRecipientStatus(messageDTO.getRecipient_status());
            messageModel.setDateCreated(messageDTO.getDate_created());
            messageModel.setCollectionLink(messageDTO.getCollection_link());
            messageModel.setSelfLink(messageDTO.getSelf_link());
            if (messageDTO.getMetaDTO() != null) {
                // The meta overload needs the partly built messageModel because it writes into the
                // MetaModel that messageModel supplies; the filled object is then stored back as
                // its meta model.
                messageModel.setMetaModel(transform(messageDTO.getMetaDTO(), messageModel));
            }
        }
        return messageModel;
    }

    public MessageModel.MetaModel transform(MessageDTO.MetaDTO metaDTO, MessageModel messageModel) {
        MessageModel.MetaModel metaModel = messageModel.getMetaInstance();
        if (metaModel.getOwner() != null && !metaModel.getOwner().equals("null")) {
        }
        if (metaModel.getContact() != null && !metaModel.getContact().equals("null")) {
        }
        // Every owner and contact field is overwritten from the DTO, so values already on the meta
        // model are replaced, including by nulls the DTO holds.
        metaModel.setOwner_id(metaDTO.getOwner_id());
        metaModel.setOwner_type(metaDTO.getOwner_type());
        metaModel.setOwner_image(metaDTO.getOwner_image());
        metaModel.setOwner_name(metaDTO.getOwner_name());
        metaModel.setContact_id(metaDTO.getContact_id());
        metaModel.setContact_type(metaDTO.getContact_type());
        metaModel.setContact_name(metaDTO.getContact_name());
        metaModel.setContact_image(metaDTO.getContact_image());
        metaModel.setOwner_has_messages(metaDTO.getOwner_has_messages());
        return metaModel;
    }

    public Collection<MessageModel> transform(Collection<MessageDTO> messageDTOCollection) {
        Collection<MessageModel> messageModelCollection;
        if (messageDTOCollection != null && !messageDTOCollection.isEmpty()) {
            messageModelCollection = new ArrayList<>();
            for (MessageDTO messageDTO : messageDTOCollection) {
                messageModelCollection.add(transform(messageDTO));
            }
        } else {
            // Collections.emptyList() is immutable, so adding to the result for a null or empty
            // input throws UnsupportedOperationException; the non-empty path returns a mutable
            // ArrayList.
            messageModelCollection = Collections.emptyList();
        }
        return messageModelCollection;
    }

}
