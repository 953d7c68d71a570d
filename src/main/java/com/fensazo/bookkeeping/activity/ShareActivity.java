/*
 * Shows the user's invitation records on a share screen and lets them switch between activated and
 * inactivated invitations. init binds the views, sets up a vertical list backed by the activated
 * list and requests the records once. The request callback splits the records by state into the
 * two lists, and the two tab buttons then swap either list into the adapter. Other clicks close
 * the screen, scroll to the rules at the bottom, or, after a WeChat check, open a share-type
 * popup.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.ShareAdapter;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.WechatShareBean;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ShareActivity extends BaseActivity {

    /**
     * Package-private so ShareActivity_ViewBinding can assign them during ButterKnife.bind and
     * null them on unbind.
     */
    ScrollView shareBsl;
    ImageView shareIvReturn;
    RelativeLayout shareTitle;
    TextView shareRuleActivity;
    TextView shareSuccessfulInvitation;
    TextView shareInvitationFailed;
    RecyclerView shareRsRecycleview;
    ImageView shareGetRightNow;
    private ShareAdapter shareAdapter;
    /**
     * Both lists are filled only by setData's success callback, and they keep their contents when
     * a later response returns no records.
     */
    private List<WechatShareBean> activated = new ArrayList<>();
    private List<WechatShareBean> inactivated = new ArrayList<>();

    @Override
    protected void init() {
        // The layout must be set before binding, because binding searches the window's decor view
        // and throws for any id it cannot find.
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColorTransform("#EF4311")
                .statusBarColor("#EF4311").init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        shareRsRecycleview.setLayoutManager(linearLayoutManager);
        // The adapter starts on the activated list, which is still empty here, and receives the
        // empty-layout view through setEmptyView.
        shareAdapter = new ShareAdapter(this, activated);
        shareRsRecycleview.setAdapter(shareAdapter);
        // Inflated with a null parent, so no parent layout params are applied at inflation time.
        View view = LayoutInflater.from(this).inflate(R.layout.share_empty_layout, null);
        shareAdapter.setEmptyView(view);
        setData();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
    setSlidr();
    }

    /**
     * 获取网络分享数据
     */
    private void setData() {

        // Without a connection nothing is requested and no message is shown, so both lists keep
        // whatever they held.
        if (Utils.isNetworkConnected(this)) {
            LocalHttpUtils.getInstance().getWechatShare(new BaseCallback<CommonValueBean<List<WechatShareBean>>>() {
                @Override
                public void onRequestBefore() {
                    // The progress dialog shown here is dismissed at the start of onFailure,
                    // onSuccess and onError, so each outcome closes it.
                    DialogUtils.showDialog(ShareActivity.this);
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    DialogUtils.dissDialog();
                    toast("获取邀请记录失败");
                }

                @Override
                public void onSuccess(Response response, CommonValueBean<List<WechatShareBean>> result) {
                    DialogUtils.dissDialog();
                    LogUtils.i("获取微信分享列表状态" + result.toString());
                    if (result.issucc()) {
                        List<WechatShareBean> data = result.getData();
                        // A null or empty record list changes nothing; otherwise both lists are
                        // cleared and rebuilt, so a repeated load does not duplicate entries.
                        if (data != null && data.size() > 0) {
                            activated.clear();
                            inactivated.clear();
                            for (WechatShareBean wechatShareBean : data) {
                                // Only state 1 counts as activated; any other value, such as 0 or
                                // 2, puts the record in the inactivated list.
                                if (wechatShareBean.getState() == 1) {//已激活
                                    activated.add(wechatShareBean);
                                } else {//未激活
                                    inactivated.add(wechatShareBean);
                                }
                            }
                            // The adapter is set to the activated list regardless of the tab last
                            // chosen, and the tab colours are left unchanged.
                            shareAdapter.setNewData(activated);
                        }
                    } else {
                        // The code string compared here gets a fixed re-login message; any other
                        // failure shows the message returned by the server.
                        if (result.getCode().equals("0x1002")) {
                            toast("登录信息失效,请重新登录");
                        } else {
                            toast(result.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    DialogUtils.dissDialog();
                    toast("获取邀请记录失败");
                }
            });

        }

    }

    /**
     * Set as the click handler of five views by ShareActivity_ViewBinding; it dispatches on the
     * view id, and each case plays the click sound before acting.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_iv_return://返回
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.share_rule_activity://规则活动(跳转到底部)
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // fullScroll with FOCUS_DOWN moves the scroll view to its bottom edge.
                shareBsl.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case R.id.share_successful_invitation://邀请成功
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                //更改UI/显示对应数据
                shareAdapter.setNewData(activated);
                // The two tab cases mirror each other: the chosen tab gets the theme text colour
                // and the white background, the other gets white text and the red background, and
                // the adapter shows the matching list.
                shareSuccessfulInvitation.setTextColor(getResources().getColor(R.color.themeColor));
                shareSuccessfulInvitation.setBackgroundResource(R.drawable.shear_yq_white_bg);

                shareInvitationFailed.setTextColor(getResources().getColor(R.color.white));
                shareInvitationFailed.setBackgroundResource(R.drawable.shear_yq_red_bg);
                break;
            case R.id.share_invitation_failed://邀请失效

                ClickSoundEffectUtils.getInstance(this).PlayClick();
                //更改UI/显示对应数据
                shareAdapter.setNewData(inactivated);
                shareSuccessfulInvitation.setTextColor(getResources().getColor(R.color.white));
                shareSuccessfulInvitation.setBackgroundResource(R.drawable.shear_yq_red_bg);

                shareInvitationFailed.setTextColor(getResources().getColor(R.color.themeColor));
                shareInvitationFailed.setBackgroundResource(R.drawable.shear_yq_white_bg);

                break;

            case R.id.share_get_right_now://立即领取
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // Returns instead of breaking, so no popup is built when the check fails.
                if (!isWXAppInstalledAndSupported()) {
                    toast("请先安装微信客户端");
                    return;
                }
                //选择分享方式(微信好友\微信朋友圈)
                chooseSharingType();
                break;
        }
    }

    /**
     * 微信分享条件检测，当前始终返回 false
     */
    private boolean isWXAppInstalledAndSupported() {
        return false;
    }

    /**
     * 切换bitmap为byte
     */

    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Encodes the bitmap as PNG into an in-memory stream and returns the bytes; PNG is
        // lossless, so the quality value of 100 has no effect on the output.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress has read the pixels; with needRecycle true the caller
        // must not use the bitmap afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the catch only prints a trace.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分享微信好友/朋友圈
     */

    private void chooseSharingType() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_sharing_type_item, null);
        LinearLayout cstiWechat = contentView.findViewById(R.id.csti_wechat);
        LinearLayout cstiWechatCircle = contentView.findViewById(R.id.csti_wechat_circle);
        TextView cstiCancel = contentView.findViewById(R.id.csti_cancel);
        // The popup is sized to the full display in pixels, for example 1080 by 1920, so the
        // content view and its ColorDrawable background cover the whole screen.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        final PopupWindow popWindow = new PopupWindow(contentView, w, h);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable and outside-touchable together with a background drawable let the back key and
        // outside touches dismiss the popup.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        // Anchored to a view of this screen, which is attached to the window.
        popWindow.showAtLocation(shareBsl, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Each of the three options plays the click sound and dismisses the popup. Setting the
        // listeners after showAtLocation still catches the first tap, because touch events are
        // handled on the main thread only after this method returns.
        cstiWechat.setOnClickListener(new View.OnClickListener() {//分享给微信好友
            @Override
            public void onClick(View v) {

                ClickSoundEffectUtils.getInstance(ShareActivity.this).PlayClick();
                popWindow.dismiss();
            }
        });
        cstiWechatCircle.setOnClickListener(new View.OnClickListener() {//分享给微信朋友圈
            @Override
            public void onClick(View v) {

                ClickSoundEffectUtils.getInstance(ShareActivity.this).PlayClick();
                popWindow.dismiss();
            }
        });
        cstiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(ShareActivity.this).PlayClick();
                popWindow.dismiss();
            }
        });
    }
}
