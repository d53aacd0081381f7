/*
 * Checks the Accept header that ScopesHelper.getScopes builds for a request type: the JSON media
 * type, a depth, and a JSON object naming the embedded objects. Nested scopes are written as
 * nested objects, and a type without scopes gets an empty object. Calls are interleaved to show
 * that one call's scopes never leak into the next.
 */
package com.sellenia.mobile.data.net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The Accept header: the objects each request asks to be embedded, and at what depth.
 */
@RunWith(RobolectricTestRunner.class)
public class ScopesHelperTest {

    @Test
    public void acceptNamesDepthAndEmbeddedObjects() {
        // The format is fixed as media type, q=1, depth, then scopes, separated by semicolons.
        assertEquals("application/json;q=1;depth=1;scopes={\"user\":{}}", ScopesHelper.getScopes(4));
        assertEquals("application/json;q=1;depth=1;scopes={\"last_message\":{}}", ScopesHelper.getScopes(72));
        assertEquals("application/json;q=1;depth=2;scopes={\"accounts\":{},\"subscriptions\":{}}",
                ScopesHelper.getScopes(49));
        // Depth 3 goes with the scopes that nest twice, such as awards with category and
        // business_accounts with project.
        assertEquals("application/json;q=1;depth=3;scopes={\"awards\":{\"category\":{}},\"followers\":{},"
                + "\"followings\":{},\"project\":{},\"business_accounts\":{\"project\":{}}}", ScopesHelper.getScopes(29));
    }

    @Test
    public void requestsWithoutScopesAskForNothingEmbedded() {
        // Scoped calls placed between the empty ones prove that getScopes keeps no state between
        // calls.
        ScopesHelper.getScopes(29);
        assertEquals("application/json;q=1;depth=1;scopes={}", ScopesHelper.getScopes(31));
        ScopesHelper.getScopes(49);
        assertEquals("application/json;q=1;depth=1;scopes={}", ScopesHelper.getScopes(1000));
        // Type 42 gets depth 2 with empty scopes, so the depth is chosen per type, apart from the
        // scopes.
        assertEquals("application/json;q=1;depth=2;scopes={}", ScopesHelper.getScopes(42));
    }
}
