/*
 * Binds each invoice entry to a row of the given layout, showing its name and its tax number.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;

import java.util.List;

/**
 * 发票助手列表：每行显示名称和税号
 */
public class InvoiceAssistantAdapter extends BaseQuickAdapter<InvoiceAssistantBean, BaseViewHolder> {

    public InvoiceAssistantAdapter(Context context, int layoutResId, List<InvoiceAssistantBean> data) {
        super(layoutResId, data);
        // The caller's context is kept in mContext, the base class's context field.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceAssistantBean item) {
        helper.setText(R.id.iai_name, item.getIa_name());
        helper.setText(R.id.iai_tax_number, item.getIa_tax_number());
    }
}
