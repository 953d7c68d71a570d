/*
 * Makes the colours of a FactoryPalette, one per index.
 */
package com.fensazo.bookkeeping.widget.colorpicker.palettes;

public interface ColorFactory {

    /** All hues at full saturation and brightness. */
    ColorFactory RAINBOW = new RainbowColorFactory(1f, 1f);
    /** All hues, pale. */
    ColorFactory PASTEL = new RainbowColorFactory(0.35f, 1f);
    ColorFactory RED = new ColorShadeFactory(0);
    ColorFactory ORANGE = new ColorShadeFactory(30);
    ColorFactory YELLOW = new ColorShadeFactory(55);
    ColorFactory GREEN = new ColorShadeFactory(120);
    ColorFactory CYAN = new ColorShadeFactory(180);
    ColorFactory BLUE = new ColorShadeFactory(230);
    ColorFactory PURPLE = new ColorShadeFactory(275);
    ColorFactory PINK = new ColorShadeFactory(320);

    /**
     * The opaque ARGB colour at index of count.
     */
    int getColor(int index, int count);
}
