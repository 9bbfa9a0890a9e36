/*
 * Wraps each API reply as a status, a message and a typed payload.
 */
package com.teldetra.shoppingguide.network;

/**
 * 接口返回：status 为 0 时成功，data 为数据
 */
public class ApiResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * A zero status with no data still counts as failure.
     */
    public boolean isSuccess() {
        return status == 0 && data != null;
    }
}
