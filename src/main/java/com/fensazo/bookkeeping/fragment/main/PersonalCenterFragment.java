/*
 * Drives the personal-center tab, showing login, theme and membership state in the header and
 * routing each entry click to a screen or an action. Update checking compares the server's version
 * code with the installed one and hands the download to DownloadUtil. The main-thread handler
 * turns download messages into label changes and toasts. Sharing registers the current book with
 * the server and then opens the invitation screen. Scanning starts a QR scan whose result comes
 * back in onActivityResult and is sent as a join request. Views are bound in onCreateView and
 * refreshed by setData each time the tab resumes or is shown again.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.DesktopWidgetDescriptionActivity;
import com.fensazo.bookkeeping.activity.ExchangeRateCalculatorActivity;
import com.fensazo.bookkeeping.activity.ExportDataActivity;
import com.fensazo.bookkeeping.activity.InvitationJoinActivity;
import com.fensazo.bookkeeping.activity.InvoiceAssistantActivity;
import com.fensazo.bookkeeping.activity.LogInActivity;
import com.fensazo.bookkeeping.activity.MemberCentreActivity;
import com.fensazo.bookkeeping.activity.PasswordUnlockActivity;
import com.fensazo.bookkeeping.activity.ScanActivity;
import com.fensazo.bookkeeping.activity.SettingActivity;
import com.fensazo.bookkeeping.activity.ShareActivity;
import com.fensazo.bookkeeping.activity.ThemeSkinningActvity;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.DownloadUtil;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.BookUtils;
import com.fensazo.bookkeeping.widget.CircleImageView;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的：登录状态、会员、各功能入口、检查更新
 */
public class PersonalCenterFragment extends BaseFragment {

