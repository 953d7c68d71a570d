/*
 * A palette of fixed colours.
 */
package com.fensazo.bookkeeping.widget.colorpicker.palettes;

/**
 * Holds a fixed list of colours given by the caller. The grid width is either passed in or worked
 * out from how many colours there are.
 */
public class ArrayPalette extends Palette {

    /**
     * This is the caller's array itself, not a copy, so later writes to that array change what the
     * palette returns.
     */
    private final int[] mColors;

    public ArrayPalette(String id, String name, int[] colors, int columns) {
        super(id, name, columns);
        mColors = colors;
    }

    public ArrayPalette(String id, String name, int[] colors) {
        // The grid width comes from squareColumns. For example, 10 colours give ceil(sqrt 10) = 4
        // columns.
        this(id, name, colors, squareColumns(colors.length));
    }

    @Override
    public int getNumberOfColors() {
        return mColors.length;
    }

    @Override
    public int getColor(int index) {
        // An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
        return mColors[index];
    }
}
