/*
 * Takes a user answer through the old and new types. UserEntityJsonMapper parses the JSON into a
 * ResponseObject holding the old User pojo, and UserEntityDataMapper turns that into a UserDTO.
 * UserDataMapper's singleton makes the UserModel, and Util turns the model's awards back into old
 * Award objects. One test checks counters, business accounts and awards at each stage. One writes
 * a parsed Award to a Parcel and reads it back, and one shows that a user without url makes the
 * parser return null.
 */
package com.sellenia.mobile.data.entity.mapper.user;

import android.os.Parcel;

import com.sellenia.mobile.domain.dto.AwardDTO;
import com.sellenia.mobile.domain.dto.BusinessAccountDTO;
import com.sellenia.mobile.domain.dto.UserDTO;
import com.sellenia.mobile.mapper.UserDataMapper;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.User;
import com.sellenia.mobile.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The user screen: profile counters, its additional_data, business accounts and awards, then the
 * model UserPresenter makes of it and the awards it hands to the awards screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserEntityDataMapperTest {

    /**
     * One countable award with two levels whose counts are strings, its progress inside
     * additional_data and a JSON null greeting_message.
     */
    private static final String AWARD = "{\"id\":1,\"title\":\"Критик\",\"description\":\"За отзывы\","
            + "\"is_countable\":true,\"category\":{\"id\":\"2\",\"title\":\"Отзывы\",\"description\":\"\"},"
            + "\"levels\":[{\"position\":1,\"count\":\"10\",\"label\":\"Новичок\"},"
            + "{\"position\":2,\"count\":\"50\",\"label\":\"Мастер\"}],"
            + "\"additional_data\":{\"progress_level\":1,\"is_completed\":false,\"progress_count\":\"12\","
            + "\"image\":\"http://h/aw1.png\",\"issue_date\":\"2017-03-05T14:20:00+0300\","
            + "\"greeting_message\":null,\"condition\":\"Напишите 50 отзывов\"}}";

    /**
     * The user answer embeds AWARD as its only award; is_friend, events and reviews_hidden_count
     * sit inside additional_data.
     */
    private static final String USER = "{\"code\":200,\"status\":\"success\",\"user\":{"
            + "\"id\":\"3\",\"name\":\"Анна\",\"alias\":\"anna\",\"image\":\"http://h/u3.jpg\",\"url\":\"http://h/u/3\","
            + "\"reputation\":12.5,\"reviews_count\":4,\"followers_count\":2,\"awards_count\":1,"
            + "\"additional_data\":{\"is_friend\":true,\"events\":5,\"reviews_hidden_count\":1},"
            + "\"additional_counters\":[{\"name\":\"reviews_with_photo\",\"value\":2}],"
            + "\"business_accounts\":[{\"id\":9,\"name\":\"Ромашка\",\"firm_id\":\"77\",\"filials_count\":2,"
            + "\"is_premium\":true}],"
            + "\"awards\":[" + AWARD + "]}}";

    /**
     * Returns the parsed old-style response; the request URL argument is the same for all tests.
     */
    private static ResponseObject parse(String json) {
        return new UserEntityJsonMapper().transformEntityCollection(json, "http://h/api/2.0/users/3");
    }

    @Test
    public void userCarriesCountersBusinessAccountsAndAwards() {
        // The additional_data fields end up directly on the DTO, read through is_friend, getEvents
        // and getReviews_hidden_count.
        UserDTO user = (UserDTO) new UserEntityDataMapper().transform(parse(USER)).getList().get(0);
        assertEquals("Анна", user.getName());
        assertEquals(12.5, user.getReputation(), 0);
        assertEquals(4, user.getReviews_count());
        assertTrue(user.is_friend());
        assertEquals(5, user.getEvents());
        assertEquals(1, user.getReviews_hidden_count());
        assertEquals("reviews_with_photo", user.getAdditional_counters().get(0).getName());
        assertEquals(2, user.getAdditional_counters().get(0).getValue());

        BusinessAccountDTO account = user.getBusiness_accounts().get(0);
        // The account id is numeric, unlike the user's string id.
        assertEquals(9, account.getId());
        assertEquals("Ромашка", account.getName());
        assertEquals(2, account.getFilials_count());
        assertTrue(account.is_premium());

        AwardDTO award = user.getAwards().get(0);
        assertEquals("Критик", award.getTitle());
        assertEquals("Отзывы", award.getCategory().getTitle());
        assertTrue(award.getIs_countable());
        assertFalse(award.is_completed());
        // Progress comes from the award's additional_data; a JSON null greeting stays unset.
        assertEquals(1, award.getProgress_level());
        assertEquals("12", award.getProgress_count());
        assertEquals("http://h/aw1.png", award.getImage());
        assertEquals("Напишите 50 отзывов", award.getCondition());
        assertNull(award.getGreeting_message());
        assertEquals(2, award.getLevels().size());
        assertEquals("Мастер", award.getLevels().get(1).getLabel());
        // Level counts stay strings as sent.
        assertEquals("50", award.getLevels().get(1).getCount());
        assertEquals(2, award.getLevels().get(1).getPosition());

        // The data mapper takes a list, so the single DTO is wrapped and index 0 is read back.
        UserModel model = UserDataMapper.getInstance().transform(Collections.singletonList(user)).get(0);
        assertEquals("3", model.getId());
        assertEquals("Анна", model.getName());
        assertEquals("http://h/u3.jpg", model.getImage());
        assertEquals(12.5, model.getReputation(), 0);
        assertEquals(4, model.getReviews_count());
        assertTrue(model.is_friend());
        assertEquals(1, model.getReviews_hidden_count());
        assertEquals("reviews_with_photo", model.getAdditional_counters().get(0).getName());
        assertEquals(2, model.getAdditional_counters().get(0).getValue());
        assertEquals(9, model.getBusiness_accounts().get(0).getId());
        assertEquals("Ромашка", model.getBusiness_accounts().get(0).getName());
        assertEquals("http://h/aw1.png", model.getAwards().get(0).getImage());
        // Converts the award models to the old Award type, whose public fields are read directly
        // below.
        Award shown = Util.transformAwardModelToAward(model.getAwards()).get(0);
        assertEquals("Критик", shown.title);
        assertTrue(shown.is_countable);
        assertFalse(shown.is_completed);
        assertEquals(1, shown.progress_level);
        assertEquals("12", shown.progress_count);
        assertEquals("Напишите 50 отзывов", shown.condition);
        assertEquals("Отзывы", shown.category.title);
        assertEquals("Мастер", shown.levels.get(1).label);
        assertEquals("50", shown.levels.get(1).count);
    }

    @Test
    public void awardKeepsCategoryAndLevelsThroughAParcel() {
        // The award screen gets its Award through fragment arguments.
        Award award = ((User) parse(USER).getList().get(0)).awards.get(0);
        // Obtains a Parcel from the pool; it is recycled once the copy has been read.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(award, 0);
        // Rewinds to the start after writing; without it the read would begin past the written
        // data.
        parcel.setDataPosition(0);
        // Award's class loader lets the parcel find the Award class when reading.
        Award copy = parcel.readParcelable(Award.class.getClassLoader());
        parcel.recycle();
        assertEquals("Критик", copy.title);
        // The nested category, the levels and the string progress count must all come back from
        // the parcel.
        assertEquals("2", copy.category.id);
        assertEquals("Отзывы", copy.category.title);
        assertEquals("Новичок", copy.levels.get(0).label);
        assertEquals("10", copy.levels.get(0).count);
        assertEquals(2, copy.levels.get(1).position);
        assertEquals("12", copy.progress_count);
    }

    @Test
    public void userWithoutUrlFailsTheWholeAnswer() {
        // Removing the url pair together with its trailing comma keeps the JSON well formed, so
        // the null comes from the missing field, and the whole answer is dropped, not only the
        // user.
        assertNull(parse(USER.replace("\"url\":\"http://h/u/3\",", "")));
    }
}
