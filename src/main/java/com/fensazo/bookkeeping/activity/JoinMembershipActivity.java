/*
 * Shows the membership screen: the current VIP state read from the static ConstantsBean.mVip, a
 * fixed list of three plans in a RecyclerView, and the user's avatar. It also holds the payment
 * flow: choosePay picks a payment route, ToPay and ToPayWX place orders through LocalHttpUtils,
 * and a successful payment ends in UpdateMsg. Success is reported either by mHandler receiving the
 * PayTask result or by an EventBus MessageWXZF event. UpdateMsg rewrites the shared ConstantsBean
 * and AppConfig state and then calls setData again, so the screen redraws from the refreshed
 * values. init must run before anything else, since it binds the views and creates the adapter
 * that setData uses.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.beans.ApliyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.MembeInformationAdapter;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.bean.MessageWXZF;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.AppConfig;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.CircleImageView;
import com.fensazo.bookkeeping.widget.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseActivity, which calls this class's init and setStatusColor overrides. EventBus
 * delivery is active only between init and onDestroy.
 */
public class JoinMembershipActivity extends BaseActivity {
    /**
     * These view fields are filled by JoinMembershipActivity_ViewBinding when ButterKnife.bind
     * runs, and they are null before that and after unbind.
     */
    ImageView jmIvReturn;
    TextView jmName;
    LinearLayout jmTitle;
    View jmVi;
    CircleImageView jmAvatar;
    TextView jmNickname;
    ImageView mcVip;
    TextView jmOpenVipPrompt;
    ImageView mcVipIv;
    ProgressBar jmProgressbar;
    TextView jmMemberRemainingDays;
    LinearLayout jmTop;
    TextView jmChooseVip;
    LinearLayout jmLl2;
    RecyclerView jmRecyclerView;
    /**
     * The adapter is built on this list, but setData later hands the adapter a fresh list with
     * setNewData, so this list stays empty.
     */
    private List<Gds> gds = new ArrayList<>();
    private MembeInformationAdapter membeInformationAdapter;

