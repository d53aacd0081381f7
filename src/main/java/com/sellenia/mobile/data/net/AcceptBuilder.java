package com.sellenia.mobile.data.net;

public class AcceptBuilder {

    private static String mime = "application/json;";
    private static String q = "q=1;";
    private static String depth = "depth=";
    private static String scopes = "scopes={";
    private static int d = 1;
    private static String s = "";
    private static String payloadContent;
    private static String param;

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
        return mime + ";" + q + depth + d + ";" + scopes + s + "}";
    }

    public String buildPayload() {

        return mime.length() > 0 ? mime + ";" + payloadContent : "" + payloadContent;
    }

}
