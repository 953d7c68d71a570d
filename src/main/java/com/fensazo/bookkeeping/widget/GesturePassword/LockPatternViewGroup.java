/*
 * A 3x3 unlock pattern. The nine cells are child views drawn as circles: child i - 1 is cell i,
 * numbered row by row from the top left (1..9), laid out in a square centred in this view. A finger
 * pressed on a cell and dragged over others joins them in drawing order; lifting it ends the
 * pattern, which goes to the listener by the armed mode:
 * - confirm mode (setSecondSet) compares it with the remembered first pattern: onSecondSetPattern;
 * - first-entry mode (setFirstSet) refuses fewer than 4 cells (onFirstSetPattern(false, ...)) and
 *   otherwise remembers it (onFirstSetPattern(true, ...));
 * - with neither armed, onGestureEvent says whether it equals the remembered pattern.
 * An armed mode is used up by the pattern it takes (a refused one leaves it armed), so the caller
 * arms it again for another try. Confirm mode wins when both are armed.
 * Plain touch events drive it: ACTION_DOWN on a cell's centre, ACTION_MOVE over the next centres,
 * ACTION_UP.
 */
package com.fensazo.bookkeeping.widget.GesturePassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LockPatternViewGroup extends ViewGroup {

    private static final int MIN_CELLS = 4;
    /** Confirm entries that may miss in a row before onUnmatchedExceedBoundary. */
    private static final int MAX_UNMATCHED = 5;
    private static final int COLOR_NORMAL = 0xFFB0B0B0;
    private static final int COLOR_SELECTED = 0xFF2196F3;
    private static final int COLOR_ERROR = 0xFFE53935;

    private final List<Integer> mSelected = new ArrayList<>();
    private List<Integer> mFirstPattern;
    private boolean mFirstSet;
    private boolean mSecondSet;
    private int mUnmatched;
    private boolean mError;
    private float mMoveX;
    private float mMoveY;
    private boolean mDrawing;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLockPatternViewListener mListener;

    private final Runnable mClearRunnable = this::clearPattern;

    public LockPatternViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mLinePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 1; i <= 9; i++) {
            addView(new CellView(context));
        }
    }

    /**
     * Arms or disarms first-entry mode.
     */
    public void setFirstSet(boolean firstSet) {
        mFirstSet = firstSet;
    }

    /**
     * Arms or disarms confirm mode.
     */
    public void setSecondSet(boolean secondSet) {
        mSecondSet = secondSet;
    }

    public void setOnLockPatternViewListener(OnLockPatternViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : resolveSize(width, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cell = MeasureSpec.makeMeasureSpec(Math.min(width, height) / 3, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cell, cell);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int cell = Math.min(width, height) / 3;
        int left = (width - cell * 3) / 2;
        int top = (height - cell * 3) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            int x = left + (i % 3) * cell;
            int y = top + (i / 3) * cell;
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The joining lines go under the circles.
        mLinePaint.setColor(mError ? COLOR_ERROR : COLOR_SELECTED);
        for (int i = 1; i < mSelected.size(); i++) {
            View from = getChildAt(mSelected.get(i - 1) - 1);
            View to = getChildAt(mSelected.get(i) - 1);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), mLinePaint);
        }
        if (mDrawing && !mSelected.isEmpty()) {
            View last = getChildAt(mSelected.get(mSelected.size() - 1) - 1);
            canvas.drawLine(centerX(last), centerY(last), mMoveX, mMoveY, mLinePaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mClearRunnable);
                clearPattern();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDrawing = true;
                hitCell(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                hitCell(x, y);
                break;
            case MotionEvent.ACTION_UP:
                hitCell(x, y);
                mDrawing = false;
                finishPattern();
                break;
            case MotionEvent.ACTION_CANCEL:
                mDrawing = false;
                clearPattern();
                break;
        }
        mMoveX = x;
        mMoveY = y;
        invalidate();
        return true;
    }

    /**
     * Adds the cell under the point when the point is near its centre and the cell is not in the
     * pattern yet.
     */
    private void hitCell(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            float dx = x - centerX(cell);
            float dy = y - centerY(cell);
            float radius = cell.getWidth() * 0.35f;
            if (!mSelected.contains(i + 1) && dx * dx + dy * dy <= radius * radius) {
                mSelected.add(i + 1);
                cell.invalidate();
                if (mListener != null) {
                    mListener.onBlockSelected(i + 1);
                }
                return;
            }
        }
    }

    private void finishPattern() {
        if (mSelected.isEmpty()) {
            return;
        }
        List<Integer> pattern = new ArrayList<>(mSelected);
        boolean result;
        if (mSecondSet) {
            mSecondSet = false;
            result = pattern.equals(mFirstPattern);
            mUnmatched = result ? 0 : mUnmatched + 1;
            showResult(result);
            if (mListener != null) {
                mListener.onSecondSetPattern(result, pattern);
                if (mUnmatched >= MAX_UNMATCHED) {
                    mUnmatched = 0;
                    mListener.onUnmatchedExceedBoundary();
                }
            }
        } else if (mFirstSet) {
            result = pattern.size() >= MIN_CELLS;
            if (result) {
                mFirstSet = false;
                mFirstPattern = pattern;
            }
            showResult(result);
            if (mListener != null) {
                mListener.onFirstSetPattern(result, pattern);
            }
        } else {
            result = pattern.equals(mFirstPattern);
            showResult(result);
            if (mListener != null) {
                mListener.onGestureEvent(result, pattern);
            }
        }
    }

    /**
     * Keeps the finished pattern on screen for a moment, red when it was refused or did not match.
     */
    private void showResult(boolean result) {
        mError = !result;
        invalidateCells();
        postDelayed(mClearRunnable, 600);
    }

    private void clearPattern() {
        mSelected.clear();
        mError = false;
        invalidateCells();
    }

    private void invalidateCells() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
        invalidate();
    }

    private static float centerX(View view) {
        return (view.getLeft() + view.getRight()) / 2f;
    }

    private static float centerY(View view) {
        return (view.getTop() + view.getBottom()) / 2f;
    }

    /**
     * One cell: a ring, filled with a dot while it is part of the pattern.
     */
    private class CellView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CellView(Context context) {
            super(context);
            mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = getWidth() * 0.3f;
            boolean selected = mSelected.contains(indexOfChild(this) + 1);
            mPaint.setColor(!selected ? COLOR_NORMAL : mError ? COLOR_ERROR : COLOR_SELECTED);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, radius, mPaint);
            if (selected) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, radius * 0.35f, mPaint);
            }
        }
    }

    public interface OnLockPatternViewListener {
        /**
         * A cell (1..9) joined the pattern being drawn.
         */
        void onBlockSelected(int cellId);

        /**
         * A first entry ended: false when it has fewer than 4 cells; the list holds the cell ids
         * in drawing order.
         */
        void onFirstSetPattern(boolean result, List<Integer> cellIds);

        /**
         * A confirming entry ended: result says whether it equals the first one.
         */
        void onSecondSetPattern(boolean result, List<Integer> cellIds);

        /**
         * Too many confirming entries in a row did not match.
         */
        void onUnmatchedExceedBoundary();

        /**
         * A pattern ended with no mode armed: matched says whether it equals the remembered one.
         */
        void onGestureEvent(boolean matched, List<Integer> cellIds);
    }
}
