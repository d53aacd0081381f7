/*
 * Carries the result of one request: raw text, a parsed object, the url, a CommonDTO, a list of
 * BaseDTO items, a next link and a connection-error flag. Fields are filled either through plain
 * setters or through the inner Builder got from create(). The Builder writes straight into the
 * same ResponseDTO it came from.
 */
package com.sellenia.mobile.domain.dto;

import java.util.List;

public class ResponseDTO {
    private String raw;
    private Object data;
    private String url;
    private CommonDTO commonDTO;
    /**
     * Declared with a wildcard, so callers can read items as BaseDTO but cannot add anything
     * except null through getList().
     */
    private List<? extends BaseDTO> list;
    private String nextLink;
    private boolean isInternetConnectionError = false;

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInternetConnectionError() {
        return isInternetConnectionError;
    }

    public void setInternetConnectionError(boolean internetConnectionError) {
        isInternetConnectionError = internetConnectionError;
    }

    public CommonDTO getCommonDTO() {
        return commonDTO;
    }

    public void setCommonDTO(CommonDTO commonDTO) {
        this.commonDTO = commonDTO;
    }

    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    public List<? extends BaseDTO> getList() {
        return list;
    }

    public void setList(List<? extends BaseDTO> list) {
        this.list = list;
    }

    /**
     * Returns a new Builder tied to this instance, and no fresh ResponseDTO is made. Two builders
     * taken from one object write to the same fields, and the last write wins.
     */
    public Builder create() {
        return new Builder();
    }

    public class Builder {
        private ResponseDTO responseDTO;
        private Builder builder;

        public Builder setCommonDTO(CommonDTO commonDTO) {
            ResponseDTO.this.commonDTO = commonDTO;
            return this;
        }

        public Builder setInternetConnectionError(boolean internetConnectionError) {
            ResponseDTO.this.isInternetConnectionError = internetConnectionError;
            return this;
        }

        public Builder setNextLink(String nextLink) {
            ResponseDTO.this.nextLink = nextLink;
            return this;
        }

        public Builder setList(List<? extends BaseDTO> list) {
            ResponseDTO.this.list = list;
            return this;
        }

        /**
         * Returns the enclosing object, so every call to build() gives the same instance that
         * create() was called on.
         */
        public ResponseDTO build() {
            return ResponseDTO.this;
        }
    }
}
