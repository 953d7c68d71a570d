/*
 * Renders one currency list in which letter-header rows and currency rows share a single item
 * class and are told apart by its type field. The view type picks the layout, and convert fills
 * the text views that layout has. getLetterPosition lets an alphabet index jump to a letter by
 * finding the first row that matches it.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.SwitchCurrencyPingyingBean;
import com.fensazo.bookkeeping.utils.PinyinUtil;

import java.util.List;

/**
 * 切换币种列表：type 1 为字母头部（erif_name 存放字母），type 0 为币种（名称 + 简称）
 */
public class SwitchCurrencyAdapter extends BaseQuickAdapter<SwitchCurrencyPingyingBean, BaseViewHolder> {

    public static final int TYPE_CURRENCY = 0;
    public static final int TYPE_HEADER = 1;

    public SwitchCurrencyAdapter(List<SwitchCurrencyPingyingBean> data, Context context) {
        super(data);
        this.mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Any type other than 1 falls back to the currency view type, so an unexpected value still
        // gets a layout.
        return getItem(position).getType() == TYPE_HEADER ? TYPE_HEADER : TYPE_CURRENCY;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_HEADER ? R.layout.switch_currency_header : R.layout.switch_currency_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, SwitchCurrencyPingyingBean item) {
        if (item.getType() == TYPE_HEADER) {
            helper.setText(R.id.sch_letter, item.getErif_name());
        } else {
            helper.setText(R.id.sci_name, item.getErif_name());
            helper.setText(R.id.sci_abbreviation, item.getErif_abbreviation());
        }
    }

    /**
     * @param letter "#" 或 "A".."Z"
     * @return 该字母头部（没有头部时为该字母的第一行）的位置，没有则为 -1
     */
    public int getLetterPosition(String letter) {
        List<SwitchCurrencyPingyingBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            SwitchCurrencyPingyingBean bean = data.get(i);
            // A header row compares its stored letter directly, while a currency row compares the
            // uppercased result of PinyinUtil.getPinYinFristHeadChar on its name, so a list
            // without headers still resolves. The scan is linear, and the first match wins.
            String key = bean.getType() == TYPE_HEADER ? bean.getErif_name()
                    : PinyinUtil.getPinYinFristHeadChar(bean.getErif_name()).toUpperCase();
            if (letter.equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }
}
