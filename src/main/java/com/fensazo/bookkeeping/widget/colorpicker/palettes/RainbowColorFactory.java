/*
 * Walks the hue circle at a fixed saturation and brightness.
 */
package com.fensazo.bookkeeping.widget.colorpicker.palettes;

/**
 * Spreads count colours evenly round the hue circle, keeping saturation and brightness fixed. The
 * static hsv helper is also used by ColorShadeFactory.
 */
public class RainbowColorFactory implements ColorFactory {

    private final float mSaturation;
    private final float mValue;

    /**
     * @param saturation 0..1
     * @param value      brightness, 0..1
     */
    public RainbowColorFactory(float saturation, float value) {
        mSaturation = saturation;
        mValue = value;
    }

    @Override
    public int getColor(int index, int count) {
        // Index 0 is hue 0, and the last index stays below 360, so no hue appears twice. For
        // example, count 3 gives hues 0, 120 and 240.
        return hsv(360f * index / count, mSaturation, mValue);
    }

    /**
     * HSV (hue in degrees, saturation and value 0..1) to an opaque ARGB int.
     */
    static int hsv(float hue, float saturation, float value) {
        // Wraps the hue into 0..360 and then into six 60-degree sectors. For example, -30 becomes
        // 330 and then 5.5, which is sector 5.
        float h = (hue % 360f + 360f) % 360f / 60f;
        int sector = (int) h;
        // f is how far the hue lies into its sector. p, q and t are the low, falling and rising
        // channel levels for that sector.
        float f = h - sector;
        float p = value * (1 - saturation);
        float q = value * (1 - saturation * f);
        float t = value * (1 - saturation * (1 - f));
        float r, g, b;
        switch (sector) {
            // Hue 120 at full saturation and value gives h = 2 and f = 0, so case 2 yields r = 0,
            // g = 1, b = 0, which is 0xFF00FF00.
            case 0: r = value; g = t; b = p; break;
            case 1: r = q; g = value; b = p; break;
            case 2: r = p; g = value; b = t; break;
            case 3: r = p; g = q; b = value; break;
            case 4: r = t; g = p; b = value; break;
            default: r = value; g = p; b = q; break;
        }
        // The shift operators bind tighter than the ors, so each rounded channel (0..255) goes to
        // its own byte, and the top byte forces full alpha.
        return 0xFF000000 | Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255);
    }
}
