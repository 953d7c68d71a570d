/*
 * Binds each bill to a detail row showing its purpose, its date as yyyy-MM-dd and its amount with
 * a sign and color set by its type.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 资金项明细列表：每行显示用途来源、账单日期和带符号的金额（收入为正，支出为负）
 */
public class FundDetailsAdapter extends BaseQuickAdapter<WritePenBean, BaseViewHolder> {

    /**
     * Built once and reused for every row, using the device's default locale.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public FundDetailsAdapter(Context context, int layoutResId, List<WritePenBean> data) {
        super(layoutResId, data);
        // convert reads colors through mContext, so it is set here from the caller's context.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WritePenBean item) {
        helper.setText(R.id.fdi_purpose, item.getWp_purpose());
        helper.setText(R.id.fdi_date, format.format(new Date(item.getWp_date())));
        // wp_type 1 收入, 0 支出
        if (item.getWp_type() == 1) {
            helper.setText(R.id.fdi_amount, "+" + Utils.df2().format(item.getWp_amount()));
            helper.setTextColor(R.id.fdi_amount, mContext.getResources().getColor(R.color.income));
        } else {
            helper.setText(R.id.fdi_amount, "-" + Utils.df2().format(item.getWp_amount()));
            helper.setTextColor(R.id.fdi_amount, mContext.getResources().getColor(R.color.expense));
        }
    }
}
