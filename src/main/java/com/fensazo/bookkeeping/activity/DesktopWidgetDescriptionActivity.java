/*
 * Shows a static description screen whose only interaction is the return arrow, which plays the
 * click sound and closes the activity. init inflates the layout and binds the fields, and
 * setStatusColor tints the title bar and picks black or white title text and arrow from ifLight.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;

public class DesktopWidgetDescriptionActivity extends BaseActivity {

    TextView dwdRlName;
    ImageView dwdIvReturn;
    RelativeLayout dwdRlTitle;

    @Override
    protected void init() {
        setContentView(R.layout.activity_desktop_widget_description);
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusColor(boolean ifLight, String color) {
        setSlidr();
        dwdRlTitle.setBackgroundColor(Color.parseColor(color));
        if (ifLight) {
            dwdRlName.setTextColor(getResources().getColor(R.color.black));
            dwdIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            dwdRlName.setTextColor(getResources().getColor(R.color.white));
            dwdIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * Takes no View, because only the return arrow is routed here; the sound is played before
     * finish closes the activity.
     */
    public void onViewClicked() {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        finish();
    }
}
