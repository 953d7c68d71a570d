/*
 * A small stand-in for the vendor account SDK's (a sign-in service) WeChat order reply, written
 * from the app's calls.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class OdResultBean {
    private boolean issucc;
    private String msg;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }
}
