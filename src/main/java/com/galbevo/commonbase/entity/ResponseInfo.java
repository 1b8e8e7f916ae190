/*
 * RxSubscriber reads it: on success, data goes to onBusinessNext; otherwise, msg is shown.
 */
package com.galbevo.commonbase.entity;

/**
 * The server's answer to every request: a result code (0 is success), a message, and the data.
 */
public class ResponseInfo<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Any other code, positive or negative, is a failure; data may be null either way.
     */
    public boolean isSuccessResult() {
        return code == 0;
    }
}
