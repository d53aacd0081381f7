package com.sellenia.mobile.data.entity.mapper.review;

import com.sellenia.mobile.domain.dto.CommentDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.oldflamp.enums.FORMAT_REQUEST;
import com.sellenia.mobile.oldflamp.helpers.DateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The review screen: a review with its author, photos and the official answer of the business.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewEntityDataMapperTest {

    private static final String REVIEW = "{\"code\":200,\"status\":\"success\",\"review\":{"
            + "\"id\":\"7\",\"filial_id\":\"12\",\"user_id\":\"3\",\"text\":\"Вкусно\",\"rating\":5,"
            + "\"date_created\":\"2017-03-05T14:20:00+0300\",\"date_edited\":null,\"likes_score\":4,"
            + "\"additional_data\":{\"is_my\":false,\"is_liked\":true,\"is_shared\":false},"
            + "\"user\":{\"id\":\"3\",\"name\":\"Анна\",\"image\":\"http://h/u3.jpg\",\"url\":\"http://h/u/3\","
            + "\"reviews_count\":4},"
            + "\"photos\":[{\"id\":\"30\",\"image\":\"http://h/p30.jpg\",\"user_id\":\"3\"},"
            + "{\"id\":\"31\",\"image\":\"http://h/p31.jpg\",\"user_id\":\"3\"}],"
            + "\"official_answer\":{\"id\":\"40\",\"text\":\"Спасибо!\",\"date_created\":\"2017-03-06T10:00:00+0300\","
            + "\"is_official_answer\":true,\"business_account_id\":\"9\","
            + "\"business_account\":{\"id\":9,\"name\":\"Ромашка\",\"image\":\"http://h/b9.jpg\",\"is_premium\":true}},"
            + "\"official_answer_id\":\"40\"}}";

    @Test
    public void reviewCarriesAuthorPhotosAndOfficialAnswer() {
        ResponseDTO response = new ReviewEntityDataMapper().transform(
                new ReviewEntityJsonMapper().transformResponse(FORMAT_REQUEST.REVIEW, REVIEW, "http://h/api/2.0/reviews/7"));
        ReviewDTO review = (ReviewDTO) response.getList().get(0);
        assertEquals("Вкусно", review.getText());
        assertEquals(5, review.getRating());
        assertEquals(DateHelper.getDateFromString("2017-03-05T14:20:00+0300"), review.getDate_created());
        assertTrue(review.getAdditional_data().is_liked());
        assertFalse(review.getAdditional_data().is_my());

        assertEquals("Анна", review.getUser().getName());
        assertEquals("http://h/u3.jpg", review.getUser().getImage());
        assertEquals(4, review.getUser().getReviews_count());

        assertEquals(2, review.getPhotos().size());
        assertEquals("http://h/p31.jpg", review.getPhotos().get(1).getImage());

        CommentDTO answer = review.getOfficial_answer();
        assertEquals("Спасибо!", answer.getText());
        assertTrue(answer.is_official_answer());
        assertEquals("Ромашка", answer.getBusiness_account().getName());
        assertEquals(9, answer.getBusiness_account().getId());
        assertTrue(answer.getBusiness_account().is_premium());
    }
}
