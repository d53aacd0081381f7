/*
 * Builds HTTP requests for the message list, the "pooling" endpoint, and generic GET or REST
 * calls. Each request is wrapped in an RxJava Observable that runs the call synchronously on
 * subscribe and maps the JSON body through the injected mapper. Every Observable first checks
 * connectivity through the application context's ConnectivityManager and reports failures through
 * onError as NetworkConnectionException, except for an empty-body GET, which gets a plain
 * Exception. Each method casts the shared mapper to a concrete type (MessageEntityJsonMapper,
 * PoolingEntityJsonMapper, PostEntityJsonMapper or SettingsEntityJsonMapper), so an instance only
 * serves the methods whose mapper it was given. Tokens, user agent and domain are read from static
 * SessionCache fields.
 */
package com.sellenia.mobile.data.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.util.Log;

import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.entity.mapper.BaseMapper;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.message.PoolingEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.settings.SettingsEntityJsonMapper;
import com.sellenia.mobile.data.exception.NetworkConnectionException;
import com.sellenia.mobile.oldflamp.pojo.PoolingData;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.google.gson.JsonSyntaxException;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * {@link IRequestApi} implementation for retrieving data from the network.
 */
public class RequestApiImpl implements IRequestApi {

    public static final String TAG = RequestApiImpl.class.getSimpleName();

    /**
     * Application context, used for connectivity checks and for ORMHelper.writeAuthData after
     * requests of type 4 or 10.
     */
    private final Context mContext;
    private final BaseMapper baseEntityJsonMapper;

    /**
     * Both arguments are required; a null fails immediately rather than on first subscribe.
     */
    public RequestApiImpl(Context context, BaseMapper baseEntityJsonMapper) {
        if (context == null || baseEntityJsonMapper == null) {
            throw new IllegalArgumentException("The constructor parameters cannot be null!!!");
        }
        this.mContext = context.getApplicationContext();
        this.baseEntityJsonMapper = baseEntityJsonMapper;
    }


    /**
     * Builds the URL and headers when called, not on subscribe, so the token is the one in
     * SessionCache at call time. Uses request type 75 with 24 items per page.
     */
    @Override
    public Observable<ResponseObject> messages(String ownerID, String ownerType, String contactID, String contactType) {
        Log.i(TAG, "messages()");
        String url = new RequestUrlBuilder()
                .setTypeRequest(75)
                .setOwner(ownerID, ownerType)
                .setContact(contactID, contactType)
                .addLimitPerPage(24)
                .build();

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SessionCache.currentToken);
        headers.put("X-Application", "AndroidSellenia");
        headers.put("Accept", "application/json;q=1;depth=1;scopes={}");
        headers.remove("User-Agent");
        headers.put("User-Agent", SessionCache.userAgent);

