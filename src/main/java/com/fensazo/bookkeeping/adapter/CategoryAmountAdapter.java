/*
 * Turns a list of bills into per-purpose totals for one bill type and shows each total with its
 * share and amount. group is static, so callers build the items first and pass them to the
 * constructor; convert only formats values group already computed.
 */
package com.fensazo.bookkeeping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类统计列表：用途来源、占比、金额
 */
public class CategoryAmountAdapter extends BaseQuickAdapter<CategoryAmountAdapter.Item, BaseViewHolder> {

    /**
     * Filled by group; percent is on a 0 to 100 scale, not 0 to 1.
     */
    public static class Item {
        public String name;
        public double amount;
        public double percent;
    }

    public CategoryAmountAdapter(List<Item> data) {
        super(R.layout.category_item, data);
    }

    /**
     * 按用途来源汇总一种类型（0支出，1收入）的账单，金额从大到小
     */
    public static List<Item> group(List<WritePenBean> bills, int type) {
        // LinkedHashMap keeps first-seen order, and Collections.sort is stable, so purposes with
        // equal totals stay in the order they first appeared.
        Map<String, Double> sums = new LinkedHashMap<>();
        double total = 0;
        for (WritePenBean bean : bills) {
            if (bean.getWp_type() == type) {
                Double old = sums.get(bean.getWp_purpose());
                // The first bill of a purpose starts from 0 because get returns null for an absent
                // key.
                sums.put(bean.getWp_purpose(), (old == null ? 0 : old) + bean.getWp_amount());
                total += bean.getWp_amount();
            }
        }
        List<Item> items = new ArrayList<>();
        for (Map.Entry<String, Double> entry : sums.entrySet()) {
            Item item = new Item();
            item.name = entry.getKey();
            item.amount = entry.getValue();
            // Share of the type's total: 30 for food and 10 for transport give total 40, so 75 and
            // 25. Bills of the other type are skipped and add nothing to total.
            item.percent = item.amount / total * 100;
            items.add(item);
        }
        // Sorted by amount, largest first.
        Collections.sort(items, (a, b) -> Double.compare(b.amount, a.amount));
        return items;
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        helper.setText(R.id.category_name, item.name)
                .setText(R.id.category_percent, Utils.df2().format(item.percent) + "%")
                .setText(R.id.category_amount, Utils.df2().format(item.amount));
    }
}
