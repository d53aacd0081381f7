/*
 * Converts chat dialog DTOs into DialogModel objects. It copies contact and owner details and
 * converts the last message and the message list through MessageDataMapper. Instances are built by
 * Dagger in an activity scope, and messageDataMapper is set by field injection after construction,
 * so an instance made outside the injector has a null messageDataMapper.
 */
package com.sellenia.mobile.mapper;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.DialogDTO;
import com.sellenia.mobile.model.DialogModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class DialogDataMapper {

    /**
     * Filled in by DialogDataMapper_MembersInjector; it is package-private so that class can
     * assign it directly.
     */
    @Inject
    MessageDataMapper messageDataMapper;

    @Inject
    DialogDataMapper(){}

    public DialogModel transform(DialogDTO dialogDTO) {
        DialogModel dialogModel = null;
        if (dialogDTO != null) {
            dialogModel = new DialogModel();
            dialogModel.setContact_id(dialogDTO.getContact_id());
            dialogModel.setContact_type(dialogDTO.getContact_type());
            dialogModel.setOwner_id(dialogDTO.getOwner_id());
            dialogModel.setOwner_type(dialogDTO.getOwner_type());
            dialogModel.setOwner_name(dialogDTO.getOwner_name());
            dialogModel.setOwner_image(dialogDTO.getOwner_image());
            dialogModel.setContact_name(dialogDTO.getContact_name());
            dialogModel.setContact_image(dialogDTO.getContact_image());
            dialogModel.setLast_message_id(dialogDTO.getLast_message_id());
            // Messages are converted only when present, so for dialogs without them the model's
            // fields stay unset.
            if (dialogDTO.getLast_message() != null) {
                dialogModel.setLast_message(messageDataMapper.transform(dialogDTO.getLast_message()));
            }
            if (dialogDTO.getMessages() != null) {
               // Copies the messages into a new ArrayList before conversion; the raw List cast
               // lets the returned collection go to the model setter.
               dialogModel.setMessages((List) messageDataMapper.transform(new ArrayList<>(dialogDTO.getMessages())));
            }
            dialogModel.setUnread_messages_count(dialogDTO.getUnread_messages_count());
        }
        return dialogModel;
    }


    /**
     * Null or empty input returns Collections.emptyList(), which is immutable, so callers must not
     * add to it. Otherwise each DTO is converted in iteration order.
     */
    public Collection<DialogModel> transform(Collection<DialogDTO> dialogDTOCollection) {
        Collection<DialogModel> dialogModelCollection;
        if (dialogDTOCollection != null && !dialogDTOCollection.isEmpty()) {
            dialogModelCollection = new ArrayList<>();
            for (DialogDTO dialogDTO : dialogDTOCollection) {
                dialogModelCollection.add(transform(dialogDTO));
            }
        } else {
            dialogModelCollection = Collections.emptyList();
        }

        return dialogModelCollection;
    }
}
