/*
 * Splits a palette into equal runs, one per factory, in the given order.
 */
package com.fensazo.bookkeeping.widget.colorpicker.palettes;

public class CombinedColorFactory implements ColorFactory {

    private final ColorFactory[] mFactories;

    public CombinedColorFactory(ColorFactory... factories) {
        mFactories = factories;
    }

    @Override
    public int getColor(int index, int count) {
        int n = mFactories.length;
        // Run k covers the indices from ceil(k * count / n) up to ceil((k + 1) * count / n).
        int k = index * n / count;
        int start = (k * count + n - 1) / n;
        int end = ((k + 1) * count + n - 1) / n;
        return mFactories[k].getColor(index - start, end - start);
    }
}
