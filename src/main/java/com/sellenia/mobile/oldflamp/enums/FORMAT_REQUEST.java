/*
 * Defines integer codes for request kinds as constants in a source-retention annotation type, so
 * they can be used as plain ints. Every value from 1 to 92 is used exactly once. A new code must
 * take an unused number, such as 93, because the compiler does not reject two constants with the
 * same value.
 */
package com.sellenia.mobile.oldflamp.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FORMAT_REQUEST {
    /**
     * Starts at 1 rather than 0, unlike VH_HEADERS.NONE, so a zero int matches no code here.
     */
    int NONE = 1;
    int GCM_REGISTRATION = 2;
    int USER_REGISTRATION = 3;
    int SIGN_IN = 4;
    int SIGN_SOCIAL_NETWORK = 5;
    int RESET_PASSWORD = 6;
    int ADD_EMAIL = 7;
    int LOGOUT = 8;
    int REFLAMP = 9;
    int NO_AUTH = 10;

    int REMOVE_REVIEW = 11;
    int REMOVE_DISCUSSION = 12;
    int SEARCH_FILIALS = 13;
    int FIRM_FILIALS = 14;
    int FIRM_FILIALS_MARKERS = 15;
    int FILIAL = 16;
    int METARUBRIC_FILIALS = 17;
    int ADD_PHOTO_TO_FILIAL = 18;
    int PHOTOS = 19;
    int PHOTOS_FROM_USER = 20;
    int PHOTOS_FROM_REVIEWS = 21;
    int PHOTOS_METARUBRIC = 22;


    int REVIEW = 23;
    int COMPLAINT_REVIEW = 24;
    int COMPLAINT_DISCUSSION = 25;
    int COMPLAINT_PHOTO = 26;
    int REVIEWS = 27;
    int REVIEWS_FROM_USER = 28;
    int USER = 29;
    int BASED_USER = 30;
    int MARKERS = 31;
    int COMMENT = 32;
    int FAVORITES = 33;
    int COMMENTS_REVIEW = 34;
    int COMMENTS_DISCUSSION = 35;
    int COMMON = 36;
    int BAC_COMMENT = 37;
    int REMOVE_COMMENT = 38;

    int CHANGE_PASSWORD = 39;
    int LIST_METARUBRICS = 40;
    int LIST_USERS = 41;
    int USER_FOLLOWERS = 42;
    int USER_FOLLOWINGS = 43;
    int USER_REVIEWS = 44;
    int USER_NOTIFICATIONS = 45;
    int READ_NOTIFICATIONS = 46;
    int UNREAD_NOTIFICATIONS = 47;
    int EVENTS_FOLLOWING = 48;
    int USER_SETTINGS = 49;
    int ADD_PHOTO = 50;
    int SEND_REVIEW = 51;
    int EDIT_REVIEW = 52;
    int SUGGESTS = 53;
    int DISCUSSION = 54;
    int DISCUSSIONS = 55;
    int LIST_PROJECTS = 56;
    int PROJECT_BY_IP = 57;
    int ADD_NEW_COMMENT = 58;
    int FEED_REVIEWS = 59;
    int LIKE_REVIEW_COMMENT = 60;
    int LIKE_DISCUSSION_COMMENT = 61;
    int LIKE_COMMENT = 62;
    int DISLIKE_COMMENT = 63;
    int FOLLOW_FLAMPER = 64;
    int UNFOLLOW_FLAMPER = 65;
    int FOLLOW_UNFOLLOW = 66;
    int SEARCH_FLAMPERS = 67;
    int ADD_SOCIAL_NETWORK = 68;
    int UNBIND_SOCIAL_NETWORK = 69;
    int SIMPLE_REVIEW = 70;
    int ACHIEVEMENTS = 71;
    int DIALOG_LIST = 72;
    /**
     * Values 73 to 75 appear in reverse order: MESSAGES is 75 and CONFIRMATION_DIALOG is 73. Read
     * a code's number from its own line, not from its position in the list.
     */
    int MESSAGES = 75;
    int ADD_BLACKLIST_DIALOG = 74;
    int CONFIRMATION_DIALOG = 73;
    /**
     * Numbering picks up at 76 after the out-of-order block and runs without gaps up to AWARD at
     * 92.
     */
    int POOLING = 76;
    int SEND_MESSAGE = 77;
    int ADD_FAVORITE = 78;
    int REMOVE_FAVORITE = 79;
    int REMOVE_DIALOG = 80;
    int ADD_SUBSCRIBE_REVIEWS = 81;
    int REMOVE_SUBSCRIBE_REVIEWS = 82;
    int UNREAD_MESSAGES = 83;
    int BLOG_LIST = 84;
    int BLOG_NEWS = 85;
    int MESSAGE = 86;
    int FILIAL_UPDATE_INFO = 87;
    int BLOCKED_REVIEWS_FROM_USER = 88;
    int FRIEND = 89;
    int REFLAMPS_REVIEW = 90;
    int AWARDS = 91;
    int AWARD = 92;

}
