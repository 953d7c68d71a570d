/*
 * A TextView for amounts that adds nothing beyond the two-argument constructor used when inflating
 * layouts.
 */
package com.fensazo.bookkeeping.widget.RiseNumberTV;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示金额的文本控件
 */
public class RiseNumberTextView extends TextView {

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
