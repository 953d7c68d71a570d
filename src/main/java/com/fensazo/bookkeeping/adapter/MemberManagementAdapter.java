/*
 * Binds each book member to a row of the given layout, showing nickname, phone number and role,
 * and registers the remove button for child clicks.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.MemberManagementBean;

import java.util.List;

/**
 * 账本成员列表：昵称、手机号、身份（identity 1 为管理员），"移除"的点击交给 OnItemChildClickListener
 */
public class MemberManagementAdapter extends BaseQuickAdapter<MemberManagementBean, BaseViewHolder> {

    public MemberManagementAdapter(Context context, int layoutResId, List<MemberManagementBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberManagementBean item) {
        helper.setText(R.id.mm_nickname, item.getNickname());
        // Concatenating with "" turns tel into text whatever its type, since setText needs a
        // CharSequence.
        helper.setText(R.id.mm_tel, "" + item.getTel());
        // Only identity 1 shows as administrator; every other value shows as member.
        helper.setText(R.id.mm_identity, item.getIdentity() == 1 ? "管理员" : "成员");
        helper.addOnClickListener(R.id.mm_remove_member);
    }
}
