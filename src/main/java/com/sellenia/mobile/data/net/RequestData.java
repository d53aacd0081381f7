/*
 * Mutable holder for one request's parameters, passed from RequestApiImpl to ApiConnection: type
 * code, URL, headers, post parameters, body map, photo bytes, media type and an okhttp Request.
 * RequestApiImpl overwrites the URL and headers before each call, so an instance reflects its last
 * use.
 */
package com.sellenia.mobile.data.net;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;

/**
 * POJO request data for {@link com.sellenia.mobile.data.net.RequestApiImpl}
 */
public class RequestData {

    /**
     * Returned by both getPostParams and getParams.
     */
    private String postParams;
    private String requestUrl;
    private String entityId;

    private byte[] mPhotoSource;

    /**
     * Numeric request type, fixed at construction. It selects the URL, the scopes and the mapper
     * branch in RequestApiImpl.
     */
    private int request;
    /**
     * Defaults to GET, so RequestApiImpl.request routes to get() unless this is changed.
     */
    private int formatRequest = ApiConnection.GET; //1 - get, other - rest

    private MediaType mMediaType = null;

    private Request mRequest;

    /**
     * Replaced with a new map by RequestApiImpl before each request.
     */
    private Map<String, String> headers;
    private Map<String, String> requestBody;

    /**
     * Only the type is required; every other field stays null until set.
     */
    public RequestData(int request) {
        this.request = request;
    }

    public String getPostParams() {
        return postParams;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setPhotoSource(byte[] source) {
        mPhotoSource = source;
    }

    public byte[] getPhotoSource() {
        return mPhotoSource;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getRequest() {
        return request;
    }

    public String getParams() {
        return postParams;
    }

    public void setPostParams(String params) {
        this.postParams = params;
    }

    public int getFormatRequest() {
        return formatRequest;
    }

    public void setFormatRequest(int formatRequest) {
        this.formatRequest = formatRequest;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(Map<String, String> requestBody) {
        this.requestBody = requestBody;
    }

    public void setMediaType(MediaType type) {
        mMediaType = type;
    }

    public MediaType getMediaType() {
        return mMediaType;
    }

    public Request getRequestObj() {
        return mRequest;
    }

    public void setRequestObj(Request request) {
        mRequest = request;
    }
}
