/*
 * Binds each fund account to an asset_item row, showing its name and its balance.
 */
package com.fensazo.bookkeeping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.utils.Utils;

import java.util.List;

/**
 * 资金账户列表：名称和余额
 */
public class AssetAdapter extends BaseQuickAdapter<AssetStewardBean, BaseViewHolder> {

    public AssetAdapter(List<AssetStewardBean> data) {
        super(R.layout.asset_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetStewardBean item) {
        // The balance goes through the same Utils.df2() formatter the other list adapters use for
        // amounts, so figures read alike across screens.
        helper.setText(R.id.asset_name, item.getAs_name())
                .setText(R.id.asset_amount, Utils.df2().format(item.getAs_amount()));
    }
}
