package com.baselib.lib.network;

import com.baselib.lib.util.ToastUtil;

/**
 * The envelope of every backend answer: {"code": 0, "msg": "...", "data": ...}; code 0 is success.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public BaseResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getResponseCode() {
        return code;
    }

    public String getResponseMsg() {
        return msg == null ? "" : msg;
    }

    public T getResponseData() {
        return data;
    }

    /** Shows the message as a toast when there is one. */
    public void showMsg() {
        if (msg != null && !msg.isEmpty()) ToastUtil.show(msg);
    }
}
