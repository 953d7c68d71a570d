/*
 * Fills each invitation-record row with the nickname, phone and time text exactly as received,
 * plus an activation label derived from the state field.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.WechatShareBean;

import java.util.List;

/**
 * 邀请记录列表：昵称、手机号、邀请时间和状态（state 1 已激活）
 */
public class ShareAdapter extends BaseQuickAdapter<WechatShareBean, BaseViewHolder> {

    public ShareAdapter(Context context, List<WechatShareBean> data) {
        super(R.layout.share_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatShareBean item) {
        helper.setText(R.id.share_nickname, item.getNickname());
        helper.setText(R.id.share_tel, item.getTel());
        helper.setText(R.id.share_time, item.getTime());
        // Only state 1 reads as activated; 0, 2 or any other value gets the not-activated label.
        helper.setText(R.id.share_state, item.getState() == 1 ? "已激活" : "未激活");
    }
}
