/*
 * Takes a notifications page from JSON to models. NotificationEntityJsonMapper parses the text
 * without a request URL, unlike the other JSON mappers. NotificationEntityDataMapper turns the
 * result into a ResponseDTO of NotificationDTOs plus the next page link, and
 * NotificationDataMapper's singleton maps the DTO list to NotificationModels. The one test checks
 * every field at both stages, so a field dropped by either mapper fails.
 */
package com.sellenia.mobile.data.entity.mapper.notification;

import com.sellenia.mobile.domain.dto.NotificationDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.mapper.NotificationDataMapper;
import com.sellenia.mobile.model.NotificationModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The notifications screen: one page of notifications and the link to the next one, then the models
 * NotificationsPresenter hands to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationEntityDataMapperTest {

    @Test
    public void notificationCarriesWhatTheRowShows() {
        // One unread notification plus a next_link; its date carries a +0300 offset.
        String json = "{\"code\":200,\"status\":\"success\",\"notifications\":[{\"id\":\"101\","
                + "\"status\":\"unread\",\"type\":\"comment2review\",\"source\":\"Анна\",\"source_id\":\"3\","
                + "\"image\":\"http://h/u3.jpg\",\"content\":\"Спасибо за отзыв\",\"content_id\":\"7\","
                + "\"date\":\"2017-03-05T14:20:00+0300\",\"self_link\":\"http://h/api/2.0/notifications/101\"}],"
                + "\"next_link\":\"http://h/api/2.0/notifications?page=2\"}";
        ResponseDTO response = new NotificationEntityDataMapper().transform(
                new NotificationEntityJsonMapper().transformNotificationEntityCollection(json));
        // The next page link comes on the response, apart from the list.
        assertEquals("http://h/api/2.0/notifications?page=2", response.getNextLink());
        NotificationDTO notification = (NotificationDTO) response.getList().get(0);
        assertEquals("101", notification.getId());
        assertEquals("unread", notification.getStatus());
        assertEquals("comment2review", notification.getType());
        assertEquals("Анна", notification.getSource());
        assertEquals("3", notification.getSource_id());
        assertEquals("http://h/u3.jpg", notification.getImage());
        assertEquals("Спасибо за отзыв", notification.getContent());
        assertEquals("7", notification.getContent_id());
        // Epoch milliseconds of the date string with its offset applied; the model below must hold
        // the same instant.
        assertEquals(1488712800000L, notification.getDate().getTime());

        // The singleton mapper takes the DTO list and returns a list of models; index 0 is the
        // only one.
        NotificationModel model = NotificationDataMapper.getInstance()
                .transform((List<NotificationDTO>) response.getList()).get(0);
        assertEquals("101", model.getId());
        assertEquals("unread", model.getStatus());
        assertEquals("comment2review", model.getType());
        assertEquals("Анна", model.getSource());
        assertEquals("3", model.getSource_id());
        assertEquals("http://h/u3.jpg", model.getImage());
        assertEquals("Спасибо за отзыв", model.getContent());
        assertEquals("7", model.getContent_id());
        assertEquals(1488712800000L, model.getDate().getTime());
    }
}
