/*
 * Shows the member-centre screen. After inflating and binding its layout, it fills the VIP badges,
 * the expiry text and the progress bar from the shared ConstantsBean.mVip record, then loads the
 * user's avatar. setData runs from init and again on every onResume, so changes to mVip or to the
 * cached avatar appear when the screen returns. The avatar comes from a locally cached bitmap when
 * one exists. Otherwise, when an avatar file name is stored and the network is connected, it is
 * requested from the server and cached on success.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.CircleImageView;

import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;

public class MemberCentreActivity extends BaseActivity {
    @BindView(R.id.mc_vi)
    View mcVi;
    @BindView(R.id.mc_vip)
    ImageView mcVip;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.cl_01)
    LinearLayout cl01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.cl_02)
    LinearLayout cl02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.cl_03)
    LinearLayout cl03;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.cl_04)
    LinearLayout cl04;
    @BindView(R.id.iv_05)
    ImageView iv05;
    @BindView(R.id.cl_05)
    LinearLayout cl05;
    @BindView(R.id.iv_06)
    ImageView iv06;
    @BindView(R.id.cl_06)
    LinearLayout cl06;
    @BindView(R.id.iv_07)
    ImageView iv07;
    @BindView(R.id.cl_07)
    LinearLayout cl07;
    @BindView(R.id.iv_08)
    ImageView iv08;
    @BindView(R.id.cl_08)
    LinearLayout cl08;
    @BindView(R.id.mc_vip_iv)
    ImageView mcVipIv;
    @BindView(R.id.mc_name)
    TextView mcName;
    @BindView(R.id.mc_open_immediately)
    Button mcOpenImmediately;
    @BindView(R.id.member_centre_iv_return)
    ImageView memberCentreIvReturn;
    @BindView(R.id.member_centre_title)
    LinearLayout memberCentreTitle;
    @BindView(R.id.member_centre_ll2)
    LinearLayout memberCentreLl2;
    @BindView(R.id.member_centre_top)
    LinearLayout memberCentreTop;
    @BindView(R.id.member_centre_avatar)
    CircleImageView memberCentreAvatar;
    @BindView(R.id.member_centre_nickname)
    TextView memberCentreNickname;
    @BindView(R.id.member_centre_choose_vip)
    TextView memberCentreChooseVip;
    @BindView(R.id.member_centre_member_remaining_days)
    TextView memberCentreMemberRemainingDays;
    @BindView(R.id.member_centre_open_vip_prompt)
    TextView memberCentreOpenVipPrompt;
    @BindView(R.id.member_centre_progressbar)
    ProgressBar memberCentreProgressbar;

    @Override
    protected void init() {
        // The layout must be set before ButterKnife.bind, which resolves every @BindView id in it.
        // setData relies on those fields being bound.
        setContentView(R.layout.activity_member_centre);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColorTransform(R.color.themeColor).statusBarColor(R.color.themeColor).init();//状态栏颜色
        setData();
    }

    private void setData() {
        // Reads ConstantsBean.mVip without a null check, so it must be set before this screen
        // opens. The branch here is the not-activated case; otherwise level "3" has no expiry, and
        // other levels compute days left from an expiry date string.
        if (ConstantsBean.mVip.isIsout()) {
            //未开通
            mcVip.setImageResource(R.mipmap.nonactivated_vip);
            mcVipIv.setImageResource(R.mipmap.silver_vip);
            memberCentreProgressbar.setProgress(0);
            memberCentreMemberRemainingDays.setText("未开通Vip");
        } else {
            mcVip.setImageResource(R.mipmap.open_vip);
            mcVipIv.setImageResource(R.mipmap.gold_vip);
            // Putting the constant first keeps the comparison false, instead of throwing, when
            // getViplevel() returns null.
            if ("3".equals(ConstantsBean.mVip.getViplevel())) {
                memberCentreMemberRemainingDays.setText("会员到期时间：永久");
                memberCentreProgressbar.setProgress(0);
            } else {
                try {
                    String time = ConstantsBean.mVip.getTime();
                    // An empty or null time skips the update, leaving the label and progress from
                    // any earlier call.
                    if (!TextUtils.isEmpty(time)) {
                        // The time must match yyyy-MM-dd. A parse failure or other exception is
                        // caught below and logged, and leaves the label and progress unchanged.
                        Date expiryDate = Utils.getStringTurnDate(time, "yyyy-MM-dd");
                        int remainingDays = Utils.differentDaysByMillisecond(Utils.getYearMonthDayDate(), expiryDate);
                        // The label shows the returned day count as-is, including zero or negative
                        // values.
                        memberCentreMemberRemainingDays.setText("会员到期时间：" + remainingDays + "天");
                        if (remainingDays > 0) {
                            if ("1".equals(ConstantsBean.mVip.getViplevel())) {
                                // Progress is the share of a 93-day span already used. Multiplying
                                // by 100 before the integer division keeps precision: 31 days left
                                // gives 3100 / 93 = 33, so progress is 67, whereas 31 / 93 * 100
                                // would be 0.
                                int progress = 100 - remainingDays * 100 / 93;
                                memberCentreProgressbar.setProgress(progress);
                            } else if ("2".equals(ConstantsBean.mVip.getViplevel())) {
                                // The same formula over 365 days: 100 days left gives 10000 / 365
                                // = 27, so progress is 73.
                                int progress = 100 - remainingDays * 100 / 365;
                                memberCentreProgressbar.setProgress(progress);
                            }
                        } else {
                            //剩余天数不大于0 即已过期
                            memberCentreProgressbar.setProgress(0);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.i("MemberCentreActivity出现错误：" + e.toString());
                }
            }
        }
        // Runs after every branch, including the caught-exception path, so the avatar refresh does
        // not depend on the VIP data parsing.
        setAvatar();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs setData so the membership state and avatar refresh each time the screen comes
        // back to the foreground.
        setData();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Ignores isLight and color and only calls setSlidr. The status bar colour here comes from
        // the ImmersionBar call in init.
        setSlidr();
    }

    @OnClick({R.id.member_centre_iv_return, R.id.mc_open_immediately})
    public void onViewClicked(View view) {
        // The click sound plays before dispatch for both handled ids, including the return button.
        ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
        switch (view.getId()) {
            case R.id.member_centre_iv_return:
                finish();
                break;
            case R.id.mc_open_immediately:
                // Uses the base class's startActivity(Class) overload. On return, onResume re-runs
                // setData and picks up any membership change.
                startActivity(JoinMembershipActivity.class);
                break;
        }

    }

    /**
     * 设置用户头像
     */
    private void setAvatar() {
        // A bitmap cached under the key "HeadPortrait" avoids the network request; the same key is
        // written after a successful download.
        Bitmap bitmap = ShareBitmapUtils.getBitmap(this, "HeadPortrait", null);//头像
        // The else branch also covers a null bitmap with no stored avatar file name. In that case
        // null is passed to showBitmapError together with the zx_head_portrait resource.
        if (bitmap == null && !TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getAvatarFile())) {
            // When offline with no cached bitmap, nothing is shown and no retry is scheduled here;
            // the next onResume tries again.
            if (Utils.isNetworkConnected(this)) {
                HttpUtils.getInstance().getHeadImg(SharedPreferenceUtils.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean<String> dataBean) {
                        LogUtils.i("获取头像:" + dataBean.toString());
                        // Only a successful result is decoded and cached. Errors and failures are
                        // ignored and leave the avatar view as it was.
                        if (dataBean.issucc()) {
                            // The response data string is turned into a bitmap and cached before
                            // display, so later setAvatar calls take the cached path.
                            Bitmap bitmap = Utils.stringtoBitmap(dataBean.getData());
                            ShareBitmapUtils.putBitmap(MemberCentreActivity.this, "HeadPortrait", bitmap);
                            GlideUtils.showBitmapError(MemberCentreActivity.this, bitmap, R.mipmap.zx_head_portrait, memberCentreAvatar);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception ex) {

                    }

                    @Override
                    public void onFailure(Request request, Exception ex) {

                    }
                });
            }
        } else {
            GlideUtils.showBitmapError(this, bitmap, R.mipmap.zx_head_portrait, memberCentreAvatar);
        }
    }
}
