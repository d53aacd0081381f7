/*
 * Groups string constants naming entity kinds in lowercase plural form, such as "reviews" or
 * "dialogs", inside an annotation type.
 */
package com.sellenia.mobile.oldflamp.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler drops the annotation itself, while the constants, which are
 * implicitly public static final, stay usable as ordinary values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ENTITY {
    String BLOGS = "blogs";
    String EVENTS = "events";
    String DISCUSSIONS = "discussions";

    String SUGGEST = "suggest";
    String FILIALS = "filials";
    String PHOTOS = "photos";

    String USERS = "users";
    String REVIEWS = "reviews";
    String COMMENTS = "comments";
    String MARKERS = "markers";
    String METARUBRICS = "metarubrics";
    String MESSAGES = "messages";

    String NOTIFICATIONS = "notifications";
    String FAVORITES = "favorites";
    String PROJECTS = "projects";
    String REFLAMPS = "reflamps";

    String DIALOGS = "dialogs";
}
