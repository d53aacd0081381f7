/*
 * Takes a single review answer from JSON to a ReviewModel. ReviewEntityJsonMapper parses it under
 * FORMAT_REQUEST.REVIEW, and ReviewEntityDataMapper gives a ResponseDTO whose first entry is the
 * ReviewDTO. ReviewDataMapper's singleton then maps that one DTO, not a list, to the model. The
 * test checks the nested user, photos and official answer at both stages, and compares dates
 * against DateHelper's own parse of the same strings rather than fixed numbers.
 */
package com.sellenia.mobile.data.entity.mapper.review;

import com.sellenia.mobile.domain.dto.CommentDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.mapper.ReviewDataMapper;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.oldflamp.enums.FORMAT_REQUEST;
import com.sellenia.mobile.oldflamp.helpers.DateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The review screen: a review with its author, photos and the official answer of the business,
 * then the model ReviewPresenter makes of it for the review header and the answer's row.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewEntityDataMapperTest {

    /**
     * A review with date_edited null, two photos and an official answer; the answer's
     * business_account_id is a string, while the nested business_account id is a number.
     */
    private static final String REVIEW = "{\"code\":200,\"status\":\"success\",\"review\":{"
            + "\"id\":\"7\",\"filial_id\":\"12\",\"user_id\":\"3\",\"text\":\"Вкусно\",\"rating\":5,"
            + "\"date_created\":\"2017-03-05T14:20:00+0300\",\"date_edited\":null,\"likes_score\":4,"
            + "\"additional_data\":{\"is_my\":false,\"is_liked\":true,\"is_shared\":false},"
            + "\"user\":{\"id\":\"3\",\"name\":\"Анна\",\"image\":\"http://h/u3.jpg\",\"url\":\"http://h/u/3\","
            + "\"reviews_count\":4,\"reputation\":7.5},"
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
        // The single review is the first and only entry of the response list.
        ReviewDTO review = (ReviewDTO) response.getList().get(0);
        assertEquals("Вкусно", review.getText());
        assertEquals(5, review.getRating());
        // The expected date comes from DateHelper parsing the same string, so the check follows
        // the app's own parser.
        assertEquals(DateHelper.getDateFromString("2017-03-05T14:20:00+0300"), review.getDate_created());
        assertTrue(review.getAdditional_data().is_liked());
        assertFalse(review.getAdditional_data().is_my());

        assertEquals("Анна", review.getUser().getName());
        assertEquals("http://h/u3.jpg", review.getUser().getImage());
        assertEquals(4, review.getUser().getReviews_count());

        // Both photos are kept in order; index 1 is the second one sent.
        assertEquals(2, review.getPhotos().size());
        assertEquals("http://h/p31.jpg", review.getPhotos().get(1).getImage());

        CommentDTO answer = review.getOfficial_answer();
        assertEquals("Спасибо!", answer.getText());
        assertTrue(answer.is_official_answer());
        assertEquals("Ромашка", answer.getBusiness_account().getName());
        // The business account id is read as the number 9, not a string.
        assertEquals(9, answer.getBusiness_account().getId());
        assertTrue(answer.getBusiness_account().is_premium());

        // This transform takes one ReviewDTO and returns one model.
        ReviewModel model = ReviewDataMapper.getInstance().transform(review);
        assertEquals("Вкусно", model.getText());
        assertEquals(5, model.getRating());
        assertEquals(4, model.getLikes_score());
        // The model holds the same date value as the DTO.
        assertEquals(review.getDate_created(), model.getDate_created());
        assertTrue(model.getAdditionalDataModel().is_liked());
        assertFalse(model.getAdditionalDataModel().is_my());
        assertEquals("3", model.getUser().getId());
        assertEquals("Анна", model.getUser().getName());
        assertEquals("http://h/u3.jpg", model.getUser().getImage());
        // Reputation is sent in the user block and checked only on the model.
        assertEquals(7.5, model.getUser().getReputation(), 0);
        assertEquals(2, model.getPhotos().size());
        assertEquals("http://h/p31.jpg", model.getPhotos().get(1).getImage());
        CommentModel official = model.getOfficial_answer();
        assertEquals("Спасибо!", official.getText());
        // The answer's own date string is parsed the same way as the review's.
        assertEquals(DateHelper.getDateFromString("2017-03-06T10:00:00+0300"), official.getDate_created());
        assertTrue(official.is_official_answer());
        // The model keeps business_account_id as the string from the answer, beside the nested
        // account object.
        assertEquals("9", official.getBusiness_account_id());
        assertEquals("Ромашка", official.getBusiness_account().getName());
        assertEquals("http://h/b9.jpg", official.getBusiness_account().getImage());
    }
}
