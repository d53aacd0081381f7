/*
 * Declares the version 2.0 HTTP endpoints for reviews, blogs, filials, awards, users, accounts,
 * projects and messages as Retrofit methods. RestFactory turns the interface into a working
 * client. Each method returns a Call, which does nothing until it is executed or enqueued. The
 * caller passes the Authorization header value and, on most reads, an Accept header value on every
 * call. Most list reads come in pairs: one builds the path from ids and query values, and the
 * other takes a full URL through @Url.
 */
package com.sellenia.mobile.rest;

import com.sellenia.mobile.model.accounts.AccountsResult;
import com.sellenia.mobile.model.awards.AwardResult;
import com.sellenia.mobile.model.awards.AwardsResult;
import com.sellenia.mobile.model.blog.BlogListResult;
import com.sellenia.mobile.model.blog.BlogResult;
import com.sellenia.mobile.model.blog.CommentResult;
import com.sellenia.mobile.model.blog.StatusResult;
import com.sellenia.mobile.model.chat.MessageResult;
import com.sellenia.mobile.model.filial.FilialResult;
import com.sellenia.mobile.model.project.ProjectResult;
import com.sellenia.mobile.model.review.LikeResult;
import com.sellenia.mobile.model.review.PreviewReviewResult;
import com.sellenia.mobile.model.review.ReviewListResult;
import com.sellenia.mobile.model.review.ShareResult;
import com.sellenia.mobile.model.user.ExpertsResult;
import com.sellenia.mobile.model.user.UsersResult;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestSelleniaService {

    /**
     *  Отзывы
     */
    @POST("api/2.0/reviews/{id}/likes?")
    Call<LikeResult> addReviewLike(@Path("id") String id, @Header("Authorization") String cookiesHeader);

    /**
     * Returns StatusResult, the same result type as follow and unfollow, not a review type.
     */
    @DELETE("api/2.0/reviews/{id}")
    Call<StatusResult> deleteReview(@Path("id") String id, @Header("Authorization") String cookiesHeader);

    /**
     * Shares the path with deleteReviewShare; only the HTTP verb tells apart adding and removing a
     * share, and both return ShareResult.
     */
    @POST("api/2.0/reviews/{id}/share?")
    Call<ShareResult> addReviewShare(@Path("id") String id, @Header("Authorization") String cookiesHeader);

    @DELETE("api/2.0/reviews/{id}/share?")
    Call<ShareResult> deleteReviewShare(@Path("id") String id, @Header("Authorization") String cookiesHeader);

    @FormUrlEncoded
    @POST("api/2.0/reviews/preview")
    Call<PreviewReviewResult> previewReview(@Field("filial_id") String filialId, @Field("text") String text,
                                            @Header("Authorization") String cookiesHeader);

    /**
     * The boolean is written into the query as "true" or "false", giving for example
     * is_hidden=true.
     */
    @GET("api/2.0/users/{user}/reviews?")
    Call<ReviewListResult> getBlockedReviewList(@Path("user") String id, @Query("is_hidden") boolean isBlocked,
                                                @Header("Authorization") String cookiesHeader, @Header("Accept") String locate);

    /**
     * Retrofit sends the request to this caller-supplied URL in place of a path template,
     * resolving a relative value against the base URL.
     */
    @GET
    Call<ReviewListResult> getBlockedReviewListUrl(@Url String url, @Header("Authorization") String cookiesHeader,
                                                   @Header("Accept") String locate);

    /**
     * Narrows a filial's reviews to one author through the by_user query value; a null userId
     * drops the parameter.
     */
    @GET("api/2.0/filials/{id}/reviews?")
    Call<ReviewListResult> getUserFilterReviewList(@Path("id") String id, @Query("by_user") String userId,
                                                   @Header("Authorization") String cookiesHeader, @Header("Accept") String locate);

    @GET
    Call<ReviewListResult> getUserFilterReviewListUrl(@Url String url, @Header("Authorization") String cookiesHeader,
                                                      @Header("Accept") String locate);

    @GET("api/2.0/blogs/{id}?")
    Call<BlogResult> getBlog(@Path("id") String id, @Header("Authorization")String cookies, @Header("Accept")String locate );

    @GET("api/2.0/filials/{id}?")
    Call<FilialResult> getFilial(@Path("id") String id, @Header("Authorization")String cookies, @Header("Accept")String locate );

    /**
     * Unlike most methods here, Accept comes before Authorization, so arguments passed in the
     * usual order would swap the two headers.
     */
    @GET("api/2.0/users/{id}/awards/")
    Call<AwardsResult> getAwardsId(@Path("id") String id, @Header("Accept")String locate, @Header("Authorization") String cookies );

    /**
     * Both ids fill path segments; Retrofit URL-encodes each value, so an id holding "/" cannot
     * add a segment.
     */
    @GET("api/2.0/users/{id}/awards/{awardId}/")
    Call<AwardResult> getAwardId(@Path("id") String id, @Path("awardId") String awardId,
                                 @Header("Accept") String locale,
                                 @Header("Authorization") String cookies);

    /**
     * providers is a single string, so several providers must already be joined into one value by
     * the caller.
     */
    @GET("api/2.0/users/me/socialfriends")
    Call<UsersResult> getFriendFromSocial(@Query("providers") String providers,
                                          @Header("Authorization") String cookies, @Header("Accept")String locate );

    @GET
    Call<UsersResult> getFriendFromSocialUrl(@Url String url,
                                             @Header("Authorization") String cookies,
                                             @Header("Accept")String locate);

    @GET("api/2.0/users/me/accounts")
    Call<AccountsResult> getAccounts(@Header("Authorization") String cookies);

    /**
     * The caller supplies the whole target URL; with no body parameter, Retrofit sends an empty
     * request body for this POST.
     */
    @POST
    Call<AccountsResult> addNewSocialNetwork(@Url String url, @Header("Authorization") String cookies);

    /**
     * This overload sends parent_id as an int form field; the overload below posts to the same
     * path without that field.
     */
    @FormUrlEncoded
    @POST("api/2.0/blogs/{id}/comments?")
    Call<CommentResult> addBlogComment(@Path("id") String blogId, @Field("text") String commentText,
                                       @Field("parent_id") int parent_id, @Header("Authorization")String cookies);

    @FormUrlEncoded
    @POST("api/2.0/blogs/{id}/comments?")
    Call<CommentResult> addBlogComment(@Path("id") String blogId, @Field("text") String commentText,
                                       @Header("Authorization")String cookies);

    /**
     * The int id is written into the path as its decimal text, for example 42 gives
     * api/2.0/blogs/42/likes.
     */
    @POST("api/2.0/blogs/{id}/likes?")
    Call<CommentResult> addLike(@Path("id") int id, @Header("Authorization")String cookies);

    /**
     * Subscribing posts project as a form field, while unsubscribing below passes it as a query
     * value.
     */
    @FormUrlEncoded
    @POST("api/2.0/blogs/subscription")
    Call<BlogResult> blogSubscription( @Field("project")int projectId, @Header("Authorization")String cookies);

    @DELETE("api/2.0/blogs/subscription")
    Call<BlogResult> blogUnsubscription(@Query("project")int projectId, @Header("Authorization")String cookies);

/**
 * GET запросы
 * */

    @GET("api/2.0/users")
    Call<UsersResult> usersSearch(@Query("query") String query, @Query("limit") int limit,
                                  @Header("Authorization")String cookies, @Header("Accept")String locate );

    @GET
    Call<UsersResult> usersSearchUrl(@Url String url,
                                     @Header("Authorization")String cookies,
                                     @Header("Accept")String locate);



    /**
     * limit and random are fixed in the path template, so every request asks for 10 random experts
     * and the caller cannot change either.
     */
    @GET("api/2.0/projects/{project}/experts?limit=10&random=true")
    Call<ExpertsResult> getExperts(@Path("project") String id,
                                            @Header("Authorization")String cookies,
                                            @Header("Accept")String locate);

    @GET
    Call<ExpertsResult> getExpertsUrl(@Url String url,
                                           @Header("Authorization")String cookies,
                                           @Header("Accept")String locate);

    @GET("api/2.0/blogs/{id}/comments?")
    Call<CommentResult> getBlogComment(@Path("id") String id, @Header("Authorization")String cookies,
                                       @Header("Accept")String locate);

    /**
     * Header order is Accept then Authorization, the reverse of getBlogComment above.
     */
    @GET
    Call<CommentResult> getBlogCommentUrl(@Url String url,
                                          @Header("Accept")String locate,
                                          @Header("Authorization")String cookies);

    /**
     * Overloaded by parameter types: this form builds the path from an int project and an int
     * offset, and the next form follows a full URL.
     */
    @GET("api/2.0/projects/{project}/blogs?")
    Call<BlogListResult> getBlogList(@Path("project") int project, @Query("offset")int offset,
                                     @Header("Authorization")String cookies, @Header("Accept")String locate);
    @GET
    Call<BlogListResult> getBlogList(@Url String url,
                                     @Header("Authorization")String cookies,
                                     @Header("Accept")String locate);

    /**
     * Sends no Accept header, unlike the other detail reads.
     */
    @GET("api/2.0/projects/{id}")
    Call<ProjectResult> getProject(@Path("id") int projectId, @Header("Authorization")String cookies);

// DELETE blogs
    @DELETE("api/2.0/comments/{id}")
    Call<BlogResult> removeCommentBlog(@Path("id") int id, @Header("Authorization")String cookies);


    // user
    @POST("api/2.0/users/{id}/follow")
    Call<StatusResult> folowUser(@Path("id")String id, @Header("Authorization") String key);
    /**
     * Shares the path with folowUser; POST follows and DELETE unfollows, and both return
     * StatusResult.
     */
    @DELETE("api/2.0/users/{id}/follow?")
    Call<StatusResult> unfolowUser(@Path("id")String id, @Header("Authorization") String key);

    // messages
    @GET("api/2.0/messages/{id}")
    Call<MessageResult> getChatInfoById(@Path("id") String id, @Header("Accept")String locate,
                                        @Header("Authorization") String cookies);

}