    /**
     * The order of steps matters: the layout must be inflated before ButterKnife.bind can find the
     * views, and the RecyclerView must have its adapter before setData calls setNewData on it.
     * EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_join_membership);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColorTransform(R.color.themeColor)
                .statusBarColor(R.color.themeColor).init();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jmRecyclerView.setLayoutManager(layoutManager);
        membeInformationAdapter = new MembeInformationAdapter(R.layout.membe_information_item, gds);
        jmRecyclerView.setAdapter(membeInformationAdapter);
        // Taps on an item's child views only show a "not yet open" toast, so nothing in this
        // screen calls choosePay.
        membeInformationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                toast("功能暂未开放!");
            }
        });
        setData();
    }

    /**
     * The MAIN thread mode is needed because a successful result leads through UpdateMsg to
     * setData, which changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWXZF msg) {
        if (msg != null) {
            // Only the result code 888 counts as success and triggers a refresh from the server.
            // Any other value is just logged, and a null message is ignored.
            if (msg.getResult() == 888) {
                LogUtils.i("微信支付成功");
                UpdateMsg();
            } else {
                LogUtils.i("微信支付失败");
            }
        }
    }

    /**
     * Draws the VIP badge, the progress bar and the remaining-days text from ConstantsBean.mVip,
     * then loads the plan list and the avatar. It runs from init and again after every successful
     * UpdateMsg, so it must be safe to call repeatedly.
     */
    private void setData() {
        // isIsout() being true is treated as having no active membership: the grey badges are
        // shown and progress is zero.
        if (ConstantsBean.mVip.isIsout()) {
            mcVip.setImageResource(R.mipmap.nonactivated_vip);
            mcVipIv.setImageResource(R.mipmap.silver_vip);
            jmProgressbar.setProgress(0);
            jmMemberRemainingDays.setText("未开通Vip");
        } else {
            mcVip.setImageResource(R.mipmap.open_vip);
            mcVipIv.setImageResource(R.mipmap.gold_vip);
            try {
                String vip_time = ConstantsBean.mVip.getTime();
                if (!TextUtils.isEmpty(vip_time)) {
                    Date vip_date = Utils.getStringTurnDate(vip_time, "yyyy-MM-dd");
                    // The day count runs from today's date to the expiry date parsed as
                    // yyyy-MM-dd. A parse failure or a bad date lands in the catch below, and the
                    // views keep whatever they showed before.
                    int differentDays = Utils.differentDaysByMillisecond(Utils.getYearMonthDayDate(), vip_date);
                    jmMemberRemainingDays.setText("会员到期时间：" + differentDays + "天");
                    if (differentDays > 0) {
                        if ("1".equals(ConstantsBean.mVip.getViplevel())) {
                            // Level "1" is measured against a 93-day span using integer
                            // arithmetic. For example, 31 days left gives 100 - 3100/93 = 100 - 33
                            // = 67.
                            int progress = 100 - differentDays * 100 / 93;
                            jmProgressbar.setProgress(progress);
                        } else if ("2".equals(ConstantsBean.mVip.getViplevel())) {
                            // Level "2" uses a 365-day span. For example, 73 days left gives 100 -
                            // 7300/365 = 100 - 20 = 80. Any other level string leaves the progress
                            // bar unchanged.
                            int progress = 100 - differentDays * 100 / 365;
                            jmProgressbar.setProgress(progress);
                        }
                    } else {
                        // Zero or negative remaining days, meaning expiry is today or already
                        // past, reset the bar to 0. The text still shows the raw day count.
                        jmProgressbar.setProgress(0);
                    }
                }
            } catch (Exception e) {
                LogUtils.i("MemberCentreActivity出现错误：" + e.toString());
            }
        }
        // The three plans are built locally with fixed names and prices and no gid or payway set.
        // setNewData replaces the adapter's data, so repeated setData calls never duplicate the
        // rows.
        Gds gd1 = new Gds();
        gd1.setName("试用7天");
        gd1.setPrice("0.01");
        gd1.setXwprice("0.01");
        Gds gd2 = new Gds();
        gd2.setName("连续包月");
        gd2.setPrice("68.00");
        gd2.setXwprice("68.00");
        Gds gd3 = new Gds();
        gd3.setName("连续包季");
        gd3.setPrice("168.00");
        gd3.setXwprice("168.00");
        List<Gds> gdsList = new ArrayList<>();
        gdsList.add(gd1);
        gdsList.add(gd2);
        gdsList.add(gd3);
        membeInformationAdapter.setNewData(gdsList);
        setAvatar();
    }

