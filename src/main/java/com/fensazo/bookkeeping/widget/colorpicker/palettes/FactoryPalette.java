/*
 * A palette of count colours made by a ColorFactory.
 */
package com.fensazo.bookkeeping.widget.colorpicker.palettes;

/**
 * Asks the factory for every colour once, when the palette is built, and afterwards only reads the
 * stored array.
 */
public class FactoryPalette extends Palette {

    private final int[] mColors;

    public FactoryPalette(String id, String name, ColorFactory factory, int count, int columns) {
        super(id, name, columns);
        // A count of 0 gives an empty palette, and squareColumns(0) still gives 1 column.
        mColors = new int[count];
        for (int i = 0; i < count; i++) {
            // Every call passes the same count, so a factory can place each index within the whole
            // run. For example, CombinedColorFactory uses this to split the run into equal parts.
            mColors[i] = factory.getColor(i, count);
        }
    }

    public FactoryPalette(String id, String name, ColorFactory factory, int count) {
        this(id, name, factory, count, squareColumns(count));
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
