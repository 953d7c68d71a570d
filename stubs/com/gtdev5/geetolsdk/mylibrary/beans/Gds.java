/*
 * A small stand-in for the vendor account SDK's (a sign-in service) plan ("goods") bean, written
 * from the app's calls.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Gds {
    private int gid;
    private String name;
    private String price;
    private String xwprice;
    /** payment ways, e.g. "1,2"; "1" is WeChat */
    private String payway;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getXwprice() {
        return xwprice;
    }

    public void setXwprice(String xwprice) {
        this.xwprice = xwprice;
    }

    public String getPayway() {
        return payway;
    }
}
