/*
 * Factory methods for Resource. loading carries nothing, success stores the body with code "200",
 * and failed stores the server code and message without a body.
 */
package com.example.obs.applibrary.http;

import java.io.Serializable;

public class WebResponse<T> extends Resource<T> implements Serializable {

    /**
     * Private, so instances come only from the factories.
     */
    private WebResponse(Status status, T body, String code, String message) {
        super(status, body, code, message);
    }

    public static <T> WebResponse<T> loading() {
        return new WebResponse<>(Status.LOADING, null, null, null);
    }

    public static <T> WebResponse<T> success(T body) {
        return new WebResponse<>(Status.SUCCESS, body, "200", null);
    }

    public static <T> WebResponse<T> failed(String code, String message) {
        return new WebResponse<>(Status.FAILED, null, code, message);
    }
}
