/*
 * Bundles what a request produced: the parsed list of ApiModel items, common info, a link, a
 * format code and the raw response text, together with the listener to notify. It is a plain
 * holder in which each field has a setter and a getter, and the setters store the given reference
 * as is, without checks.
 */
package com.sellenia.mobile.oldflamp.pojo;

import com.sellenia.mobile.oldflamp.interfaces.IResponseListener;
import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.List;

public class ResponseObject {
    /**
     * Typed as a wildcard list, so it can hold a list of any ApiModel subtype, but callers cannot
     * add to it without a cast.
     */
    private List<? extends ApiModel>    mList;
    private IResponseListener           mlistener;
    private Common                      mCommonInfo;
    private String                      mLink;
    private int                         mFormatRequest;
    private String                      mResponseRaw;

    public IResponseListener getListener() {
        return mlistener;
    }

    public void setListener(IResponseListener listener) {
        this.mlistener = listener;
    }

    public void setCommonInfo(Common commonInfo) {
        this.mCommonInfo = commonInfo;
    }

    public void setList(List<? extends ApiModel> list) {
        this.mList = list;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public Common getCommonInfo() {
        return mCommonInfo;
    }

    public List<? extends ApiModel> getList() {
        return mList;
    }

    public String getLink() {
        return mLink;
    }

    public String getResponse() {
        return mResponseRaw;
    }

    public void setResponse(String resp) {
        mResponseRaw = resp;
    }

    public int getFormatRequest() {
        return mFormatRequest;
    }

    public void setFormatRequest(int format) {
        mFormatRequest = format;
    }
}
