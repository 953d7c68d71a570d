/*
 * Shows a QR code for an invitation built from a timestamp passed in the launching Intent, or a
 * toast when that timestamp is missing. init inflates the layout, binds the views through
 * ButterKnife, reads the extra and hands the text to encodeAsBitmap, which draws a 150 by 150 QR
 * bitmap into the image view. setStatusColor paints the title bar and picks black or white text
 * and arrow, and the back arrow plays a sound and closes the screen.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;

public class InvitationJoinActivity extends BaseActivity {
    @BindView(R.id.ij_rl_name)
    TextView ijRlName;
    @BindView(R.id.ij_iv_return)
    ImageView ijIvReturn;
    @BindView(R.id.ij_rl_title)
    RelativeLayout ijRlTitle;
    @BindView(R.id.ij_img)
    ImageView ijImg;
    @BindView(R.id.add_book_prompt)
    TextView addBookPrompt;
    @BindView(R.id.ij_ll)
    LinearLayout ijLl;
    /**
     * Read from the "timestamp" extra; 0 means the extra was absent, because 0 is the default
     * passed to getLongExtra.
     */
    private long timestamp;

    @Override
    protected void init() {
        setContentView(R.layout.activity_invitation_join);
        ButterKnife.bind(this);
        timestamp = getIntent().getLongExtra("timestamp", 0);

        // A zero timestamp skips encoding, so the image view keeps whatever the layout gives it.
        if (timestamp == 0) {
            toast("二维码异常");
        } else {
            // The payload is a fixed prefix, an ampersand, then the decimal timestamp, e.g.
            // 1500000000000 gives the prefix followed by "&1500000000000".
            ijImg.setImageBitmap(encodeAsBitmap("QR_PREFIX_PLACEHOLDER&" + timestamp));
        }
    }


    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so color
        // must be a valid colour string such as "#RRGGBB".
        ijRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {//为该颜色时为黑色
            ijRlName.setTextColor(getResources().getColor(R.color.black));
            ijIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            ijRlName.setTextColor(getResources().getColor(R.color.white));
            ijIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @OnClick(R.id.ij_iv_return)
    public void onViewClicked() {
        ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
        finish();
    }


    /**
     * Returns null when encoding fails with either exception; on a WriterException the trace is
     * printed and bitmap stays null.
     */
    private Bitmap encodeAsBitmap(String content) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            // The matrix is requested at 150 by 150 pixels, and createBitmap turns it into a
            // bitmap of that size.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 150, 150);
            BarcodeEncoder encoder = new BarcodeEncoder();
            bitmap = encoder.createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // Unsupported format
            return null;
        }
        return bitmap;
    }
}
