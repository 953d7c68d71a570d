/*
 * Draws a sticky header over a RecyclerView. After each draw pass it finds the nearest header row
 * at or above the first visible item and paints a bound copy of that row at the top. A row counts
 * as a header when its view type is registered and that type's creator returns true for its
 * position. Header views come from the adapter's own createViewHolder, are cached per view type,
 * and are rebound, measured and laid out on every frame. When the next header row reaches the
 * pinned area, the pinned copy is shifted up by the overlap.
 */
package com.fensazo.bookkeeping.utils;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 吸顶标题：已注册类型的行在滚出顶部后画在列表顶部，被下一个标题行往上推出
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Maps a view type to the creator that decides, per position, whether a row of that type pins.
     */
    private final SparseArray<PinnedHeaderCreator> creators = new SparseArray<>();
    /**
     * Holds one holder per view type, created once and rebound on each draw; these holders are
     * never added to the RecyclerView as children.
     */
    private final SparseArray<RecyclerView.ViewHolder> headerHolders = new SparseArray<>();

    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }

    /**
     * 注册需要吸顶的行类型
     */
    public void registerTypePinnedHeader(int itemViewType, PinnedHeaderCreator creator) {
        creators.put(itemViewType, creator);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        // If the first child has no adapter position, getChildAdapterPosition returns NO_POSITION
        // (-1), the loop below does not run, and nothing is drawn.
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        // Walking back from the first visible position lets a header that has scrolled off the top
        // stay pinned.
        for (int position = firstPosition; position >= 0; position--) {
            if (isPinnedHeader(parent, adapter, position)) {
                headerPosition = position;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View header = bindHeader(parent, adapter, headerPosition);
        // 下一个标题行顶到吸顶标题时把它往上推
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && isPinnedHeader(parent, adapter, position)) {
                // Example: with a header height of 40 and the next header's top 25 px below the
                // padding, offset = 25 − 40 = −15, which raises the pinned header by 15 px.
                int top = child.getTop() - parent.getPaddingTop();
                if (top < header.getHeight()) {
                    offset = top - header.getHeight();
                }
                // Only the first later header found among the children is checked.
                break;
            }
        }
        c.save();
        // The padding moves the header into the list's content area, and a negative offset pushes
        // it up.
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    private boolean isPinnedHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        PinnedHeaderCreator creator = creators.get(adapter.getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    @SuppressWarnings("unchecked")
    private View bindHeader(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        RecyclerView.ViewHolder holder = headerHolders.get(type);
        if (holder == null) {
            holder = adapter.createViewHolder(parent, type);
            headerHolders.put(type, holder);
        }
        // Binding with the header row's position gives the cached holder that row's current data.
        adapter.bindViewHolder(holder, position);
        View header = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed layout height is applied exactly. Otherwise the header may take up to the list's
        // height and sizes to its content.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // The header is laid out at the origin; onDrawOver places it by translating the canvas
        // instead.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
