/*
 * Shades of one hue, from pale to dark.
 */
package com.fensazo.bookkeeping.widget.colorpicker.palettes;

public class ColorShadeFactory implements ColorFactory {

    private final float mHue;

    /**
     * @param hue in degrees, 0..360
     */
    public ColorShadeFactory(float hue) {
        mHue = hue;
    }

    @Override
    public int getColor(int index, int count) {
        // The first half gains saturation at full brightness, the second half loses brightness.
        float t = (index + 1f) / (count + 1f);
        return RainbowColorFactory.hsv(mHue, Math.min(1f, 2f * t), Math.min(1f, 2f * (1f - t)));
    }
}
