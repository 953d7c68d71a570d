/*
 * Generic envelope for server replies, made of a success flag, a message, a code and a typed
 * payload. Callers check issucc first and then branch on code.
 */
package com.fensazo.bookkeeping.bean;

/**
 * 服务器通用返回：issucc 是否成功，msg 提示，code 状态码（如 "0x1002" 登录失效，或短信 ckey），data 数据
 */
public class CommonValueBean<T> {
    private boolean issucc;
    private String msg;
    private String code;
    private T data;

    /**
     * The getter is named issucc() rather than isIssucc or getIssucc, and callers use that exact
     * name.
     */
    public boolean issucc() {
        return issucc;
    }

    public void setIssucc(boolean issucc) {
        this.issucc = issucc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommonValueBean{issucc=" + issucc + ", msg='" + msg + "', code='" + code + "', data=" + data + "}";
    }
}
