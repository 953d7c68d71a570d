/*
 * RecyclerView adapter that lists books with one highlighted row. setAllData replaces the list and
 * the highlighted index together, and a tap moves the highlight to the tapped row and reports that
 * book's name and timestamp to the listener if one is set.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.BookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择账本：列出所有账本，当前选中的一行高亮；点击一行回传账本名称和账本时间戳
 */
public class ChooseBookAdapter extends RecyclerView.Adapter<ChooseBookAdapter.ViewHolder> {

    private final Context context;
    /**
     * Starts empty so the list shows no rows until setAllData is called.
     */
    private List<BookBean> books = new ArrayList<>();
    /**
     * Row 0 is highlighted by default; an index outside the list, such as -1, highlights no row.
     */
    private int selectedIndex = 0;
    private OnSelectedClickLister onSelectedClickLister;

    public ChooseBookAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    /**
     * @param books         账本列表
     * @param selectedIndex 高亮的行
     */
    public void setAllData(List<BookBean> books, int selectedIndex) {
        // Stored as given, not copied; a null list yields zero rows through getItemCount.
        this.books = books;
        this.selectedIndex = selectedIndex;
        // A full refresh is used because both the old and the new highlighted rows must be
        // redrawn.
        notifyDataSetChanged();
    }

    public void setOnSelectedClickListener(OnSelectedClickLister onSelectedClickLister) {
        this.onSelectedClickLister = onSelectedClickLister;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_book_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BookBean bookBean = books.get(position);
        holder.name.setText(bookBean.getBook_name());
        // Both branches set background and marker, because recycled holders would otherwise keep a
        // previous row's highlight.
        if (position == selectedIndex) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.book_selected));
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.selected.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, since rows
                // can shift after binding; NO_POSITION means the holder no longer maps to a row.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = index;
                notifyDataSetChanged();
                // The listener is optional; without one the highlight still moves.
                if (onSelectedClickLister != null) {
                    BookBean book = books.get(index);
                    onSelectedClickLister.onSelectedClick(book.getBook_name(), book.getBook_timestamp());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView selected;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cbr_name);
            selected = itemView.findViewById(R.id.cbr_selected);
        }
    }

    public interface OnSelectedClickLister {
        /**
         * bookTime carries the tapped book's book_timestamp.
         */
        void onSelectedClick(String bookName, long bookTime);
    }
}
