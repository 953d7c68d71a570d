/*
 * A small stand-in for the vendor account SDK's (a sign-in service) data store, written from the
 * app's calls. The update data is kept as JSON in the SDK's own SharedPreferences "geetolsdk"
 * (context from ToastUtils.init).
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

public class DataSaveUtils {
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ToastUtils.getContext().getSharedPreferences("geetolsdk", Context.MODE_PRIVATE);
    }

    /**
     * The last update data saved with setUpdate, or null.
     */
    public UpdateBean getUpdate() {
        String json = prefs().getString("update", null);
        return json == null ? null : new Gson().fromJson(json, UpdateBean.class);
    }

    public void setUpdate(UpdateBean updateBean) {
        prefs().edit().putString("update", updateBean == null ? null : new Gson().toJson(updateBean)).apply();
    }
}
