/*
 * Binds each bill record to one row of the bill list. The row shows the purpose, an info line of
 * date, fund item name and optional remark, and an amount whose sign and color follow the record's
 * type.
 */
package com.fensazo.bookkeeping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 账单列表：用途来源、日期/账户/备注、金额（收入+，支出-）
 */
public class RecentBillAdapter extends BaseQuickAdapter<WritePenBean, BaseViewHolder> {

    public RecentBillAdapter(List<WritePenBean> data) {
        super(R.layout.bill_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritePenBean item) {
        // The MM-dd HH:mm pattern uses the default locale and time zone, and two spaces separate
        // each part of the info line.
        String info = new SimpleDateFormat("MM-dd HH:mm").format(new Date(item.getWp_date())) + "  " + item.getWp_as_name();
        if (item.getWp_remark() != null && !item.getWp_remark().isEmpty()) {
            info += "  " + item.getWp_remark();
        }
        // Any type other than 1 is drawn as an expense; for example, type 0 with amount 12.5 gets
        // a minus sign, Utils.df2's formatting of 12.5 and the expense color.
        boolean income = item.getWp_type() == 1;
        helper.setText(R.id.bill_purpose, item.getWp_purpose())
                .setText(R.id.bill_info, info)
                .setText(R.id.bill_amount, (income ? "+" : "-") + Utils.df2().format(item.getWp_amount()))
                .setTextColor(R.id.bill_amount, mContext.getResources().getColor(income ? R.color.bill_income : R.color.bill_expense));
    }
}
