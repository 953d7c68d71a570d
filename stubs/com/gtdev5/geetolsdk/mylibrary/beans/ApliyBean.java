/*
 * A small stand-in for the vendor account SDK's (a sign-in service) Alipay order reply, written
 * from the app's calls. data is the order string for PayTask.payV2.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ApliyBean {
    private boolean issucc;
    private String msg;
    private String data;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
