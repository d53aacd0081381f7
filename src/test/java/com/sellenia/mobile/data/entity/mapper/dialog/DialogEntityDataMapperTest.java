/*
 * Follows dialog data from server JSON to UI models in two chains. The dialog list goes from
 * DialogEntityJsonMapper to DialogEntityDataMapper, giving DialogDTOs, and on through
 * DialogDataMapper to DialogModels. A message page goes from MessageEntityJsonMapper to
 * MessageEntityDataMapper, giving MessageDTOs with the page's meta attached, and on through
 * MessageDataMapper to MessageModels. Both tests share one message JSON and assert field by field
 * at each stage, so a field dropped at any hop fails at the stage where it vanished.
 */
package com.sellenia.mobile.data.entity.mapper.dialog;

import com.sellenia.mobile.data.entity.mapper.message.MessageEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityJsonMapper;
import com.sellenia.mobile.domain.dto.DialogDTO;
import com.sellenia.mobile.domain.dto.MessageDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.mapper.DialogDataMapper_Factory;
import com.sellenia.mobile.mapper.DialogDataMapper_MembersInjector;
import com.sellenia.mobile.mapper.MessageDataMapper_Factory;
import com.sellenia.mobile.model.DialogModel;
import com.sellenia.mobile.model.MessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The chat list and a chat: dialogs with their last message, then the messages of one dialog with
 * the dialog's meta; each on to the models ChatlistPresenter and ChatProvider hand to their lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogEntityDataMapperTest {

    /**
     * One message from business 9 to user 3. It is reused as a dialog's last_message and, with its
     * id and text replaced, as the second message of a page.
     */
    private static final String MESSAGE = "{\"id\":\"55\",\"sender_id\":\"9\",\"sender_type\":\"bac\","
            + "\"sender_image\":\"http://h/b9.jpg\",\"recipient_id\":\"3\",\"recipient_type\":\"user\","
            + "\"message\":\"Ждём вас\",\"sender_status\":\"read\",\"recipient_status\":\"unread\","
            + "\"date_created\":\"2017-03-05T14:20:00+0300\"}";

    @Test
    public void dialogCarriesBothSidesAndItsLastMessage() {
        String json = "{\"code\":200,\"status\":\"success\",\"dialogs\":[{\"owner_id\":\"3\","
                + "\"owner_type\":\"user\",\"owner_name\":\"Анна\",\"owner_image\":\"http://h/u3.jpg\","
                + "\"contact_id\":\"9\",\"contact_type\":\"bac\",\"contact_name\":\"Ромашка\","
                + "\"contact_image\":\"http://h/b9.jpg\",\"last_message_id\":55,\"unread_messages_count\":2,"
                + "\"last_message\":" + MESSAGE + "}]}";
        // Builds the dialog mapper through its factory, with a message mapper passed to its
        // members injector; the last_message checks below go through that injected mapper.
        DialogEntityDataMapper mapper = DialogEntityDataMapper_Factory.create(
                DialogEntityDataMapper_MembersInjector.create(MessageEntityDataMapper_Factory.create())).get();
        ResponseDTO response = mapper.transform(
                new DialogEntityJsonMapper().transformEntityCollection(json, "http://h/api/2.0/dialogs"));
        DialogDTO dialog = (DialogDTO) response.getList().get(0);
        assertEquals("9", dialog.getContact_id());
        assertEquals("bac", dialog.getContact_type());
        assertEquals("Ромашка", dialog.getContact_name());
        assertEquals("http://h/b9.jpg", dialog.getContact_image());
        assertEquals("3", dialog.getOwner_id());
        assertEquals("Анна", dialog.getOwner_name());
        // last_message_id and unread_messages_count are numbers in the JSON, unlike the string
        // ids.
        assertEquals(55, dialog.getLast_message_id());
        assertEquals(2, dialog.getUnread_messages_count());
        assertEquals("Ждём вас", dialog.getLast_message().getMessage());
        assertEquals("unread", dialog.getLast_message().getRecipient_status());

        // The response list is cast to a collection of DialogDTO and mapped to models; only index
        // 0 is read, since the answer holds one dialog.
        DialogModel model = ((List<DialogModel>) DialogDataMapper_Factory.create(
                DialogDataMapper_MembersInjector.create(MessageDataMapper_Factory.create())).get()
                .transform((Collection<DialogDTO>) response.getList())).get(0);
        assertEquals("9", model.getContact_id());
        assertEquals("bac", model.getContact_type());
        assertEquals("Ромашка", model.getContact_name());
        assertEquals("http://h/b9.jpg", model.getContact_image());
        assertEquals("3", model.getOwner_id());
        assertEquals("user", model.getOwner_type());
        assertEquals("Анна", model.getOwner_name());
        assertEquals("http://h/u3.jpg", model.getOwner_image());
        assertEquals(2, model.getUnread_messages_count());
        assertEquals("Ждём вас", model.getLast_message().getMessage());
        // The epoch milliseconds of the message's date_created with its +0300 offset applied; the
        // other test expects the same value on both DTO and model, so the instant survives each
        // hop.
        assertEquals(1488712800000L, model.getLast_message().getDateCreated().getTime());
    }

    @Test
    public void everyMessageOfAPageCarriesTheDialogMeta() {
        // The second message is MESSAGE with id 55 turned into 56 and new text, so the two entries
        // can be told apart; meta sits beside the messages array, not inside either message.
        String json = "{\"code\":200,\"status\":\"success\",\"meta\":{\"owner_id\":\"3\",\"owner_type\":\"user\","
                + "\"owner_name\":\"Анна\",\"owner_image\":\"http://h/u3.jpg\",\"contact_id\":\"9\","
                + "\"contact_type\":\"bac\",\"contact_name\":\"Ромашка\",\"contact_image\":\"http://h/b9.jpg\","
                + "\"owner_has_messages\":\"true\"},\"messages\":[" + MESSAGE + ","
                + MESSAGE.replace("\"55\"", "\"56\"").replace("Ждём вас", "Буду в семь") + "],"
                + "\"next_link\":\"http://h/api/2.0/messages?page=2\"}";
        ResponseDTO response = new MessageEntityDataMapper().transform(
                new MessageEntityJsonMapper().transformEntityCollection(json, "http://h/api/2.0/messages"));
        // The next page link is carried on the response itself, apart from the list.
        assertEquals("http://h/api/2.0/messages?page=2", response.getNextLink());
        assertEquals(2, response.getList().size());
        // The second message is the one checked, which shows the meta is attached to every message
        // and not only to the first.
        MessageDTO second = (MessageDTO) response.getList().get(1);
        assertEquals("56", second.getId());
        assertEquals("Буду в семь", second.getMessage());
        assertEquals("9", second.getSender_id());
        assertEquals("bac", second.getSender_type());
        assertEquals("http://h/b9.jpg", second.getSenderImage());
        assertEquals(1488712800000L, second.getDate_created().getTime());
        MessageDTO.MetaDTO meta = second.getMetaDTO();
        assertEquals("Ромашка", meta.getContact_name());
        assertEquals("bac", meta.getContact_type());
        assertEquals("3", meta.getOwner_id());
        // owner_has_messages stays the string "true" as sent, not a boolean.
        assertEquals("true", meta.getOwner_has_messages());

        // MessageDataMapper takes the whole DTO list; the model at index 1 still carries the page
        // meta, including both sides' images.
        MessageModel shown = ((List<MessageModel>) MessageDataMapper_Factory.create().get()
                .transform((List<MessageDTO>) response.getList())).get(1);
        assertEquals("Буду в семь", shown.getMessage());
        assertEquals("9", shown.getSenderId());
        assertEquals("3", shown.getRecipientId());
        assertEquals("read", shown.getSenderStatus());
        assertEquals(1488712800000L, shown.getDateCreated().getTime());
        assertEquals("http://h/u3.jpg", shown.getMetaModel().getOwner_image());
        assertEquals("http://h/b9.jpg", shown.getMetaModel().getContact_image());
        assertEquals("Ромашка", shown.getMetaModel().getContact_name());
        assertEquals("3", shown.getMetaModel().getOwner_id());
    }
}
