/*
 * Lets the user submit an old and a new password and reports the server's answer. init inflates
 * the layout, fills the view fields through ButterKnife and pairs each input with its clear icon.
 * setStatusColor tints the title bar and the submit button, and onViewClicked checks the three
 * inputs before calling HttpUtils.modifyPwd. The request callback shows a progress dialog before
 * sending, closes it on each outcome and reports the result in a toast. The view fields are filled
 * only when ButterKnife.bind runs in init, so any method that touches them needs init to have run
 * first.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import okhttp3.Request;
import okhttp3.Response;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Package-private so ChangePasswordActivity_ViewBinding can assign them by view id; they stay
     * null until bind and are set back to null by unbind.
     */
    TextView cpTvName;
    ImageView cpIvReturn;
    RelativeLayout cpTitle;
    EditText cpEtPhone;
    ImageView cpEtDeletePhone;
    EditText cpPwd;
    ImageView cpEtDeletePwd;
    EditText cpConfirmPwd;
    ImageView cpEtDeleteConfirmPwd;
    LinearLayout cpRegistered;
    Button cpBut;

    @Override
    protected void init() {
        // Must come before bind, because the binding looks the views up under the window's decor
        // view, which has no content until the layout is set.
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // Each call pairs an EditText with the icon that clears it.
        setAddTextChangedListener(cpEtPhone, cpEtDeletePhone);
        setAddTextChangedListener(cpPwd, cpEtDeletePwd);
        setAddTextChangedListener(cpConfirmPwd, cpEtDeleteConfirmPwd);
    }

    @Override
    protected void setStatusColor(boolean ifLight, String color) {
        setSlidr();
        cpTitle.setBackgroundColor(Color.parseColor(color));
        // The button background must be a GradientDrawable, or this cast throws
        // ClassCastException; tinting it changes only its colour and keeps its shape.
        GradientDrawable gd = (GradientDrawable) cpBut.getBackground();
        gd.setColor(Color.parseColor(color));
        // ifLight selects black title text and a dark arrow for a light bar, and white text with a
        // light arrow otherwise.
        if (ifLight) {
            cpTvName.setTextColor(getResources().getColor(R.color.black));
            cpIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            cpTvName.setTextColor(getResources().getColor(R.color.white));
            cpIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * Called by the binding's click listeners for cp_iv_return and cp_but, so the view id picks
     * the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cp_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;

            case R.id.cp_but:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // The checks run in order and the first empty field stops with a toast; for
                // example, phone "abc" with an empty old password shows the old-password message
                // and sends nothing.
                String phone = cpEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    toast("账号不能为空");
                    return;
                }
                String oldPwd = cpPwd.getText().toString();
                if (TextUtils.isEmpty(oldPwd)){
                    toast("旧密码不能为空");
                    return;
                }

                String newPwd = cpConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(newPwd)){
                    toast("新密码不能为空");
                    return;
                }

                // Only the new value is length-checked: "12345" (5 chars) is rejected and "123456"
                // passes.
                if (newPwd.length()<6){
                    toast("为了安全，密码不得小于6位");
                    return;
                }
                // The request goes out only when Utils.isNetworkConnected reports a connection.
                if (Utils.isNetworkConnected(this)) {
                    HttpUtils.getInstance().modifyPwd(oldPwd, newPwd, new BaseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {
                            // Shown before the request; onFailure, onSuccess and onError each
                            // close it again.
                            DialogUtils.showDialog(ChangePasswordActivity.this);
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            DialogUtils.dissDialog();
                            toast("修改密码失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean commonValueBean) {
                            DialogUtils.dissDialog();
                            LogUtils.i("修改密码:"+commonValueBean.toString());
                            // issucc decides the outcome; when it is false, the message the server
                            // returned is shown.
                            if (commonValueBean.issucc()){
                                toast("修改密码成功");
                            }else {
                                toast(commonValueBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            DialogUtils.dissDialog();
                            toast("修改密码失败");
                        }
                    });
                }
                break;
        }
    }

    /**
     * Clicking the icon empties the field, which fires afterTextChanged with length 0 and hides
     * the icon again.
     */
    private void setAddTextChangedListener(final EditText etName, final ImageView deleteName) {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon is visible with one or more characters and GONE at zero; before the
                // first edit, its visibility comes from the layout.
                if (editable.length() > 0) {
                    deleteName.setVisibility(View.VISIBLE);
                } else {
                    deleteName.setVisibility(View.GONE);
                }
            }
        });
        deleteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etName.setText("");
            }
        });
    }
}
