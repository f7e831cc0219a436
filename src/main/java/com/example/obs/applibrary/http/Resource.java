/*
 * Carries one request outcome: a Status, the parsed body, and the server's code and message. Only
 * the message can change after construction.
 */
package com.example.obs.applibrary.http;

import java.io.Serializable;

/**
 * 请求结果: 状态, 数据, 服务器返回的code和msg
 */
public class Resource<T> implements Serializable {
    private final Status status;
    private final T body;
    private final String code;
    private String message;

    protected Resource(Status status, T body, String code, String message) {
        this.status = status;
        this.body = body;
        this.code = code;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public T getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 成功时也带上服务器的msg
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public boolean isError() {
        // LOADING is neither success nor error, so both checks return false for it.
        return status == Status.FAILED;
    }
}
