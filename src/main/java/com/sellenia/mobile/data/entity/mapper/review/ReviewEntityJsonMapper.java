/*
 * Reads a single review's JSON into a Review object, using a Gson instance created once per
 * mapper.
 */
package com.sellenia.mobile.data.entity.mapper.review;

import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.oldflamp.pojo.Review;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Классы для трансформации json форматированных данных в {@link Review}
 */
public class ReviewEntityJsonMapper extends BaseMapper {

    public static final String TAG = ReviewEntityJsonMapper.class.getSimpleName ();

    /**
     * Created in the constructor and reused for every call to transform.
     */
    private final Gson gson;

    @Inject
    public ReviewEntityJsonMapper() {
        this.gson = new Gson();
    }

    /**
     * Трансформация json объектов в {@link Review}
     *
     * @param reviewJsonResponse
     * @return
     * @throws JsonSyntaxException
     */
    public Review transform(String reviewJsonResponse) throws JsonSyntaxException {
        final Review reviewEntity;
        try {
            // The anonymous TypeToken subclass captures Review as Gson's target type. Any
            // JsonSyntaxException is caught only to be rethrown unchanged, so callers see Gson's
            // exception directly.
            final Type reviewEntityType = new TypeToken<Review>() {
            }.getType();
            reviewEntity = this.gson.fromJson(reviewJsonResponse, reviewEntityType);

            return reviewEntity;
        } catch (JsonSyntaxException jsonException) {
            throw jsonException;
        }
    }
}
