// Stand-in for Twitter Kit's Result (com.twitter.sdk.android.core): what a successful call would
// give its Callback. The stand-in never succeeds, so it carries nothing.
package com.twitter.sdk.android.core;

public class Result<T> {
}
