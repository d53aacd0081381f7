/*
 * Converts parsed Message objects into MessageDTOs, either one at a time, as a collection, or from
 * a whole ResponseObject that also carries the next link and common info. Nested sender,
 * recipient, owner and contact users are converted through the shared UserEntityDataMapper
 * instance. Message metadata is written into the MetaDTO obtained from the parent DTO. A null
 * message yields null, and the Collection overload leaves such results out.
 */
package com.sellenia.mobile.data.entity.mapper.message;

import android.util.Log;

import com.sellenia.mobile.data.entity.mapper.CommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.domain.dto.MessageDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.oldflamp.pojo.Message;
import com.sellenia.mobile.oldflamp.pojo.Meta;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageEntityDataMapper {

    @Inject
    public MessageEntityDataMapper() {
    }

    /**
     * Returns null for a null message. Otherwise it copies each plain field and converts the
     * nested users and meta only when they are present.
     */
    public MessageDTO transform(Message messageEntity){
        MessageDTO messageDTO = null;

        if (messageEntity != null) {
            messageDTO = new MessageDTO();
            messageDTO.setId(messageEntity.id);
            messageDTO.setSender_id(messageEntity.sender_id);
            messageDTO.setSender_type(messageEntity.sender_type);
            messageDTO.setSenderImage(messageEntity.sender_image);
            // The sender is skipped when it is null or equals the string "null", which leaves the
            // DTO's sender unset. The recipient check below follows the same rule.
            if (messageEntity.sender != null && !messageEntity.sender.equals("null")) {
                messageDTO.setSender(UserEntityDataMapper.getInstance().transform(messageEntity.sender));
            }
            messageDTO.setRecipient_id(messageEntity.recipient_id);
            messageDTO.setRecipient_type(messageEntity.recipient_type);
            if (messageEntity.recipient != null && !messageEntity.recipient.equals("null")) {
                messageDTO.setRecipient(UserEntityDataMapper.getInstance().transform(messageEntity.recipient));
            }
            messageDTO.setMessage(messageEntity.message);
            messageDTO.setSender_status(messageEntity.sender_status);
            messageDTO.setRecipient_status(messageEntity.recipient_status);
            messageDTO.setDate_created(messageEntity.date_created);
            messageDTO.setCollection_link(messageEntity.collection_link);
            messageDTO.setSelf_link(messageEntity.self_link);
            // The meta DTO is obtained from messageDTO itself, so the MessageDTO must exist before
            // this step.
            if (messageEntity.meta != null && !messageEntity.meta.equals("null")) {
                messageDTO.setMetaDTO(transformMetaDTO(messageEntity.meta, messageDTO));
            }
        }
        return  messageDTO;

    }

    /**
     * Fills the MetaDTO obtained from parent.getMetaInstance() and returns it. metaEntity must be
     * non-null, because its fields are read directly.
     */
    private MessageDTO.MetaDTO transformMetaDTO(Meta metaEntity, MessageDTO parent){
        MessageDTO.MetaDTO metaDTO = parent.getMetaInstance();
        // Owner and contact users are converted only when present and not equal to the string
        // "null". The id, type, name and image fields below are copied in every case.
        if (metaEntity.owner != null && !metaEntity.owner.equals("null")){
            metaDTO.setOwner(UserEntityDataMapper.getInstance().transform(metaEntity.owner));
        }
        if (metaEntity.contact != null && !metaEntity.contact.equals("null")){
            metaDTO.setContact(UserEntityDataMapper.getInstance().transform(metaEntity.contact));
        }
        metaDTO.setOwner_id(metaEntity.owner_id);
        metaDTO.setOwner_type(metaEntity.owner_type);
        metaDTO.setOwner_image(metaEntity.owner_image);
        metaDTO.setOwner_name(metaEntity.owner_name);
        metaDTO.setContact_id(metaEntity.contact_id);
        metaDTO.setContact_type(metaEntity.contact_type);
        metaDTO.setContact_name(metaEntity.contact_name);
        metaDTO.setContact_image(metaEntity.contact_image);
        metaDTO.setOwner_has_messages(metaEntity.owner_has_messages);
        return metaDTO;
    }

    /**
     * A null collection throws NullPointerException when the loop starts. Null entries convert to
     * null and are left out, so three messages with one null give a list of two DTOs.
     */
    public List<MessageDTO> transform(Collection<Message> messagesEntityCollection){

	Log.d("MessageDTO", "transform: "+messagesEntityCollection);
        List<MessageDTO> messages = new ArrayList<MessageDTO>();
        MessageDTO messageDTO;

        for (Message messageEntity : messagesEntityCollection) {
            messageDTO = transform(messageEntity);
            if (messageDTO != null) {
                messages.add(messageDTO);
            }
        }

        return messages;
    }

    public ResponseDTO transform(ResponseObject responseObject){
        List<MessageDTO> list = new ArrayList<>();
        // Only the first element's type is checked. If it is a Message, every element is cast, so
        // a later element of another type throws ClassCastException and a later null is added as a
        // null entry. If the first element is not a Message, the list stays empty.
        if (responseObject.getList()!= null && responseObject.getList().size() > 0){
            if (responseObject.getList().get(0) instanceof Message){
                for (int i = 0; i < responseObject.getList().size(); i++) {
                    list.add(transform((Message) responseObject.getList().get(i)));
                }
            }
        }

        // Unlike GetEntityDataMapper, this DTO does not receive the raw response text.
        ResponseDTO responseDTO = new ResponseDTO();
        responseDTO.setNextLink(responseObject.getLink());
        responseDTO.setCommonDTO(CommonEntityDataMapper.getInstance().transform(responseObject.getCommonInfo()));
        responseDTO.setList(list);
        return responseDTO;
    }


}
