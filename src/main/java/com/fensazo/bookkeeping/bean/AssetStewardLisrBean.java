/*
 * Serializable bundle pairing one fund item with its bill records and two totals, so a screen can
 * show an item's income, expenses and history from one object. The totals are only stored here and
 * are never computed from the list, so whoever fills the list must also set them.
 */
package com.fensazo.bookkeeping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资金项及其账单、收入合计、支出合计
 */
public class AssetStewardLisrBean implements Serializable {
    private AssetStewardBean assetStewardBean;
    private double total_revenue;
    private double total_expenses;
    /**
     * Stays null until setWritePenBeans is called.
     */
    private List<WritePenBean> writePenBeans;

    public AssetStewardBean getAssetStewardBean() {
        return assetStewardBean;
    }

    public void setAssetStewardBean(AssetStewardBean assetStewardBean) {
        this.assetStewardBean = assetStewardBean;
    }

    public double getTotal_revenue() {
        return total_revenue;
    }

    public void setTotal_revenue(double total_revenue) {
        this.total_revenue = total_revenue;
    }

    public double getTotal_expenses() {
        return total_expenses;
    }

    public void setTotal_expenses(double total_expenses) {
        this.total_expenses = total_expenses;
    }

    public List<WritePenBean> getWritePenBeans() {
        return writePenBeans;
    }

    public void setWritePenBeans(List<WritePenBean> writePenBeans) {
        this.writePenBeans = writePenBeans;
    }
}
