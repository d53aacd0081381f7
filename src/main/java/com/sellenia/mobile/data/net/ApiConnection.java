/*
 * Executes one HTTP request described by a RequestData through OkHttp and keeps the response body
 * as a string. create() wraps the data. requestSyncCall(), also reached through call(), builds a
 * fresh client via createClient(), picks the HTTP method from getFormatRequest() and stores the
 * body in responseStr. requestPooling() instead issues a GET over a lazily built client with a
 * one-connection pool, reusing the same Request on later calls. Both methods return whatever
 * responseStr last held, which is null if no call has succeeded yet, because failures are logged
 * and not rethrown.
 */
package com.sellenia.mobile.data.net;

import android.support.annotation.Nullable;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.data.cache.SessionCache;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiConnection implements Callable<String> {
    public static final String TAG = ApiConnection.class.getSimpleName();

    /**
     * These values are matched against RequestData.getFormatRequest() in connectToApi(); any other
     * value leaves the request as a GET.
     */
    public static final int GET = 1;
    public static final int POST = 2;
    public static final int PUT = 3;
    public static final int PATCH = 4;
    public static final int DELETE = 5;
    /**
     * Shared by all instances: last_request is the start time, in epoch milliseconds, of the
     * latest polling attempt, and isAuth enables the timeout retry in initPooling().
     */
    public static long last_request = 0;
    public static boolean isAuth = false;

    private RequestData mRequestData;
    /**
     * Assigned only after a body is read successfully, so a failed later call returns the previous
     * body.
     */
    private String responseStr;
    private OkHttpClient mPoolingClient;
    /**
     * Cached after the first requestPooling(), so repeated polls send an identical GET to the URL
     * read at that time.
     */
    private Request mRequestPooling;
    private Request.Builder mRequestBuilder;

    private static final String CONTENT_TYPE_LABEL = "Content-Type";
    private static final String CONTENT_TYPE_VALUE_JSON = "application/json; charset=utf-8";


    private ApiConnection(RequestData requestData) throws MalformedURLException {
        mRequestData = requestData;
    }

    public static ApiConnection create(RequestData requestData) throws MalformedURLException {
        Log.w(ApiConnection.TAG, "create() " + requestData);
        return new ApiConnection(requestData);
    }

    @Nullable
    public String requestSyncCall() {
        Log.w(ApiConnection.TAG, "requestSyncCall()");
        connectToApi();
        Log.d(ApiConnection.TAG, "response: " + responseStr);
        return responseStr;
    }

    @Nullable
    public String requestPooling() {
        initPooling();
        Log.d(ApiConnection.TAG, "requestPooling response: " + responseStr);
        return responseStr;
    }

    /**
     * Built once per instance with 10-second connect, read and write timeouts, a pool keeping at
     * most one idle connection alive for 10 seconds, and retries on connection failure.
     */
    private OkHttpClient getPoolingClient() {
        if (mPoolingClient == null) {
            mPoolingClient = new OkHttpClient();

            ConnectionPool pool = new ConnectionPool(1, 10, TimeUnit.SECONDS);

            OkHttpClient.Builder builder = mPoolingClient.newBuilder();

            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            builder.connectionPool(pool);
            builder.retryOnConnectionFailure(true);

            builder.build();
            mPoolingClient = builder.build();
        }
        return mPoolingClient;
    }

    private void initPooling() {
        Log.d(TAG, "initPooling()");
        last_request = System.currentTimeMillis();
        if (mRequestBuilder == null) {
            mRequestBuilder = new Request.Builder();
            mRequestBuilder.url(mRequestData.getRequestUrl());
        }
        if (mRequestPooling == null) {
            mRequestPooling = mRequestBuilder.get().build();
        }

        try {

            // Network errors, body-read errors and a missing body all fall to the catch blocks
            // below, leaving responseStr unchanged.
            responseStr = getPoolingClient().newCall(mRequestPooling).execute().body().string();

        } catch (SocketTimeoutException e) {
            Crashlytics.logException(e);
            // Retries recursively only for authenticated polling, and only when more than 10000 ms
            // have passed since last_request; the retry resets that time on entry.
            if (isAuth) {
                if ((System.currentTimeMillis() - last_request) > 10000)
                    initPooling();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Crashlytics.logException(e);
        } catch (StackOverflowError e) {
            Log.e(TAG, e.toString());
            Crashlytics.logException(e);
        }
    }

    private void connectToApi() {
        Log.w("sellenia_request", "connectToApi()");
        OkHttpClient okHttpClient = createClient();
        Request request;
        Request.Builder builder = new Request.Builder();
        Call response;
        MediaType mMediaType;

        MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded");
        // Without a media type from RequestData, bodies are sent as form-urlencoded.
        mMediaType = (mRequestData.getMediaType() == null ? formMediaType : mRequestData.getMediaType());
        Log.w("sellenia_request", "mRequestData.getRequestUrl() " + mRequestData.getRequestUrl());
        builder.url(mRequestData.getRequestUrl());
        Log.e("sellenia_request", mRequestData.getRequestUrl().toString());

        /** Add headers if exists */

        Iterator<Map.Entry<String, String>> entries = mRequestData.getHeaders().entrySet().iterator();
        Log.w("sellenia_request", "map_size= " + mRequestData.getHeaders().size());
        // Every header from RequestData is added before the method is chosen, so each branch below
        // carries them, except the ready-made POST request, which replaces the builder entirely.
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            Log.w("sellenia_request", entry.getKey());
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        // This is the default request, kept when getFormatRequest() matches none of the constants.
        request = builder.get().build();

        switch (mRequestData.getFormatRequest()) {
            case ApiConnection.GET:
                request = builder.get().build();
                break;
            case ApiConnection.POST:
                // A prebuilt Request from RequestData takes precedence over the params, and the
                // client's interceptors still apply to it.
                if (mRequestData.getRequestObj() != null) {
                    request = mRequestData.getRequestObj();
                    break;
                }
                request = builder.post(RequestBody.create(mMediaType, mRequestData.getParams())).build();
                break;
            case ApiConnection.PATCH:
                request = builder.patch(RequestBody.create(mMediaType, mRequestData.getParams())).build();
                break;
            case ApiConnection.PUT:
                request = builder.put(RequestBody.create(mMediaType, mRequestData.getParams())).build();
                break;
            case ApiConnection.DELETE:
                // DELETE substitutes an empty body when params are null; the other body methods
                // pass the params as given.
                request = builder.delete(RequestBody.create(mMediaType, mRequestData.getParams() == null ? "" : mRequestData.getParams())).build();
                break;
        }

        try {
            response = okHttpClient.newCall(request);
            Response resp = response.execute();
            // Only IOException is caught here, so other exceptions from executing the call or
            // reading the body reach the caller of requestSyncCall() or call().
            responseStr = resp.body().string();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns a new client on each call. Release builds get a 15-second connect and 10-second read
     * timeout plus an interceptor that replaces any User-Agent header with SessionCache.userAgent.
     * Debug builds delegate to generateNoTrustedOkHttp with the non-pooling 10-second timeouts.
     */
    public static OkHttpClient createClient() {

        OkHttpClient okHttpClient = new OkHttpClient();

        if (SessionCache.isDebug) {
            // Debug builds accept any certificate and host name.
            okHttpClient = generateNoTrustedOkHttp(okHttpClient, false);
        } else {
            OkHttpClient.Builder builder = okHttpClient.newBuilder();
            okHttpClient = builder.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .addInterceptor(chain -> {
                        Request originalRequest = chain.request();
                        Request.Builder requestBuilder = originalRequest.newBuilder();
                        // Without the removal, addHeader would append a second value next to a
                        // caller-set User-Agent.
                        requestBuilder.removeHeader("User-Agent");
                        requestBuilder.addHeader("User-Agent", SessionCache.userAgent);
                        return chain.proceed(requestBuilder.build());
                    }).build();
        }
        return okHttpClient;
    }


    /**
     * Runs requestSyncCall() so the object can be submitted to an executor; failures caught there
     * come back as null instead of an exception.
     */
    @Override
    public String call() throws Exception {
        return requestSyncCall();
    }

    /**
     * isPooling selects 30-second rather than 10-second connect and read timeouts, and
     * createClient() passes false. The User-Agent interceptor is added before the logging
     * interceptor, so the logged request shows the replaced header. Logging at BODY level prints
     * full request and response bodies.
     */
    private static OkHttpClient generateNoTrustedOkHttp(OkHttpClient okHttpClient, boolean isPooling) {
        final TrustManager[] mTrustManagers = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};

        final X509TrustManager mX509TrustManager = (X509TrustManager) mTrustManagers[0];

        SSLContext mSSLContext = null;
        try {
            mSSLContext = SSLContext.getInstance("TLS");
            mSSLContext.init(null, mTrustManagers, new SecureRandom());
        } catch (GeneralSecurityException e) {
        }
        HostnameVerifier mHostnameVerifier = (s, sslSession) -> true;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = okHttpClient.newBuilder()
                .connectTimeout(isPooling ? 30 : 10, TimeUnit.SECONDS)
                .readTimeout(isPooling ? 30 : 10, TimeUnit.SECONDS)
                .hostnameVerifier(mHostnameVerifier)
                .addInterceptor(chain -> {
                    Request originalRequest = chain.request();
                    Request.Builder requestBuilder = originalRequest.newBuilder();
                    requestBuilder.removeHeader("User-Agent");
                    requestBuilder.addHeader("User-Agent", SessionCache.userAgent);
                    return chain.proceed(requestBuilder.build());
                })
                .sslSocketFactory(mSSLContext.getSocketFactory(), mX509TrustManager)
                .addInterceptor(logging)
                .build();
        return client;
    }
}
