/*
 * Binds each book to a book_item row, coloring its name with the saved theme color when it is the
 * current book and black otherwise.
 */
package com.fensazo.bookkeeping.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

import java.util.List;

/**
 * 侧边栏账本列表，当前账本用主题色标出
 */
public class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

    public BookAdapter(List<BookBean> data) {
        super(R.layout.book_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookBean item) {
        // The current book is found by comparing book_timestamp, written as a decimal string, with
        // the stored book id, the same id WritePenActivity puts on every bill; timestamp 1700
        // matches id "1700".
        boolean current = String.valueOf(item.getBook_timestamp()).equals(SharedPreferenceUtils.getInstance().getBookId());
        helper.setText(R.id.book_name, item.getBook_name())
                .setTextColor(R.id.book_name, current ? Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor())
                        : mContext.getResources().getColor(R.color.black));
    }
}
