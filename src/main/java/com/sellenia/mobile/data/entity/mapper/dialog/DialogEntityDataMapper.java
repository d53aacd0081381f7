/*
 * Converts Dialog entities and paged dialog responses into domain DTOs. transform(ResponseObject)
 * copies the next link and common info, then passes each list element through transform(Dialog),
 * which copies the plain fields and hands the nested owner, contact and last message to other
 * mappers. The message mapper is an injected field, so an instance must be injected before
 * transform(Dialog) runs, while user mapping goes through the static UserEntityDataMapper
 * instance.
 */
package com.sellenia.mobile.data.entity.mapper.dialog;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.domain.dto.DialogDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.Dialog;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Mapper class used to transform {@link Dialog} (entity) into {@link DialogDTO} in the data layer.
 */
@Singleton
public class DialogEntityDataMapper {

    /**
     * Set by field injection after construction; on an instance made with plain new it stays null,
     * and transform(Dialog) then throws when it maps the last message.
     */
    @Inject
    MessageEntityDataMapper messageEntityDataMapper;

    @Inject
    public DialogEntityDataMapper() {
    }

    /**
     * A null entity yields null rather than an empty DTO, so callers must check the result.
     */
    public DialogDTO transform(Dialog dialogEntity) {
        DialogDTO dialogDTO = null;
        if (dialogEntity != null) {
            dialogDTO = new DialogDTO();
            dialogDTO.setContact_id(dialogEntity.contact_id);
            dialogDTO.setContact_type(dialogEntity.contact_type);
            dialogDTO.setOwner_id(dialogEntity.owner_id);
            dialogDTO.setOwner_type(dialogEntity.owner_type);
            dialogDTO.setOwner_name(dialogEntity.owner_name);
            dialogDTO.setOwner_image(dialogEntity.owner_image);
            dialogDTO.setContact_name(dialogEntity.contact_name);
            dialogDTO.setContact_image(dialogEntity.contact_image);
            dialogDTO.setLast_message_id(dialogEntity.last_message_id);
            dialogDTO.setOwner(UserEntityDataMapper.getInstance().transform(dialogEntity.owner));
            dialogDTO.setContact(UserEntityDataMapper.getInstance().transform(dialogEntity.contact));
            dialogDTO.setLast_message(messageEntityDataMapper.transform(dialogEntity.last_message));
            dialogDTO.setUnread_messages_count(dialogEntity.unread_messages_count);
        }

        return dialogDTO;
    }

    /**
     * Both responseObject and its list are dereferenced without checks, so neither may be null.
     * The unchecked cast makes every element a Dialog, and an element of another type throws
     * ClassCastException when the loop reads it.
     */
    public ResponseDTO transform(ResponseObject responseObject) {

        ResponseDTO responseDTO = new ResponseDTO();

        List<DialogDTO> dialogs = new ArrayList<>();

        responseDTO.setNextLink(responseObject.getLink());
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(responseObject.getCommonInfo()));

        DialogDTO dialogDTO;
        Dialog dialogEntity;
        List<Dialog> list = (List<Dialog>) responseObject.getList();

        for (Dialog aList : list) {
            dialogEntity = aList;
            dialogDTO = transform(dialogEntity);

            // Null entries map to null and are dropped here, so a list of three dialogs with one
            // null entry yields two DTOs.
            if (dialogDTO != null) {
                dialogs.add(dialogDTO);
            }
        }

        responseDTO.setList(dialogs);

        return responseDTO;
    }
}
