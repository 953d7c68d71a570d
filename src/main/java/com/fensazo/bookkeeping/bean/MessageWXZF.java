/*
 * Event object carrying one integer payment result code for subscribers to check.
 */
package com.fensazo.bookkeeping.bean;

/**
 * 微信支付结果事件（EventBus），888 表示支付成功
 */
public class MessageWXZF {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
