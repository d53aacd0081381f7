/*
 * Maps notification type names to fixed integer codes from 0 through 37 in a single switch, with
 * -1 for any unknown name.
 */
package com.sellenia.mobile.helper;

public class NotificationsHelper {
    /**
     * Codes follow groups: new content 0–6, comments 7–14, replies to comments per content kind
     * 15–21, friendship 22–23, share and likes 24–29, and achievement, complaint, business, hidden
     * review, message and award events 30–37. A null type throws NullPointerException, because a
     * switch on a String calls hashCode. Matching is exact and case-sensitive, e.g. "newreview"
     * returns -1.
     */
    public static int getType(String type) {
        switch (type) {
            case "newReview":
                return 0;
            case "newNotice":
                return 1;
            case "newDiscussion":
                return 2;
            case "newPhoto":
                return 3;
            case "newTopic":
                return 4;
            case "newArticle":
                return 5;
            case "newBlog":
                return 6;
            case "comment2comment":
                return 7;
            case "comment2review":
                return 8;
            case "comment2notice":
                return 9;
            case "comment2discussion":
                return 10;
            case "comment2photo":
                return 11;
            case "comment2topic":
                return 12;
            case "comment2article":
                return 13;
            case "comment2blog":
                return 14;
            case "comment2commentReview":
                return 15;
            case "comment2commentNotice":
                return 16;
            case "comment2commentDiscussion":
                return 17;
            case "comment2commentPhoto":
                return 18;
            case "comment2commentTopic":
                return 19;
            case "comment2commentArticle":
                return 20;
            case "comment2commentBlog":
                return 21;
            case "friendship":
                return 22;
            case "socialfriend":
                return 23;
            case "shareReview":
                return 24;
            case "like2review":
                return 25;
            case "like2notice":
                return 26;
            case "like2photo":
                return 27;
            case "like2discussion":
                return 28;
            case "like2topic":
                return 29;
            case "achievement":
                return 30;
            case "complaint":
                return 31;
            case "newReviewBusiness":
                return 32;
            case "newCommentBusiness":
                return 33;
            case "hideReview":
                return 34;
            case "newMessage":
                return 35;
            case "hideReviewDraft":
                return 36;
            case "award":
                return 37;
            // -1 lies outside the 0–37 range, so callers can tell unknown types apart from every
            // known code.
            default:
                return -1;
        }
    }
}
