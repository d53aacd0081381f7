/*
 * Checks the URLs that RequestUrlBuilder builds from a request type and its chained setters. Each
 * check builds a fresh builder, sets a type and its options, and compares build() with a fixed
 * string. Token requests are expected directly under the server setting, and every other request
 * under its api/2.0/ path. The list requests are expected to add a query fragment whose parameter
 * order and defaults are fixed by the expected strings. Type 59 reads the project from
 * SessionCache, so setUp must run before each check.
 */
package com.sellenia.mobile.data.net;

import com.sellenia.mobile.data.cache.SessionCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The request URLs: paths under the server setting and the query fragments of the list
 * requests.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestUrlBuilderTest {

    // Whatever server the app's setting names.
    private final String DOMAIN = SessionCache.domen;
    /**
     * Every non-token expectation is built on this prefix, so a change of API version shows up in
     * every assertion at once.
     */
    private final String API = DOMAIN + "api/2.0/";

    @Before
    public void setUp() {
        // Type 59 takes its project from this static field rather than from a setter, which is why
        // its expected path holds projects/3.
        SessionCache.searchProjectID = 3;
    }

    @Test
    public void tokenRequestsLeaveTheApiBaseAndOthersStayUnderIt() {
        // Types 4 and 10 both lead to the same token path, which sits outside api/2.0/, unlike
        // every other request here.
        assertEquals(DOMAIN + "api/authorization/token", new RequestUrlBuilder().setTypeRequest(4).build());
        assertEquals(DOMAIN + "api/authorization/token", new RequestUrlBuilder().setTypeRequest(10).build());
        // setEntityId fills the single id segment of the path; the builder adds no query for these
        // plain entity requests.
        assertEquals(API + "users/12", new RequestUrlBuilder().setTypeRequest(29).setEntityId("12").build());
        assertEquals(API + "filials/7", new RequestUrlBuilder().setTypeRequest(16).setEntityId("7").build());
        // No setter is called here, yet the URL gets the project id 3 from setUp and a default
        // limit of 12.
        assertEquals(API + "projects/3/reviews?limit=12",
                new RequestUrlBuilder().setTypeRequest(59).build());
        // An unmapped type gives an empty string rather than an exception, so callers must be
        // ready for an empty URL.
        assertEquals("", new RequestUrlBuilder().setTypeRequest(1000).build());
    }

    @Test
    public void searchJoinsQueryAndLocationAndKeepsPageSortAndFilters() {
        // With a query, the fragment starts with it, then lon before lat, and the defaults
        // limit=12, page=1 and sort=rating appear even though none was set.
        assertEquals(API + "filials/?query=cafe&lon=37.6&lat=55.7&limit=12&project=3&page=1&sort=rating",
                new RequestUrlBuilder().setTypeRequest(13).setQuery("cafe")
                        .addLocation(37.6, 55.7).addProjectParameter(3).build());
        // Without a query the fragment begins at lon; page and limit follow their setters, sort -1
        // drops the sort parameter entirely, and workday filter 1 becomes filters=now.
        assertEquals(API + "filials/?lon=37.6&lat=55.7&limit=20&project=3&page=2&radius=500&filters=now",
                new RequestUrlBuilder().setTypeRequest(13).addLocation(37.6, 55.7)
                        .addLimitPerPage(20).addProjectParameter(3).addPageParameter(2)
                        .addRadius(500).addSort(-1).addWorkdayFilter(1).build());
        // Radii from the default up, and zero, fall back to it; an unknown sort means rating.
        assertEquals(API + "filials/?query=a&limit=12&project=3&page=1&radius=1000&sort=rating",
                new RequestUrlBuilder().setTypeRequest(13).setQuery("a").addProjectParameter(3)
                        .addRadius(1500).addSort(9).build());
        // Sort 2 maps to distance and workday filter 2 to alltime, while radius 0 falls back to
        // 1000 just as 1500 did above.
        assertEquals(API + "filials/?query=a&limit=12&project=3&page=1&radius=1000&sort=distance&filters=alltime",
                new RequestUrlBuilder().setTypeRequest(13).setQuery("a").addProjectParameter(3)
                        .addRadius(0).addSort(2).addWorkdayFilter(2).build());
    }

    @Test
    public void reviewListsCarryTheirRatingFilters() {
        // The limit comes first and then the three review flags, in the order this expected string
        // fixes; setIsShowBad gives rating=negative.
        assertEquals(API + "filials/7/reviews?limit=10&with_official_answer=true&rating=negative&by_friends=true",
                new RequestUrlBuilder().setTypeRequest(27).setEntityId("7").addLimitPerPage(10)
                        .setIsShowAnswer(true).setIsShowBad(true).setIsShowFriend(true).build());
        // Type 28 lists the user's reflamps, and setIsShowGood gives rating=positive.
        assertEquals(API + "users/12/reflamps?limit=12&rating=positive",
                new RequestUrlBuilder().setTypeRequest(28).setEntityId("12")
                        .setIsShowReflamp(true).setIsShowGood(true).build());
        // Type 88 adds is_hidden=true by itself, with no setter called.
        assertEquals(API + "users/12/reviews?limit=12&is_hidden=true",
                new RequestUrlBuilder().setTypeRequest(88).setEntityId("12").build());
    }

    @Test
    public void listsWithFixedLimitsIgnoreThePageSize() {
        // addLimitPerPage(30) has no effect on these types: favorites stay at 12, and comments at
        // 500 whether or not a limit is set.
        assertEquals(API + "users/12/favorites?limit=12",
                new RequestUrlBuilder().setTypeRequest(33).setEntityId("12").addLimitPerPage(30).build());
        assertEquals(API + "reviews/9/comments?limit=500",
                new RequestUrlBuilder().setTypeRequest(34).setEntityId("9").addLimitPerPage(30).build());
        assertEquals(API + "discussions/9/comments?limit=500",
                new RequestUrlBuilder().setTypeRequest(35).setEntityId("9").build());
    }

    @Test
    public void messagesNameBothSidesOfTheDialog() {
        // Owner, then contact, each as id and type, then the page limit, which unlike the
        // fixed-limit lists is honoured.
        assertEquals(API + "messages?owner_id=1&owner_type=user&contact_id=2&contact_type=business&limit=24",
                new RequestUrlBuilder().setTypeRequest(75).setOwner("1", "user")
                        .setContact("2", "business").addLimitPerPage(24).build());
        // Type 72 lists the dialogs with the default limit of 12.
        assertEquals(API + "messages/dialogs?limit=12", new RequestUrlBuilder().setTypeRequest(72).build());
        // Type 79 always asks with subscribe=false, with no setter involved.
        assertEquals(API + "filials/7/favorite?subscribe=false",
                new RequestUrlBuilder().setTypeRequest(79).setEntityId("7").build());
    }
}