        RequestData requestData = new RequestData(75);
        requestData.setRequestUrl(url);
        requestData.setHeaders(headers);
        // Observable.create defers the network work until subscription, and each new subscriber
        // triggers a separate request.
        return Observable.create(subscriber -> {
            if (isThereInternetConnection()) {
                try {
                    String responseEntities = getApiRequest(requestData);
                    if (responseEntities != null) {
                        // A ClassCastException from this cast is caught below and reported as
                        // NetworkConnectionException.
                        subscriber.onNext(((MessageEntityJsonMapper) baseEntityJsonMapper).transformEntityCollection(responseEntities, requestData.getRequestUrl()));
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new NetworkConnectionException());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    // Wraps e.getCause(), which is null when the caught exception has no cause, so
                    // the original exception itself is not carried.
                    subscriber.onError(new NetworkConnectionException(e.getCause()));
                }
            } else {
                subscriber.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Request type 76 against SessionCache.domen + "sub/" + token. No headers are set on this
     * RequestData before ApiConnection.create.
     */
    @Override
    public Observable<PoolingData> poolingData() {
        String poolingUrl = SessionCache.domen + "sub/" + SessionCache.currentToken;
        RequestData requestData = new RequestData(76);
        requestData.setRequestUrl(poolingUrl);

        return Observable.create(subscriber -> {
            if (isThereInternetConnection()) {
                try {
                    ApiConnection apiConnection = ApiConnection.create(requestData);
                    String responseEntities = apiConnection.requestPooling();
                    // A null or empty body is reported through onError. An answer is followed
                    // by onCompleted.
                    if (responseEntities != null && responseEntities.length() > 0) {
                        subscriber.onNext(((PoolingEntityJsonMapper) baseEntityJsonMapper).transformEntity(responseEntities, requestData.getRequestUrl()));
                        subscriber.onCompleted();
                    } else
                        subscriber.onError(new NetworkConnectionException());
                } catch (Exception e) {
                    Log.e(TAG, "poolingData "+e.toString());
                    subscriber.onError(new NetworkConnectionException(e.getCause()));
                }
            } else {
                subscriber.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * RequestData defaults to ApiConnection.GET, so callers must call setFormatRequest to reach
     * rest().
     */
    @Override
    public Observable<ResponseObject> request(RequestData data, final String url) {
        return data.getFormatRequest() == ApiConnection.GET ? get(data, url) : rest(data, url);
    }

    @NonNull
    private Observable<ResponseObject> get(RequestData data, String url) {
        Log.i(TAG, "get() url: " + url + " data: " + data);
        String s;
        // URL precedence: a non-empty url argument wins, then the URL stored in data, then
        // getUrl(data). For example, url "" with no stored URL gives a built URL with limit 10.
        if (url == null || url.length() == 0)
            s = data.getRequestUrl() == null ? getUrl(data) : data.getRequestUrl();
        else
            s = url;
        // The Accept header here is the scopes string for the request type, unlike messages(),
        // which uses a fixed value.
        String scopes = ScopesHelper.getScopes(data.getRequest());

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SessionCache.currentToken);
        headers.put("X-Application", "AndroidSellenia");
        headers.remove("User-Agent");
        headers.put("User-Agent", SessionCache.userAgent);
        headers.put("Accept", scopes);
        data.setHeaders(headers);
        // Mutates the caller's RequestData, overwriting its headers and URL, so a reused instance
        // keeps this URL on later calls.
        data.setRequestUrl(s);

        return Observable.create(subscriber -> {
            // An empty URL emits onError without attempting a request.
            if (isThereInternetConnection() && s.length() > 0) {
                String responseEntities = null;
                try {
                    // A MalformedURLException only logs, leaving the response null so the branch
                    // below emits onError(new Exception()).
                    responseEntities = getApiRequest(data);
                } catch (MalformedURLException e) {
                    Log.e(TAG, e.toString());
                }
                try {
                    if (responseEntities != null) {
                        subscriber.onNext(baseEntityJsonMapper.transformResponse(data.getRequest(), responseEntities, s));
                        subscriber.onCompleted();
                    } else {
                        Log.e(TAG, "error! responseEntities is null!");
                        subscriber.onError(new Exception());
                    }
                } catch (Exception e) {
                    subscriber.onError(new NetworkConnectionException(e.getCause()));
                }
            } else {
                subscriber.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Unlike get(), this computes the URL and headers inside subscribe, so each subscription reads
     * the current SessionCache token. The nextLink argument is only logged.
     */
    @NonNull
    private Observable<ResponseObject> rest(RequestData requestData, final String nextLink) {
        Log.i(TAG, "request() " + nextLink);
        return Observable.create(subscriber -> {
            if (isThereInternetConnection()) {
                try {
                    String url;
                    // The fallback URL uses only the type and entity id, with no page limit or
                    // project parameter, unlike getUrl.
                    if (requestData.getRequestUrl() == null || requestData.getRequestUrl().length() == 0) {
                        url = new RequestUrlBuilder()
                                .setTypeRequest(requestData.getRequest())
                                .setEntityId(requestData.getEntityId())
                                .build();
                    } else {
                        url = requestData.getRequestUrl();
                    }
                    if (requestData.getPostParams() != null) {
                        Log.i(TAG, requestData.getPostParams().toString());
                    }
                    Log.w(TAG, "url = " + url + " " + requestData.getRequestUrl());
                    requestData.setRequestUrl(url);

                    Map<String, String> headers = new HashMap<>();
                    // Types 4 and 10 are sent without a bearer token. Their response is also
                    // stored through ORMHelper.writeAuthData below.
                    if (requestData.getRequest() != 4 && requestData.getRequest() != 10) {
                        headers.put("Authorization", "Bearer " + SessionCache.currentToken);
                    }
                    headers.put("X-Application", "AndroidSellenia");
                    headers.put("Accept", ScopesHelper.getScopes(requestData.getRequest()));
                    headers.remove("User-Agent");
                    headers.put("User-Agent", SessionCache.userAgent);
                    requestData.setHeaders(headers);

                    ApiConnection apiConnection = ApiConnection.create(requestData);
                    String responseEntities = apiConnection.requestSyncCall();

                    ResponseObject responseObject;
                    // Type 49 goes to the settings mapper only when that mapper was injected.
                    // Every other case casts to PostEntityJsonMapper, and a mismatch lands in the
                    // generic catch.
                    if (requestData.getRequest() == 49 &&
                            baseEntityJsonMapper instanceof SettingsEntityJsonMapper) {
                        responseObject = (((SettingsEntityJsonMapper) baseEntityJsonMapper)
                                .transformEntityCollection(responseEntities, requestData.getRequestUrl()));
                    } else responseObject = ((PostEntityJsonMapper) baseEntityJsonMapper).transformPostEntityCollection(requestData.getRequest(),
                            responseEntities, requestData.getRequestUrl());
                    // onNext fires before the auth-data write, so a failure there emits onError
                    // after a value was already delivered.
                    subscriber.onNext(responseObject);
                    if (requestData.getRequest() == 4 ||
                            requestData.getRequest() == 10) {
                        ((PostEntityJsonMapper) baseEntityJsonMapper).transformPostEntityCollection(29, responseEntities, requestData.getRequestUrl());
                        ORMHelper.writeAuthData(mContext, responseEntities);
                    }

                    subscriber.onCompleted();
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, "JsonSyntaxException " + e.toString());
                    subscriber.onError(new NetworkConnectionException(e.getCause()));
                } catch (Exception e) {
                    Log.e(TAG, "Exception " + e.toString());
                    subscriber.onError(new NetworkConnectionException(e.getCause()));
                }
            } else {
                subscriber.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Default GET URL: 10 items per page, the entity id, and SessionCache.searchProjectID as the
     * project.
     */
    private String getUrl(RequestData data) {
        return new RequestUrlBuilder()
                .setTypeRequest(data.getRequest())
                .addLimitPerPage(10)
                .setEntityId(data.getEntityId())
                .addProjectParameter(SessionCache.searchProjectID)
                .build();
    }

    /**
     * Creates a new ApiConnection per call and blocks the subscribing thread until the body
     * returns.
     */
    private String getApiRequest(RequestData requestData) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.create(requestData);
        return apiConnection.requestSyncCall();
    }

    /**
     * A network that is still connecting counts as available. With no active network,
     * getActiveNetworkInfo gives null and this returns false.
     */
    private boolean isThereInternetConnection() {
        ConnectivityManager mConnectionManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mNetworkInfo = mConnectionManager.getActiveNetworkInfo();

        return (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting());
    }

    /**
     * Immutable pair of a credentials string and a long timestamp, both set once in the
     * constructor.
     */
    private static class CredentialsWithTimestamp {
        public final String credentials;
        public final long timestamp;

        public CredentialsWithTimestamp(String c, long t) {
            credentials = c;
            timestamp = t;
        }
    }
}
