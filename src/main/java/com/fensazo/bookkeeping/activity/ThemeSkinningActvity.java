/*
 * Lets the user pick a theme colour and applies it to this screen. Tapping the colour circle plays
 * a click sound and opens a colour picker dialog with a fixed list of palettes. The chosen colour
 * comes back through onColorChanged, which paints the title bar and the circle. It then turns the
 * colour into a hex string, recolours the status bar and saves the string with
 * SharedPreferenceUtils. Text and back-arrow colours switch between black and white depending on
 * how light the colour is; setStatusColor applies the same light/dark rule when the base class
 * supplies a colour string.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.CircleImageView;
import com.fensazo.bookkeeping.widget.colorpicker.ColorPickerDialogFragment;
import com.fensazo.bookkeeping.widget.colorpicker.palettes.ArrayPalette;
import com.fensazo.bookkeeping.widget.colorpicker.palettes.ColorFactory;
import com.fensazo.bookkeeping.widget.colorpicker.palettes.ColorShadeFactory;
import com.fensazo.bookkeeping.widget.colorpicker.palettes.CombinedColorFactory;
import com.fensazo.bookkeeping.widget.colorpicker.palettes.FactoryPalette;
import com.fensazo.bookkeeping.widget.colorpicker.palettes.Palette;
import com.fensazo.bookkeeping.widget.colorpicker.palettes.RainbowColorFactory;
import com.fensazo.bookkeeping.widget.colorpicker.palettes.RandomPalette;

import java.util.ArrayList;

import org.dmfs.android.retentionmagic.annotations.Retain;

public class ThemeSkinningActvity extends BaseActivity implements ColorPickerDialogFragment.ColorDialogResultListener {

    /**
     * These fields are package-visible so the generated binding class can assign them; they stay
     * null until ButterKnife.bind runs in init and are nulled again by unbind.
     */
    ImageView tsIvReturn;
    RelativeLayout tsTitle;
    CircleImageView tsThemeColor;
    TextView tsName;

    private static final int[] COLORS = { 0xFF000000, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFFFFFF00, 0xFF00FFFF,
            0xFFFF00FF, 0xFF404040, 0xFF808080, 0xFF8080FF, 0xFF80FF80, 0xFFFF8080, 0xFFFFFF80, 0xFF80FFFF, 0xFFFF80FF,
            0xFF909090 };
    private static final int[] MATERIAL_COLORS_PRIMARY = { 0xFFE91E63, 0xFFF44336, 0xFFFF5722, 0xFFFF9800, 0xFFFFC107,
            0xFFFFEB3B, 0xFFCDDC39, 0xFF8BC34A, 0xFF4CAF50, 0xFF009688, 0xFF00BCD4, 0xFF03A9F4, 0xFF2196F3, 0xFF3F51B5,
            0xFF673AB7, 0xFF9C27B0 };
    private static final int[] MATERIAL_COLORS_SECONDARY = { 0xFFAD1457, 0xFFC62828, 0xFFD84315, 0xFFEF6C00, 0xFFFF8F00,
            0xFFF9A825, 0xFF9E9D24, 0xFF558B2F, 0xFF2E7D32, 0xFF00695C, 0xFF00838F, 0xFF0277BD, 0xFF1565C0, 0xFF283593,
            0xFF4527A0, 0xFF6A1B9A };

    /**
     * Holds the palette id handed to the picker for preselection. It is annotated for the
     * retention library under this class's namespace; onColorChanged stores the palette last picked.
     */
    @Retain(classNS = "ThemeSkinningActvity", permanent = true)
    private String mSelectedPalette = null;

    @Override
    protected void init() {
        // The layout must be set before binding, because the binder searches the window's decor
        // view and throws when a required id is missing.
        setContentView(R.layout.activity_theme_skinning);
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Color.parseColor throws IllegalArgumentException if color is not a parseable colour
        // string such as "#FF8800".
        tsTitle.setBackgroundColor(Color.parseColor(color));
        tsThemeColor.setBackgroundColor(Color.parseColor(color));
        // A light background gets black text and the dark arrow so they stay readable; a dark
        // background gets white text and the light arrow.
        if (isLight) {
            tsName.setTextColor(getResources().getColor(R.color.black));
            tsIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            tsName.setTextColor(getResources().getColor(R.color.white));
            tsIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * The binding class routes clicks from both the return arrow and the colour circle here; any
     * other id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ts_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;
            case R.id.ts_theme_color:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                setColor();
                break;
        }
    }

    private void setColor() {

        // A new dialog and palette list are built on every tap, so no picker state carries over
        // between openings.
        ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();

        ArrayList<Palette> palettes = new ArrayList<Palette>();
        palettes.add(new ArrayPalette("material_primary", "Material Colors", MATERIAL_COLORS_PRIMARY, 4));
        palettes.add(new ArrayPalette("material_secondary", "Dark Material Colors", MATERIAL_COLORS_SECONDARY, 4));

        palettes.add(new ArrayPalette("base2", "Base 2", COLORS));
        palettes.add(new FactoryPalette("rainbow", "Rainbow", ColorFactory.RAINBOW, 16));
        palettes.add(new FactoryPalette("rainbow2", "Dirty Rainbow", new RainbowColorFactory(0.5f, 0.5f), 16));
        palettes.add(new FactoryPalette("pastel", "Pastel", ColorFactory.PASTEL, 16));
        palettes.add(new FactoryPalette("red/orange", "Red/Orange", new CombinedColorFactory(ColorFactory.RED, ColorFactory.ORANGE), 16));
        palettes.add(new FactoryPalette("yellow/green", "Yellow/Green", new CombinedColorFactory(ColorFactory.YELLOW, ColorFactory.GREEN), 16));
        palettes.add(new FactoryPalette("cyan/blue", "Cyan/Blue", new CombinedColorFactory(ColorFactory.CYAN, ColorFactory.BLUE), 16));
        palettes.add(new FactoryPalette("purble/pink", "Purple/Pink", new CombinedColorFactory(ColorFactory.PURPLE, ColorFactory.PINK), 16));
        palettes.add(new FactoryPalette("red", "Red", ColorFactory.RED, 16));
        palettes.add(new FactoryPalette("green", "Green", ColorFactory.GREEN, 16));
        palettes.add(new FactoryPalette("blue", "Blue", ColorFactory.BLUE, 16));
        palettes.add(new RandomPalette("random16", "Random 16", 16));
        palettes.add(new RandomPalette("random25", "Random 25", 25));
        palettes.add(new RandomPalette("random81", "Random 81", 81));
        palettes.add(new FactoryPalette("secondary1", "Secondary 1",
                new CombinedColorFactory(new ColorShadeFactory(18), new ColorShadeFactory(53), new ColorShadeFactory(80), new ColorShadeFactory(140)), 16, 4));
        palettes.add(new FactoryPalette("secondary2", "Secondary 2",
                new CombinedColorFactory(new ColorShadeFactory(210), new ColorShadeFactory(265), new ColorShadeFactory(300), new ColorShadeFactory(340)), 16, 4));

        // The list order becomes the order of palettes in the dialog.
        fragment.setPalettes(palettes.toArray(new Palette[palettes.size()]));
        fragment.selectPaletteId(mSelectedPalette);

        // The result is delivered through the ColorDialogResultListener callbacks this activity
        // implements.
        fragment.show(getSupportFragmentManager(), "");

    }

    /**
     * On cancel, the current theme colour and the saved preference are left unchanged.
     */
    @Override
    public void onColorDialogCancelled() {

    }

    @Override
    public void onColorChanged(int newColor, String paletteId, String paletteName, String colorName) {
        // The picker preselects this palette when it opens again.
        mSelectedPalette = paletteId;
        // The raw int, including its alpha, goes to the views, but everything after this line uses
        // the six-digit hex string, which has no alpha.
        tsTitle.setBackgroundColor(newColor);
        tsThemeColor.setBackgroundColor(newColor);
        String hexColor=int2Hex(newColor);
        ImmersionBar.with(this)
                .statusBarColorTransform(hexColor)
                .statusBarColor(hexColor)
                .init();

        // The colour is saved before the lightness check, so the stored value never depends on
        // which branch runs.
        SharedPreferenceUtils.getInstance().setThemeColor(hexColor);
        if(Utils.isLightColor(hexColor)){
            ImmersionBar.with(this)
                    .statusBarDarkFont(true,0.2f)
                    .init();
            tsName.setTextColor(getResources().getColor(R.color.black));
            tsIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        }else{
            ImmersionBar.with(this)
                    .statusBarDarkFont(false,0.2f)
                    .init();
            tsName.setTextColor(getResources().getColor(R.color.white));
            tsIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }

    }

    /**
     * Masks off the alpha byte and zero-pads to six digits: 0x80FF8800 gives "#FF8800" and
     * 0xFF0000FF gives "#0000FF".
     */
    public static String int2Hex(int i) {
        // 认为alpha为255
        return String.format("#%06X", (0xFFFFFF & i));
    }
}
