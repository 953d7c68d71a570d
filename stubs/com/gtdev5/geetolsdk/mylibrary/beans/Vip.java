/*
 * A small stand-in for the vendor account SDK's (a sign-in service) vip bean, written from the
 * app's calls. isout true means the membership is not active.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Vip {
    private boolean isout;
    /** "1", "2" or "3" */
    private String viplevel;
    /** expiry date, "yyyy-MM-dd" */
    private String time;

    public boolean isIsout() {
        return isout;
    }

    public void setIsout(boolean isout) {
        this.isout = isout;
    }

    public String getViplevel() {
        return viplevel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "Vip{isout=" + isout + ", viplevel='" + viplevel + "', time='" + time + "'}";
    }
}
