/*
 * A small stand-in for the MPAndroidChart LineChart, written from the app's calls: a plain View
 * that joins the values given with setData by a line, with a dot on each point.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> labels = new ArrayList<>();
    private List<Float> values = new ArrayList<>();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20);
        paint.setStrokeWidth(4);
    }

    /**
     * One point per value, in order; labels[i] is written under point i.
     */
    public void setData(List<String> labels, List<Float> values) {
        this.labels = labels;
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.isEmpty()) {
            return;
        }
        float max = 0;
        for (Float v : values) {
            max = Math.max(max, v);
        }
        float slot = getWidth() / (float) values.size();
        float bottom = getHeight() - 28;
        float lastX = 0, lastY = 0;
        int step = BarChart.labelStep(paint, labels, slot);
        for (int i = 0; i < values.size(); i++) {
            float x = i * slot + slot / 2;
            float y = bottom - (max > 0 ? values.get(i) / max * (bottom - 8) : 0);
            paint.setColor(0xFFEF5350);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 5, paint);
            paint.setColor(Color.DKGRAY);
            if (i % step == 0) {
                canvas.drawText(labels.get(i), i * slot + slot * 0.1f, getHeight() - 6, paint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
