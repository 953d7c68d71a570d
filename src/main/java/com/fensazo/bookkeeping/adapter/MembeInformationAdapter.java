/*
 * Binds each membership plan to a row of the given layout, showing its name, its current price and
 * its original price, each prefixed with "¥".
 */
package com.fensazo.bookkeeping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;

import java.util.List;

/**
 * 会员套餐列表：每行显示套餐名称、现价和原价，"立即开通"的点击交给 OnItemChildClickListener
 */
public class MembeInformationAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {

    public MembeInformationAdapter(int layoutResId, List<Gds> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gds item) {
        helper.setText(R.id.mii_name, item.getName());
        helper.setText(R.id.mii_price, "¥" + item.getPrice());
        helper.setText(R.id.mii_xwprice, "原价 ¥" + item.getXwprice());
        // Registering mii_open lets the adapter's OnItemChildClickListener receive taps on that
        // button with the row's position.
        helper.addOnClickListener(R.id.mii_open);
    }
}
