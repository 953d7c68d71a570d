/*
 * A named set of colours shown as one grid in ColorPickerDialogFragment.
 */
package com.fensazo.bookkeeping.widget.colorpicker.palettes;

public abstract class Palette {

    private final String mId;
    private final String mName;
    private final int mColumns;

    protected Palette(String id, String name, int columns) {
        mId = id;
        mName = name;
        mColumns = columns;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Swatches per row of the grid.
     */
    public int getNumberOfColumns() {
        return mColumns;
    }

    public abstract int getNumberOfColors();

    /**
     * The opaque ARGB colour at index.
     */
    public abstract int getColor(int index);

    /**
     * "#RRGGBB" of the colour at index.
     */
    public String getColorName(int index) {
        return String.format("#%06X", 0xFFFFFF & getColor(index));
    }

    /**
     * A square-ish grid: 16 colours give 4 columns, 81 give 9.
     */
    static int squareColumns(int count) {
        return Math.max(1, (int) Math.ceil(Math.sqrt(count)));
    }
}
