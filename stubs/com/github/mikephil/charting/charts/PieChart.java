/*
 * A small stand-in for the MPAndroidChart PieChart, written from the app's calls: a plain View
 * that draws the slices it is given with setData, each with its label.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each value as a slice from the top, clockwise, with a colour key and percentage on the
 * right. MPAndroidChart takes a PieData object in setData; this stub takes two parallel lists and
 * draws no touch highlight.
 */
public class PieChart extends View {
    static final int[] COLORS = {0xFFEF5350, 0xFF42A5F5, 0xFF66BB6A, 0xFFFFA726, 0xFFAB47BC, 0xFF26C6DA, 0xFF8D6E63, 0xFF78909C};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> labels = new ArrayList<>();
    private List<Float> values = new ArrayList<>();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(28);
    }

    /**
     * Slices in the order given; an empty list draws "暂无数据".
     */
    public void setData(List<String> labels, List<Float> values) {
        this.labels = labels;
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (Float v : values) {
            total += v;
        }
        if (total <= 0) {
            paint.setColor(Color.GRAY);
            canvas.drawText("暂无数据", getWidth() / 2f - paint.measureText("暂无数据") / 2, getHeight() / 2f, paint);
            return;
        }
        float size = Math.min(getWidth() / 2f, getHeight()) - 8;
        RectF oval = new RectF(8, (getHeight() - size) / 2, 8 + size, (getHeight() + size) / 2);
        float start = -90;
        for (int i = 0; i < values.size(); i++) {
            float sweep = values.get(i) / total * 360;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            canvas.drawRect(size + 24, 16 + i * 36, size + 44, 36 + i * 36, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(labels.get(i) + " " + Math.round(values.get(i) / total * 100) + "%", size + 52, 34 + i * 36, paint);
            start += sweep;
        }
    }
}