    /**
     * Prefers the avatar bitmap cached under the "HeadPortrait" key and only falls back to the
     * network when there is no cached bitmap but an avatar file name is stored.
     */
    private void setAvatar() {
        Bitmap bitmap = ShareBitmapUtils.getBitmap(this, "HeadPortrait", null);
        // This branch also runs when the bitmap is null but no avatar file is recorded. In that
        // case showBitmapError is given a null bitmap together with the zx_head_portrait fallback
        // resource.
        if (bitmap != null || TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getAvatarFile())) {
            GlideUtils.showBitmapError(this, bitmap, R.mipmap.zx_head_portrait, jmAvatar);
        } else {
            // Without a connection nothing is loaded and the avatar view keeps its layout default.
            // Request failures and errors are likewise ignored.
            if (Utils.isNetworkConnected(this)) {
                HttpUtils.getInstance().getHeadImg(SharedPreferenceUtils.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean<String> bean) {
                        LogUtils.i("获取头像:" + bean.toString());
                        if (bean.issucc()) {
                            // The server returns the image as a string that Utils.stringtoBitmap
                            // turns into a Bitmap. It is cached before being shown so the next
                            // setAvatar call takes the cached branch.
                            Bitmap bitmap = Utils.stringtoBitmap(bean.getData());
                            ShareBitmapUtils.putBitmap(JoinMembershipActivity.this, "HeadPortrait", bitmap);
                            GlideUtils.showBitmapError(JoinMembershipActivity.this, bitmap, R.mipmap.zx_head_portrait, jmAvatar);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                    }
                });
            }
        }
    }

    /**
     * Ignores both arguments and only calls setSlidr.
     */
    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
    }

    /**
     * The what code that the payment thread puts on its Message, so the handler can tell payment
     * results from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument Handler constructor while the activity is being constructed, so
     * it is tied to the main looper and can show toasts and call UpdateMsg. The payment thread
     * hands its result over through this handler.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to the result map before msg.what is checked, so any message posted
            // here must carry a Map<String, String>.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    LogUtils.i("PayResult: " + payResult.toString());
                    String resultStatus = payResult.getResultStatus();
                    switch (resultStatus) {
                        case "9000"://订单支付成功
                            // Only status 9000 refreshes membership data. Every other status just
                            // shows a toast, and unknown codes fall to the generic failure
                            // message.
                            UpdateMsg();
                            toast("支付成功");
                            break;
                        case "8000"://正在处理中
                            toast("正在处理中");
                            break;
                        case "4000"://订单支付失败
                            toast("订单支付失败");
                            break;
                        case "5000"://重复请求
                            toast("重复请求");
                            break;
                        case "6001"://已取消支付
                            toast("已取消支付");
                            break;
                        case "6002"://网络连接出错
                            toast("网络连接出错");
                            break;
                        case "6004"://正在处理中
                            toast("正在处理中");
                            break;
                        default:
                            toast("支付失败");
                            break;
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Decides how to pay for one plan. When the S1760330 switch is on and getWayLogin() is 0, the
     * user is sent to LogInActivity with type 1 instead. Otherwise a chooser popup is shown, or
     * payment goes straight to ToPay.
     */
    private void choosePay(Gds gds) {
        if (Utils.isOpenBySwt("S1760330")) {
            if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {
                Toast.makeText(JoinMembershipActivity.this, "您还未登录，请先登录后在充值", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(JoinMembershipActivity.this, LogInActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                return;
            }
        }
        // The chooser is offered only when Utils.isWeChatPayAvailable accepts the stored update data and the
        // plan's payway string contains "1". Otherwise ToPay is used without asking.
        // gds.getPayway() must be non-null here.
        if (Utils.isWeChatPayAvailable(DataSaveUtils.getInstance().getUpdate()) && gds.getPayway().contains("1")) {
            View contentView = LayoutInflater.from(JoinMembershipActivity.this).inflate(R.layout.choose_pay_type_item, null);
            LinearLayout wechatOption = contentView.findViewById(R.id.cpt_wechat);
            LinearLayout alipayOption = contentView.findViewById(R.id.cpt_alipay);
            TextView tvCancel = contentView.findViewById(R.id.cpt_cancel);
            // The popup spans the screen width and the full height, anchored at the bottom.
            // Focusable and outside-touchable, together with the translucent background drawable,
            // let a tap outside the content close it.
            PopupWindow popupWindow = new PopupWindow(contentView, getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            wechatOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickSoundEffectUtils.getInstance(JoinMembershipActivity.this).PlayClick();
                    // Every button dismisses the popup first, so it is gone before any order
                    // request or toast.
                    popupWindow.dismiss();
                    if (!isWXAppInstalledAndSupported()) {
                        toast("请先安装微信客户端");
                        return;
                    }
                    ToPayWX(gds.getGid());
                }
            });
            alipayOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickSoundEffectUtils.getInstance(JoinMembershipActivity.this).PlayClick();
                    popupWindow.dismiss();
                    ToPay(gds.getGid());
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickSoundEffectUtils.getInstance(JoinMembershipActivity.this).PlayClick();
                    popupWindow.dismiss();
                }
            });
        } else {
            ToPay(gds.getGid());
        }
    }

    private boolean isWXAppInstalledAndSupported() {
        return true;
    }

    /**
     * Places an order through PostOdOrder with payment-type argument 2 and hands the returned
     * order string to PayTask. With no network connection the method returns without any feedback,
     * and onFailure is also silent.
     */
    private void ToPay(int gid) {
        if (Utils.isNetworkConnected(this)) {
            LocalHttpUtils.getInstance().PostOdOrder(1, gid,
                    0f, 2, new BaseCallback<ApliyBean>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onFailure(Request request, Exception e) {

                        }

                        @Override
                        public void onSuccess(Response response, ApliyBean aliyBean) {
                            // A result is acted on only when the HTTP response succeeded, the bean
                            // is non-null and issucc is true. A non-successful bean shows the
                            // server's message. Other cases do nothing.
                            if (response.isSuccessful()) {
                                if (aliyBean != null) {
                                    if (aliyBean.isIssucc()) {
                                        final String orderInfo = aliyBean.getData();
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // payV2 blocks until the payment UI finishes, so it
                                                // runs on a new thread. Its result map goes back to
                                                // the main thread through mHandler using
                                                // SDK_PAY_FLAG.
                                                PayTask alipay = new PayTask(JoinMembershipActivity.this);
                                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        new Thread(payRunnable).start();
                                    } else {
                                        Toast.makeText(JoinMembershipActivity.this, aliyBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            toast("支付失败");
                        }
                    });
        }
    }

    /**
     * Wired to the return button by JoinMembershipActivity_ViewBinding. Only jm_iv_return is
     * handled, and it plays the click sound before closing the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jm_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
        }
    }

    /**
     * Orders with payment-type argument 1. The loading dialog opened in onRequestBefore is closed
     * in onFailure, onSuccess and onError alike, so every outcome removes it. A non-successful
     * bean shows its message.
     */
    private void ToPayWX(int gid) {
        LocalHttpUtils.getInstance().PostOdOrder(1, gid, 0f, 1, new BaseCallback<OdResultBean>() {
            @Override
            public void onRequestBefore() {
                DialogUtils.showDialog(JoinMembershipActivity.this);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                DialogUtils.dissDialog();
            }

            @Override
            public void onSuccess(Response response, OdResultBean odResultBean) {
                DialogUtils.dissDialog();
                if (odResultBean != null) {
                    if (!odResultBean.isIssucc()) {
                        ToastUtils.showShortToast(odResultBean.getMsg());
                        return;
                    }
                }
                if (odResultBean != null && odResultBean.isIssucc()) {
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                DialogUtils.dissDialog();
            }
        });
    }

    /**
     * Fetches fresh membership data after a payment succeeds and spreads it into the static
     * ConstantsBean fields and persistent AppConfig before redrawing with setData. Failures are
     * only logged, so the screen keeps showing the old state.
     */
    private void UpdateMsg() {
        LocalHttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.i("更新数据失败:" + request.toString() + "\nError: " + e.toString());
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                LogUtils.i("更新数据:" + updateBean.toString());
                ConstantsBean.mUpdateBean = updateBean;
                // getVip() is dereferenced here and in the next lines without a null check, so the
                // response must include a vip object.
                ConstantsBean.mVip = updateBean.getVip();
                // ConstantsBean.vip receives the isout flag itself, not its negation, so true
                // means the membership is not active.
                ConstantsBean.vip = updateBean.getVip().isIsout();
                // vip_date and vip_is_out are stored so the values outlive this process, while the
                // ConstantsBean fields only hold them in memory.
                AppConfig.getInstance(JoinMembershipActivity.this).setConfig("vip_date",updateBean.getVip().getTime());
                AppConfig.getInstance(JoinMembershipActivity.this).setConfigBoolean("vip_is_out",updateBean.getVip().isIsout());
                setData();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.i("更新数据失败:" + response.body().toString() + "\nerrorCode: " + errorCode + "\nError: " + e.toString());
            }
        });
    }

    /**
     * Unregistering here matches the register call in init. Without it EventBus would keep a
     * reference to the destroyed activity and keep delivering events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
