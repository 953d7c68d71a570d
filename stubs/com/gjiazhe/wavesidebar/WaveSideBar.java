/*
 * A small stand-in for the WaveSideBar letter index library, written from the app's calls only
 * (SwitchCurrencyActivity): a View that draws its index items one below another and reports the
 * item under the finger through OnSelectIndexItemListener. No wave animation.
 */
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Divides the height inside the padding evenly among the index items. A down or move maps the
 * touch's y to an item, clamped to the first and last, and calls the listener only when that item
 * changes; up or cancel clears the highlight. For example, 26 items over 520 px make 20 px rows,
 * so y 105 picks item 5.
 */
public class WaveSideBar extends View {

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");

    private String[] indexItems = new String[0];
    private OnSelectIndexItemListener onSelectIndexItemListener;
    private int currentIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        this.onSelectIndexItemListener = onSelectIndexItemListener;
    }

    private float itemHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexItems.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexItems.length == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float maxSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(Math.min(itemHeight * 0.8f, maxSize));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexItems.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            paint.setColor(i == currentIndex ? SELECTED_COLOR : TEXT_COLOR);
            paint.setFakeBoldText(i == currentIndex);
            canvas.drawText(indexItems[i], x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(indexItems.length - 1, index));
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onSelectIndexItem(indexItems[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                invalidate();
                return true;
        }
        return true;
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
