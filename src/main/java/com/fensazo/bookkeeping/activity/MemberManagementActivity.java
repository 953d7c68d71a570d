/*
 * Shows the members of the current book in a list, loaded from the server with the book id held in
 * shared preferences, and lets the book's administrator remove other members. init binds the
 * views, builds the adapter over list and calls setData. setData replaces the list and records the
 * administrator's tel in administratorTel, which the remove click handler then checks against the
 * logged-in account. A successful removal calls setData again, so the list and administrator id
 * are refreshed after every change.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.MemberManagementAdapter;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.MemberManagementBean;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MemberManagementActivity extends BaseActivity {

    ImageView mmIvReturn;
    TextView mmTitle;
    RelativeLayout mmRlTitle;
    RecyclerView mmRecyclerView;

    /**
     * Replaced wholesale by the server's data on each successful load. The adapter gets the new
     * list through setNewData, and click positions index into this field.
     */
    private List<MemberManagementBean> list = new ArrayList<>();
    private String bookId;
    private MemberManagementAdapter memberManagementAdapter;
    /**
     * Tel of the first member with identity 1, set in setData. It stays 0 until a load finds one
     * and keeps its old value if a later load finds none.
     */
    private long administratorTel;

    @Override
    protected void init() {
        setContentView(R.layout.activity_member_management);
        ButterKnife.bind(this);
        bookId = SharedPreferenceUtils.getInstance().getBookId();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mmRecyclerView.setLayoutManager(layoutManager);

        memberManagementAdapter = new MemberManagementAdapter(this, R.layout.mm_item, list);
        mmRecyclerView.setAdapter(memberManagementAdapter);
        // Shown by the adapter whenever list is empty, including before the first load returns or
        // when there is no network.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        memberManagementAdapter.setEmptyView(emptyView);
        memberManagementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClickSoundEffectUtils.getInstance(MemberManagementActivity.this).PlayClick();
                switch (view.getId()) {
                    case R.id.mm_remove_member:
                        // Removal is allowed only when the logged-in account number equals the
                        // administrator's tel as text; for example, administratorTel 42 matches
                        // account "42". The administrator's own row is then refused with a toast,
                        // and any other row opens the confirm dialog.
                        if (SharedPreferenceUtils.getInstance().getAccountNumber().equals("" + administratorTel)) {
                            if (administratorTel == list.get(position).getTel()) {
                                toast("无法移除管理员");
                            } else {
                                showRemoveMemberDialog(list.get(position));
                            }
                        } else {
                            toast("您不是管理员，无法移除");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        setData();
    }

    //移除成员弹框
    private void showRemoveMemberDialog(MemberManagementBean memberManagementBean) {
        // A one-element array lets the click listeners below change the flag, since a captured
        // local must be effectively final. It starts at 0, shown by select_no, and becomes 1 when
        // the rm_remove_bill option is ticked.
        final int[] removeBill = {0};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.remove_member_dialog, null);
        LinearLayout rmRemoveBill = dialogView.findViewById(R.id.rm_remove_bill);
        ImageView rmIm = dialogView.findViewById(R.id.rm_im);

        rmRemoveBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(MemberManagementActivity.this).PlayClick();
                // Each tap flips the flag and swaps the tick image, so the image always matches
                // the value that submit sends.
                if (removeBill[0] == 0) {
                    removeBill[0] = 1;
                    rmIm.setImageDrawable(getResources().getDrawable(R.mipmap.select_yes));
                } else {
                    removeBill[0] = 0;
                    rmIm.setImageDrawable(getResources().getDrawable(R.mipmap.select_no));
                }
            }
        });
        builder.setView(dialogView);
        // Not cancelable, so the dialog closes only through the cancel or submit buttons.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        dialogView.findViewById(R.id.rm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(MemberManagementActivity.this).PlayClick();
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.rm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(MemberManagementActivity.this).PlayClick();
                if (Utils.isNetworkConnected(MemberManagementActivity.this)) {
                    // Sends the book id, the member's user id and the flag as strings, for example
                    // "0" or "1".
                    LocalHttpUtils.getInstance().postRemoveBookMember(bookId, "" + memberManagementBean.getUser_id(), "" + removeBill[0], new BaseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {
                            DialogUtils.showDialog(MemberManagementActivity.this);
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            DialogUtils.dissDialog();
                            toast("移除成员信息失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean commonValueBean) {
                            DialogUtils.dissDialog();
                            // On success the member list is reloaded rather than edited locally,
                            // which also refreshes administratorTel.
                            if (commonValueBean.issucc()) {
                                setData();
                            } else {
                                if (commonValueBean.getCode().equals("0x1002")) {
                                    toast("登录信息失效,请重新登录");
                                } else {
                                    toast("获取成员信息失败");
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            DialogUtils.dissDialog();
                            toast("移除成员信息失败");
                        }
                    });
                }
                // Dismissed right after the request starts, and also when there is no network; in
                // that case nothing is sent and no message is shown.
                dialog.dismiss();
            }
        });

    }

    //初始化
    private void setData() {
        // Without a network connection nothing is requested and the list keeps its current
        // contents.
        if (Utils.isNetworkConnected(this)) {
            LocalHttpUtils.getInstance().postGetBookMember(bookId + "", new BaseCallback<CommonValueBean<List<MemberManagementBean>>>() {
                @Override
                public void onRequestBefore() {
                    DialogUtils.showDialog(MemberManagementActivity.this);
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    DialogUtils.dissDialog();
                    toast("获取成员信息失败");
                }

                @Override
                public void onSuccess(Response response, CommonValueBean<List<MemberManagementBean>> commonValueBean) {
                    DialogUtils.dissDialog();
                    LogUtils.i("获取成员信息:" + commonValueBean.toString());
                    if (commonValueBean.issucc()) {
                        // The adapter always shows the returned list, so click positions index
                        // into it. administratorTel is updated only when the list has at least
                        // one item.
                        list = commonValueBean.getData();
                        memberManagementAdapter.setNewData(list);
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Only the first member with identity 1 is taken as administrator;
                                // the loop stops there.
                                if (list.get(i).getIdentity() == 1) {
                                    administratorTel = list.get(i).getTel();
                                    break;
                                }
                            }
                        }
                    } else {
                        // The code "0x1002" gets a re-login prompt, and any other failure code
                        // gets the generic load-failed toast.
                        if (commonValueBean.getCode().equals("0x1002")) {
                            toast("登录信息失效,请重新登录");
                        } else {
                            toast("获取成员信息失败");
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    DialogUtils.dissDialog();
                    toast("获取成员信息失败");
                }
            });
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();//设置侧滑
        mmRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            mmTitle.setTextColor(getResources().getColor(R.color.black));//设置标题颜色为黑色
            mmIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));//设置箭头颜色为黑色
        } else {
            mmTitle.setTextColor(getResources().getColor(R.color.white));
            mmIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * Bound to the return image by the view binding; plays the click sound and closes the screen.
     */
    public void onViewClicked() {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        finish();
    }
}
