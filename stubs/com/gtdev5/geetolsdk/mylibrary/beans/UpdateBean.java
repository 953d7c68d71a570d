/*
 * A small stand-in for the vendor account SDK's (a sign-in service) update bean, written from the
 * app's calls: the account's vip state and the newest app version.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class UpdateBean {
    private Vip vip;
    private int vercode;
    private String vername;
    private String downurl;

    public Vip getVip() {
        return vip;
    }

    public int getVercode() {
        return vercode;
    }

    public String getVername() {
        return vername;
    }

    public String getDownurl() {
        return downurl;
    }

    @Override
    public String toString() {
        return "UpdateBean{vip=" + vip + ", vercode=" + vercode + ", vername='" + vername
                + "', downurl='" + downurl + "'}";
    }
}
