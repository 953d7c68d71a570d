/*
 * The app's entry screen, with no layout of its own. It fills the in-memory vip state
 * (ConstantsBean) from AppConfig, asks the server for a fresh one when the network is up (the
 * answer arrives after this screen has gone and only updates the stored state), then routes by the
 * saved unlock type: fingerprint type 5, gesture type 6 or numeric type 6, each of which opens
 * MainActivity after the right password, or MainActivity directly; and finishes.
 */
package com.fensazo.bookkeeping.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.AppConfig;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import okhttp3.Request;
import okhttp3.Response;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadVip(this);
        if (Utils.isNetworkConnected(this)) {
            updateVip(getApplicationContext());
        }
        Intent intent;
        //解锁方式（0无解锁，1指纹解锁，2手势密码解锁，3数字密码解锁）
        switch (SharedPreferenceUtils.getInstance().getUnlockType()) {
            case 1:
                intent = new Intent(this, FingerprintActivity.class);
                intent.putExtra("type", 5);
                break;
            case 2:
                intent = new Intent(this, GesturePasswordActivity.class);
                intent.putExtra("type", 6);
                break;
            case 3:
                intent = new Intent(this, NumericPasswordActivity.class);
                intent.putExtra("type", 6);
                break;
            default:
                intent = new Intent(this, MainActivity.class);
                break;
        }
        startActivity(intent);
        finish();
    }

    /**
     * The last known state; without one the membership counts as not opened (isout true).
     */
    static void loadVip(Context context) {
        Vip vip = new Vip();
        vip.setTime(AppConfig.getInstance(context).getConfig("vip_date", ""));
        vip.setIsout(AppConfig.getInstance(context).getConfigBoolean("vip_is_out", true));
        ConstantsBean.mVip = vip;
        ConstantsBean.vip = vip.isIsout();
    }

    /**
     * Stores the server's update answer and vip state; failures keep the stored state. Login
     * refreshes the membership through it too.
     */
    static void updateVip(final Context context) {
        LocalHttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.i("更新数据失败:" + e);
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                LogUtils.i("更新数据:" + updateBean);
                ConstantsBean.mUpdateBean = updateBean;
                DataSaveUtils.getInstance().setUpdate(updateBean);
                if (updateBean == null || updateBean.getVip() == null) {
                    return;
                }
                ConstantsBean.mVip = updateBean.getVip();
                ConstantsBean.vip = updateBean.getVip().isIsout();
                AppConfig.getInstance(context).setConfig("vip_date", updateBean.getVip().getTime());
                AppConfig.getInstance(context).setConfigBoolean("vip_is_out", updateBean.getVip().isIsout());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.i("更新数据失败: errorCode " + errorCode);
            }
        });
    }
}
