/*
 * Shows the current book's bills for one month label and one bill type, grouped by
 * CategoryAmountAdapter.group, with their sum in a header. The label lives in date and survives
 * view recreation. setNewData stores it and calls loadData, which does nothing while total is
 * null, so a month set before onCreateView or after onDestroyView is picked up by the loadData
 * call in onCreateView.
 */
package com.fensazo.bookkeeping.fragment.statistics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.CategoryAmountAdapter;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 统计页的一页：当前账本某月一种类型（0支出，1收入）按用途来源的合计
 */
public abstract class StatisticsPageFragment extends BaseFragment {
    /**
     * 0 for expenditure or 1 for income, fixed by the subclass constructor.
     */
    private final int type;
    /**
     * 月份标签，格式同 Utils.getDate()
     */
    private String date = Utils.getDate();
    private TextView total;
    private CategoryAmountAdapter categoryAmountAdapter;

    protected StatisticsPageFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.statistics_page, container, false);
        total = rootView.findViewById(R.id.sp_total);
        RecyclerView recyclerView = rootView.findViewById(R.id.sp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryAmountAdapter = new CategoryAmountAdapter(new ArrayList<>());
        recyclerView.setAdapter(categoryAmountAdapter);
        categoryAmountAdapter.setEmptyView(inflater.inflate(R.layout.empty_bill_layout, null));
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // total also serves as the flag that the view exists; loadData checks it.
        total = null;
    }

    /**
     * 切换月份；页面尚未创建时只记下月份
     */
    public void setNewData(String date) {
        this.date = date;
        loadData();
    }

    private void loadData() {
        if (total == null) {
            return;
        }
        // The month is parsed back from the label, and the query runs up to the same point one
        // month later.
        Date start = Utils.getStringTurnDate(date, "yyyy年MM月");
        Calendar end = Calendar.getInstance();
        end.setTime(start);
        end.add(Calendar.MONTH, 1);
        List<WritePenBean> list = WritePenUtils.getWritePenByBookAndDate(SharedPreferenceUtils.getInstance().getBookId(), start, end.getTime());
        List<CategoryAmountAdapter.Item> items = CategoryAmountAdapter.group(list, type);
        // The header sum adds up the grouped amounts, so it counts only what group kept for this
        // type.
        double sum = 0;
        for (CategoryAmountAdapter.Item item : items) {
            sum += item.amount;
        }
        // The header is the label, then 总收入： for type 1 or 总支出： otherwise, then the formatted sum.
        total.setText(date + (type == 1 ? "总收入：" : "总支出：") + Utils.df2().format(sum));
        categoryAmountAdapter.setNewData(items);
    }
}
