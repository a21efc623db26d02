package com.elteren.app.lib.common.util;

/**
 * A fetched page: the HTTP code (-1 when the fetch failed) and the body, or a redirect's location.
 */
public class HttpResVO {
    private final int code;
    private final String result;

    public HttpResVO(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