    /**
     * 二维码内容：前缀 + "&" + 账本时间戳（与 InvitationJoinActivity 一致）
     */
    private static final String QR_PREFIX = "QR_PREFIX_PLACEHOLDER&";
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    ImageView personslCenterOnlineService;
    RelativeLayout personslCenterRlTitle;
    CircleImageView personslCenterHeadPortrait;
    TextView personslCenterLogin;
    ImageView personslCenterShare;
    LinearLayout personslCenterShareApp;
    LinearLayout personslCenterAboutUs;
    TextView personslCenterCurrentVersion;
    LinearLayout personslCenterCheckVersion;
    View personslCenterVi1;
    LinearLayout personslCenterMyMember;
    LinearLayout personslCenterCloud;
    LinearLayout personslCenterExchangeRate;
    LinearLayout personslCenterAccount;
    LinearLayout personslCenterLl2;
    View personslCenterVi2;
    ImageView personslCenterCalculator;
    LinearLayout personslCenterLlCalculator;
    ImageView personslCenterInvoiceAssistant;
    LinearLayout personslCenterLlInvoiceAssistant;
    LinearLayout personslCenterContactCustomerService;
    ImageView personslCenterExportData;
    LinearLayout personslCenterLlExportData;
    ImageView personslCenterUnlockPassword;
    LinearLayout personslCenterLlUnlockPassword;
    ImageView personslCenterVip;
    /**
     * setData checks this field to tell whether views are bound; while it is null, the refresh is
     * skipped.
     */
    TextView pcName;
    ImageView personslCenterIvMyMember;
    ImageView personslIvCenterCloud;
    ImageView personslCenterIvExchangeRate;
    ImageView personslCenterIvAccount;
    TextView personslCenterIvCalculator;
    ImageView personslCenterIvcustomerService;
    ImageView personslCenterIvCheckVersion;
    ImageView personslCenterIvAboutUs;
    TextView fpCustomerServiceQq;
    ImageView personslCenterIvFeedback;
    LinearLayout personslCenterFeedback;
    ImageView personslCenterIvDesktopWidget;
    LinearLayout personslCenterDesktopWidget;
    ImageView personslCenterIvSoundSwitch;
    /**
     * Its checked state mirrors the saved sound preference, which is loaded and then listened to
     * in onCreateView.
     */
    Switch personslCenterSwSoundSwitch;
    LinearLayout personslCenterSoundSwitch;
    ConstraintLayout personslCenterCl;
    LinearLayout personslCenterLl1;
    ImageView personslCenterIvYszc;
    LinearLayout personslCenterYszc;
    ImageView personslCenterIvYhxy;
    LinearLayout personslCenterYhxy;
    ImageView personslCenterOneclickSharingIv;
    LinearLayout personslCenterOneclickSharing;
    View personslCenterOneclickSharingView;
    /**
     * 下载完成的安装包，1002 消息之前由 PersonalCenterDownloadListener 设置
     */
    File file;
    /**
     * 下载进度（百分比）
     */
    int downloadProgress;
    /**
     * 接收下载回调发来的消息：1002 完成，1003 进度，1004 失败
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message codes other than 1002, 1003 and 1004 are ignored.
            switch (msg.what) {
                case 1002:
                    // Puts back the version label that progress updates had overwritten.
                    showVersion();
                    toastFragment("下载完成：" + file.getPath());
                    break;
                case 1003:
                    // Progress messages can arrive after the view is torn down, and this null
                    // check keeps them from touching a missing label.
                    if (personslCenterCurrentVersion != null) {
                        // For example, a downloadProgress of 42 shows the downloading text
                        // followed by 42%.
                        personslCenterCurrentVersion.setText("下载中 " + downloadProgress + "%");
                    }
                    break;
                case 1004:
                    showVersion();
                    toastFragment("下载失败");
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // Binding must come before showVersion and the switch setup, since both read bound views.
        unbinder = ButterKnife.bind(this, rootView);
        showVersion();
        // 绑定类没有给开关加监听，这里自己处理
        personslCenterSwSoundSwitch.setChecked(SharedPreferenceUtils.getInstance().getSoundSwitch());
        personslCenterSwSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes the preference at once.
                SharedPreferenceUtils.getInstance().setSoundSwitch(isChecked);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up login, theme or membership changes made in screens
        // this tab opened.
        setData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment that is shown again does not go through onResume, so the refresh is
        // repeated here.
        if (!hidden) {
            setData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; later callbacks such as the handler's rely on their own null
        // checks.
        unbinder.unbind();
    }

    //登录状态、头像和会员图标
    private void setData() {
        // Covers calls that come before onCreateView or after the views are released.
        if (pcName == null) {
            return;
        }
        String color = SharedPreferenceUtils.getInstance().getThemeColor();
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
        // otherwise. The title text then turns black on light colors and white on dark ones, as
        // Utils.isLightColor decides.
        personslCenterRlTitle.setBackgroundColor(Color.parseColor(color));
        ((TextView) personslCenterRlTitle.findViewById(R.id.pc_title)).setTextColor(getResources().getColor(
                Utils.isLightColor(color) ? R.color.black : R.color.white));
        boolean login = isLogin();
        // When logged out, null is passed in place of the saved HeadPortrait bitmap, together with
        // the zx_head_portrait resource.
        GlideUtils.showBitmapError(getActivity(), login ? ShareBitmapUtils.getBitmap(getActivity(), "HeadPortrait", null) : null,
                R.mipmap.zx_head_portrait, personslCenterHeadPortrait);
        if (login) {
            pcName.setText(SharedPreferenceUtils.getInstance().getAccountNumber());
            personslCenterLogin.setText("已登录");
        } else {
            pcName.setText("未登录");
            personslCenterLogin.setText("点击登录");
        }
        // The logout button has no field, so it is found through getView(), and it is visible only
        // while logged in.
        getView().findViewById(R.id.login_out).setVisibility(login ? View.VISIBLE : View.GONE);
        // The open-member icon needs a loaded Vip whose isIsout() returns false; a null mVip
        // counts as not a member.
        personslCenterVip.setImageResource(ConstantsBean.mVip != null && !ConstantsBean.mVip.isIsout()
                ? R.mipmap.open_vip : R.mipmap.nonactivated_vip);
    }

    private boolean isLogin() {
        // Any nonzero saved login method counts as logged in, and 0 as logged out.
        return SharedPreferenceUtils.getInstance().getWayLogin() != 0;
    }

    //当前版本
    private void showVersion() {
        // Also called from the handler after a download ends, when the label may already be gone.
        if (personslCenterCurrentVersion != null) {
            personslCenterCurrentVersion.setText("当前版本 " + getPackageInfo().versionName);
        }
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flags 0 ask only for basic package info, which includes versionName and versionCode.
            return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    //检查更新：服务器版本号大于当前版本号时下载
    private void checkVersion() {
        // A network failure and an error response both show the same failure toast, and
        // onRequestBefore does nothing.
        LocalHttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                toastFragment("检查更新失败");
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                // For example, a server vercode of 12 against an installed versionCode of 11
                // starts a download; 11 or lower, or a null reply, shows the up-to-date toast.
                if (updateBean != null && updateBean.getVercode() > getPackageInfo().versionCode) {
                    toastFragment("发现新版本" + updateBean.getVername() + "，开始下载");
                    // The package is saved under the app's private files directory, and the
                    // listener receives this fragment, whose file and downloadProgress fields the
                    // handler reads.
                    DownloadUtil.get().download(updateBean.getDownurl(), getActivity().getFilesDir().getPath(),
                            new PersonalCenterDownloadListener(PersonalCenterFragment.this));
                } else {
                    toastFragment("已是最新版本");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                toastFragment("检查更新失败");
            }
        });
    }

    //一键共享：把当前账本登记为共享账本，再显示邀请二维码
    private void shareBook() {
        // The saved book id is the book's timestamp as text, and it is parsed as a long both for
        // the lookup and for the invitation intent.
        String bookId = SharedPreferenceUtils.getInstance().getBookId();
        BookBean book = BookUtils.getBook(Long.parseLong(bookId));
        // A book that the lookup cannot find is still shared, with an empty name.
        LocalHttpUtils.getInstance().postShareBook(bookId, book == null ? "" : book.getBook_name(), new BaseCallback<CommonValueBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                toastFragment("共享账本失败");
            }

            @Override
            public void onSuccess(Response response, CommonValueBean bean) {
                // Only a successful reply opens the invitation screen, with the book timestamp in
                // the timestamp extra. Code 0x1002 gets the re-login toast, and any other reply
                // gets the generic failure toast.
                if (bean != null && bean.issucc()) {
                    Intent intent = new Intent(getActivity(), InvitationJoinActivity.class);
                    intent.putExtra("timestamp", Long.parseLong(bookId));
                    startActivity(intent);
                } else if (bean != null && "0x1002".equals(bean.getCode())) {
                    toastFragment("登录信息失效,请重新登录");
                } else {
                    toastFragment("共享账本失败");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                toastFragment("共享账本失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result means the activity result is not a scan, so it goes to the default
        // handling.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        String contents = result.getContents();
        // Null contents come from a cancelled scan, and nothing is shown.
        if (contents == null) {
            return;
        }
        // Only codes that start with QR_PREFIX are accepted, and everything after the prefix is
        // sent as the book id. For example, the prefix followed by a timestamp sends just the
        // timestamp text.
        if (!contents.startsWith(QR_PREFIX)) {
            toastFragment("二维码无效");
            return;
        }
        //扫码加入共享账本
        LocalHttpUtils.getInstance().postJoinBook(contents.substring(QR_PREFIX.length()), new BaseCallback<CommonValueBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                toastFragment("加入账本失败");
            }

            @Override
            public void onSuccess(Response response, CommonValueBean bean) {
                // Success, an expired login (code 0x1002) and any other failure each get their own
                // toast.
                if (bean != null && bean.issucc()) {
                    toastFragment("加入账本成功");
                } else if (bean != null && "0x1002".equals(bean.getCode())) {
                    toastFragment("登录信息失效,请重新登录");
                } else {
                    toastFragment("加入账本失败");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                toastFragment("加入账本失败");
            }
        });
    }

    /**
     * Dispatches a click by view id; an id not listed here only plays the click sound.
     */
    public void onViewClicked(View view) {
        ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
        switch (view.getId()) {
            case R.id.personsl_center_skinning:
                startFragmentActivity(ThemeSkinningActvity.class);
                break;
            case R.id.personsl_center_head_portrait:
            // The head portrait and the account entry share one target: settings when logged in,
            // the login screen otherwise.
            case R.id.personsl_center_account:
                startFragmentActivity(isLogin() ? SettingActivity.class : LogInActivity.class);
                break;
            case R.id.personsl_center_login:
                startFragmentActivity(LogInActivity.class);
                break;
            case R.id.login_out:
                // After signing out, setData rebuilds the header so the logout button hides at
                // once.
                SettingActivity.signOut(getActivity());
                toastFragment("已退出登录");
                setData();
                break;
            case R.id.personsl_center_share_app:
                startFragmentActivity(ShareActivity.class);
                break;
            case R.id.personsl_center_oneclick_sharing:
                // Sharing needs a login; without one, the user is sent to the login screen.
                if (isLogin()) {
                    shareBook();
                } else {
                    toastFragment("请先登录");
                    startFragmentActivity(LogInActivity.class);
                }
                break;
            case R.id.personsl_center_cloud:
                if (isLogin()) {
                    // forSupportFragment routes the scan result back to this fragment's
                    // onActivityResult rather than to the activity's.
                    IntentIntegrator.forSupportFragment(this).setCaptureActivity(ScanActivity.class).initiateScan();
                } else {
                    toastFragment("请先登录");
                    startFragmentActivity(LogInActivity.class);
                }
                break;
            case R.id.personsl_center_my_member:
                startFragmentActivity(MemberCentreActivity.class);
                break;
            case R.id.personsl_center_exchange_rate:
                startFragmentActivity(ExchangeRateCalculatorActivity.class);
                break;
            case R.id.personsl_center_ll_invoice_assistant:
                startFragmentActivity(InvoiceAssistantActivity.class);
                break;
            case R.id.personsl_center_ll_export_data:
                startFragmentActivity(ExportDataActivity.class);
                break;
            case R.id.personsl_center_ll_unlock_password:
                startFragmentActivity(PasswordUnlockActivity.class);
                break;
            case R.id.personsl_center_desktop_widget:
                startFragmentActivity(DesktopWidgetDescriptionActivity.class);
                break;
            case R.id.personsl_center_check_version:
                checkVersion();
                break;
            case R.id.personsl_center_about_us:
                // The dialog shows the app name and versionName, and its button only dismisses it.
                new AlertDialog.Builder(getActivity())
                        .setTitle("关于我们")
                        .setMessage(getString(R.string.app_name) + "\n版本 " + getPackageInfo().versionName)
                        .setPositiveButton("确定", null)
                        .show();
                break;
            case R.id.personsl_center_ll_calculator:
            case R.id.personsl_center_contact_customer_service:
            case R.id.personsl_center_feedback:
            case R.id.personsl_center_yszc:
            case R.id.personsl_center_yhxy:
                toastFragment("功能暂未开放!");
                break;
        }
    }
}
