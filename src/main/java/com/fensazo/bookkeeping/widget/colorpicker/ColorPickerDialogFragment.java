/*
 * Colour picker dialog: the palettes given to setPalettes, in their order, each as its name over a
 * grid of swatches. Tapping a swatch hands its colour to the host activity's
 * ColorDialogResultListener.onColorChanged and closes the dialog; cancelling it (back, a tap
 * outside or "取消") calls onColorDialogCancelled. Each swatch carries its colour as its tag and
 * "palette name + #RRGGBB" as its content description.
 */
package com.fensazo.bookkeeping.widget.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fensazo.bookkeeping.widget.colorpicker.palettes.Palette;

public class ColorPickerDialogFragment extends DialogFragment {

    /**
     * Empty by default, so a dialog shown without setPalettes holds only its title and cancel
     * label.
     */
    private Palette[] mPalettes = new Palette[0];
    private String mSelectedPaletteId;
    /**
     * Set at the start of onCreateView; dp reads it, so it must be set before any dp call.
     */
    private float mDensity;

    /**
     * Public and empty because the framework calls it when re-creating the fragment.
     */
    public ColorPickerDialogFragment() {
    }

    public void setPalettes(Palette[] palettes) {
        mPalettes = palettes;
    }

    /**
     * The palette scrolled into view when the dialog opens; null leaves the list at the top.
     */
    public void selectPaletteId(String paletteId) {
        mSelectedPaletteId = paletteId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mDensity = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(label(context, "选择主题颜色", 18, 0xFF333333));

        final ScrollView scrollView = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(dp(12), 0, dp(12), dp(8));
        scrollView.addView(list);
        // Zero height with weight 1 gives the scroll view whatever space the title and cancel
        // label leave, so the cancel label stays on screen.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        View selected = null;
        for (Palette palette : mPalettes) {
            TextView name = label(context, palette.getName(), 14, 0xFF666666);
            list.addView(name);
            // A null mSelectedPaletteId equals no id, so no header is chosen.
            if (palette.getId().equals(mSelectedPaletteId)) {
                selected = name;
            }
            int columns = palette.getNumberOfColumns();
            int count = palette.getNumberOfColors();
            LinearLayout row = null;
            // Rounded up to whole rows; the cells past the last colour stay empty.
            for (int i = 0; i < (count + columns - 1) / columns * columns; i++) {
                // With 10 colours in 4 columns there are (10 + 3) / 4 * 4 = 12 cells. Rows start
                // at cells 0, 4 and 8, and cells 10 and 11 are blank. Cell 0 always starts a row,
                // so row is set before it is used.
                if (i % columns == 0) {
                    row = new LinearLayout(context);
                    list.addView(row);
                }
                // Blank views fill the last row so each swatch there keeps the same width as those
                // above.
                View cell = i < count ? swatch(context, palette, i) : new View(context);
                // Width 0 with weight 1 splits the row evenly among its columns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(36), 1f);
                params.setMargins(dp(3), dp(3), dp(3), dp(3));
                row.addView(cell, params);
            }
        }

        TextView cancel = label(context, "取消", 16, 0xFF2196F3);
        cancel.setGravity(Gravity.END);
        // Calls cancel rather than dismiss, so onCancel runs and the listener hears
        // onColorDialogCancelled.
        cancel.setOnClickListener(v -> getDialog().cancel());
        root.addView(cancel);

        if (selected != null) {
            final View target = selected;
            // Posted so it runs after layout, when the header's getTop holds its real position.
            scrollView.post(() -> scrollView.scrollTo(0, target.getTop()));
        }
        return root;
    }

    private View swatch(Context context, final Palette palette, final int index) {
        // The colour is read once and captured by the click listener, along with the palette and
        // index.
        final int color = palette.getColor(index);
        View view = new View(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(4));
        background.setStroke(1, 0x33000000);
        view.setBackground(background);
        view.setTag(color);
        view.setContentDescription(palette.getName() + " " + palette.getColorName(index));
        // dismiss does not go through onCancel, so choosing a colour does not also report a
        // cancel.
        view.setOnClickListener(v -> {
            // If the host activity does not implement the listener, or there is no activity, the
            // dialog just closes.
            if (getActivity() instanceof ColorDialogResultListener) {
                ((ColorDialogResultListener) getActivity()).onColorChanged(color, palette.getId(), palette.getName(), palette.getColorName(index));
            }
            dismiss();
        });
        return view;
    }

    private TextView label(Context context, String text, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        textView.setPadding(dp(16), dp(12), dp(16), dp(6));
        return textView;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (value * mDensity + 0.5f);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof ColorDialogResultListener) {
            ((ColorDialogResultListener) getActivity()).onColorDialogCancelled();
        }
    }

    public interface ColorDialogResultListener {
        /**
         * A swatch was chosen; color is the opaque ARGB value.
         */
        void onColorChanged(int color, String paletteId, String paletteName, String colorName);

        void onColorDialogCancelled();
    }
}
