/*
 * Builds Accept-style header strings through chained setters, each of which returns the same
 * builder. build() joins the mime type, a fixed q=1 weight, the depth and the scopes, while
 * buildPayload() joins the mime type with the payload text.
 */
package com.sellenia.mobile.data.net;

public class AcceptBuilder {

    private String mime = "application/json";
    private String q = "q=1;";
    private String depth = "depth=";
    private String scopes = "scopes={";
    private int d = 1;
    private String s = "";
    private String payloadContent;
    private String param;

    public AcceptBuilder addMime(String mime) {
        this.mime = mime;
        return this;
    }

    public AcceptBuilder addDepth(int d) {
        this.d = d;
        return this;
    }

    public AcceptBuilder addScopes(String s) {
        this.s = s;
        return this;
    }

    public AcceptBuilder addPayload(String content) {
        this.payloadContent = content;
        return this;
    }

    public AcceptBuilder addParam(String s) {
        this.param = s;
        return this;
    }

    public String build() {
        // With the defaults and addScopes("a"), this yields
        // application/json;q=1;depth=1;scopes={a}.
        return mime + ";" + q + depth + d + ";" + scopes + s + "}";
    }

    public String buildPayload() {

        // An empty mime drops the separator, and a payload that was never set is concatenated as
        // the text null.
        return mime.length() > 0 ? mime + ";" + payloadContent : "" + payloadContent;
    }

}
