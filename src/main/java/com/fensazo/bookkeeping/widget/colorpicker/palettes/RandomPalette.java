/*
 * A palette of count random opaque colours, drawn once when it is built.
 */
package com.fensazo.bookkeeping.widget.colorpicker.palettes;

import java.util.Random;

/**
 * Fills itself with random colours when it is built. Two instances, or two runs of the app, give
 * different colours.
 */
public class RandomPalette extends Palette {

    private final int[] mColors;

    public RandomPalette(String id, String name, int count) {
        // The grid is kept roughly square. For example, 20 colours give 5 columns.
        super(id, name, squareColumns(count));
        // The Random is unseeded, so the sequence is not repeatable between runs.
        Random random = new Random();
        mColors = new int[count];
        for (int i = 0; i < count; i++) {
            // nextInt(0x1000000) gives any value from 0 to 0xFFFFFF, which covers every RGB value.
            // The or then sets alpha to opaque.
            mColors[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
    }

    @Override
    public int getNumberOfColors() {
        return mColors.length;
    }

    @Override
    public int getColor(int index) {
        return mColors[index];
    }
}
