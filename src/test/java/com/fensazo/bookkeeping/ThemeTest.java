/*
 * Drives the app from MainActivity's personal centre into the theme-skinning screen and the
 * desktop-widget page, and checks what each screen shows and stores. The colour test picks
 * swatches in the picker dialog. It then reads the saved preference, the skinning screen's own
 * title and text colours, and a freshly opened InvoiceAssistantActivity, so a chosen colour must
 * reach both the current screen and later ones. The helpers keep no state of their own and work
 * only on the activity passed in.
 */
package com.fensazo.bookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.bookkeeping.activity.DesktopWidgetDescriptionActivity;
import com.fensazo.bookkeeping.activity.InvoiceAssistantActivity;
import com.fensazo.bookkeeping.activity.MainActivity;
import com.fensazo.bookkeeping.activity.ThemeSkinningActvity;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.widget.colorpicker.ColorPickerDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 7: the theme colour chosen in ThemeSkinningActvity, and the desktop-widget page.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    /**
     * Taps yszc_bg without checking that it is visible, then the personal-centre tab. The cast
     * assumes TestSupport.launch starts MainActivity.
     */
    private static MainActivity personalCentre() {
        MainActivity main = (MainActivity) TestSupport.launch();
        TestSupport.tap(main, R.id.yszc_bg);
        TestSupport.tap(main, R.id.main_layout_personal_center);
        return main;
    }

    /** Taps the colour circle and returns the picker dialog's fragment. */
    private static ColorPickerDialogFragment openPicker(ThemeSkinningActvity theme) {
        TestSupport.tap(theme, R.id.ts_theme_color);
        ColorPickerDialogFragment picker = null;
        // Keeps the last matching fragment in the manager's list, so if more than one picker is
        // attached, the later one is used.
        for (Fragment f : theme.getSupportFragmentManager().getFragments()) {
            if (f instanceof ColorPickerDialogFragment) {
                picker = (ColorPickerDialogFragment) f;
            }
        }
        assertNotNull("no colour picker", picker);
        assertTrue(picker.getDialog().isShowing());
        return picker;
    }

    private static void pick(ThemeSkinningActvity theme, int color) {
        // The swatch is found by a tag equal to the boxed colour int, so the colour must match a
        // swatch exactly. Idling the main looper lets work posted by the click run before the
        // caller asserts.
        openPicker(theme).getDialog().getWindow().getDecorView().findViewWithTag(color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(Activity a, int id) {
        // Throws a ClassCastException when the view's background is not a plain ColorDrawable.
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    /** The title text colour and arrow of an InvoiceAssistantActivity opened from the personal centre. */
    private static void assertNextTitle(MainActivity main, int color, int textColor, int arrow) {
        // A new InvoiceAssistantActivity is opened on each call, so it shows the colour as saved
        // at the time it is created. The arrow is checked by the resource id its drawable was
        // created from.
        TestSupport.tap(main, R.id.personsl_center_ll_invoice_assistant);
        InvoiceAssistantActivity ia = TestSupport.follow(main, InvoiceAssistantActivity.class);
        assertEquals(color, background(ia, R.id.ia_title));
        assertEquals(textColor, ((TextView) ia.findViewById(R.id.ia_selected_date)).getCurrentTextColor());
        assertEquals(arrow, shadowOf(((ImageView) ia.findViewById(R.id.ia_iv_return)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickedColourIsSavedAndUsedByTheNextScreen() {
        MainActivity main = personalCentre();
        TestSupport.tap(main, R.id.personsl_center_skinning);
        ThemeSkinningActvity theme = TestSupport.follow(main, ThemeSkinningActvity.class);

        // a light colour: black text and arrow
        pick(theme, 0xFFFFEB3B);
        // The preference holds the colour as an upper-case #RRGGBB string: 0xFFFFEB3B is stored as
        // "#FFEB3B", without the alpha byte.
        assertEquals("#FFEB3B", SharedPreferenceUtils.getInstance().getThemeColor());
        assertEquals(0xFFFFEB3B, background(theme, R.id.ts_title));
        assertEquals(0xFF000000, ((TextView) theme.findViewById(R.id.ts_name)).getCurrentTextColor());
        assertNextTitle(main, 0xFFFFEB3B, 0xFF000000, R.mipmap.albb_black_left_arrow);

        // a dark colour: white text and arrow
        pick(theme, 0xFF3F51B5);
        assertEquals("#3F51B5", SharedPreferenceUtils.getInstance().getThemeColor());
        assertEquals(0xFFFFFFFF, ((TextView) theme.findViewById(R.id.ts_name)).getCurrentTextColor());
        assertNextTitle(main, 0xFF3F51B5, 0xFFFFFFFF, R.mipmap.albb_left);

        // cancelling keeps the colour
        openPicker(theme).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#3F51B5", SharedPreferenceUtils.getInstance().getThemeColor());
        assertEquals(0xFF3F51B5, background(theme, R.id.ts_title));
        assertNextTitle(main, 0xFF3F51B5, 0xFFFFFFFF, R.mipmap.albb_left);

        TestSupport.tap(theme, R.id.ts_iv_return);
        assertTrue(theme.isFinishing());
    }

    @Test
    public void desktopWidgetPageOpensAndCloses() {
        MainActivity main = personalCentre();
        TestSupport.tap(main, R.id.personsl_center_desktop_widget);
        DesktopWidgetDescriptionActivity page = TestSupport.follow(main, DesktopWidgetDescriptionActivity.class);
        StringBuilder texts = new StringBuilder();
        // Gathers the texts of the views under the page's decor view, and the assertion message
        // prints all of them when the check does not hold.
        TestSupport.texts(page.getWindow().getDecorView(), texts);
        // The expected text is two strings joined by a newline, so both must be collected one
        // right after the other.
        assertTrue(texts.toString(), texts.toString().contains("桌面小部件\n如何把小部件添加到桌面"));
        assertFalse(page.isFinishing());
        TestSupport.tap(page, R.id.dwd_iv_return);
        assertTrue(page.isFinishing());
    }
}
