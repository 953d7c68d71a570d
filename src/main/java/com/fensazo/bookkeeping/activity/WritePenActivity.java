/*
 * Form for recording one bill: amount, income or expense, purpose, fund account, date and remark.
 * init looks up the views, fills the purpose spinner for the current type and refills it whenever
 * the type changes, fills the account spinner from AssetStewarUtils.getAllAssetStewar, and wires
 * the date picker, back and save buttons. save checks the amount, builds a WritePenBean tagged
 * with the current book id, inserts it through WritePenUtils and then shifts the chosen account's
 * balance by the signed amount. The assets list and the account spinner rows share one index
 * order, which save uses to map the selection back to an account.
 */
package com.fensazo.bookkeeping.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 记一笔：金额、收入/支出、用途来源、资金账户、日期、备注，记入当前账本并改动账户余额
 */
public class WritePenActivity extends BaseActivity {

    /**
     * The chosen string becomes wp_purpose, which CategoryAmountAdapter.group sums by, so renaming
     * an entry splits old and new bills into separate categories.
     */
    private static final String[] EXPENSE_PURPOSES = {"餐饮", "交通", "购物", "娱乐", "住房", "其他"};
    private static final String[] INCOME_PURPOSES = {"工资", "奖金", "理财", "其他"};
    private RelativeLayout wpRlTitle;
    private TextView wpTitle;
    private ImageView wpIvReturn;
    private EditText wpAmount;
    private RadioGroup wpType;
    private Spinner wpPurpose;
    private Spinner wpAsset;
    private TextView wpDate;
    private EditText wpRemark;
    /**
     * Loaded once in init; position i here is row i of wpAsset.
     */
    private List<AssetStewardBean> assets;
    /**
     * 账单日期，默认现在；选日期只改年月日
     */
    private Calendar date = Calendar.getInstance();

    @Override
    protected void init() {
        setContentView(R.layout.activity_write_pen);
        wpRlTitle = findViewById(R.id.wp_rl_title);
        wpTitle = findViewById(R.id.wp_title);
        wpIvReturn = findViewById(R.id.wp_iv_return);
        wpAmount = findViewById(R.id.wp_amount);
        wpType = findViewById(R.id.wp_type);
        wpPurpose = findViewById(R.id.wp_purpose);
        wpAsset = findViewById(R.id.wp_asset);
        wpDate = findViewById(R.id.wp_date);
        wpRemark = findViewById(R.id.wp_remark);

        // Called before the listener is attached so the first list matches the radio group's
        // initial check.
        setPurposes();
        wpType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setPurposes();
            }
        });
        // Read once, so accounts added while this screen is open do not appear.
        assets = AssetStewarUtils.getAllAssetStewar();
        List<String> names = new ArrayList<>();
        for (AssetStewardBean bean : assets) {
            names.add(bean.getAs_name());
        }
        wpAsset.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        wpDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(date.getTime()));
        wpDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(WritePenActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker's month is 0-based like Calendar.MONTH, so it is passed
                        // through with no offset.
                        date.set(year, month, dayOfMonth);
                        wpDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(date.getTime()));
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        wpIvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(WritePenActivity.this).PlayClick();
                finish();
            }
        });
        findViewById(R.id.wp_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        wpRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            wpTitle.setTextColor(getResources().getColor(R.color.black));
            wpIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            wpTitle.setTextColor(getResources().getColor(R.color.white));
            wpIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    private boolean isIncome() {
        // getCheckedRadioButtonId returns -1 when nothing is checked, so any state other than the
        // income button counts as expense.
        return wpType.getCheckedRadioButtonId() == R.id.wp_type_income;
    }

    //用途来源随收入/支出切换
    private void setPurposes() {
        // A new adapter resets the selection to the first entry each time the type switches.
        wpPurpose.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                isIncome() ? INCOME_PURPOSES : EXPENSE_PURPOSES));
    }

    private void save() {
        String text = wpAmount.getText().toString().trim();
        if (text.isEmpty()) {
            toast("金额不能为空");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Unparseable text becomes 0 so it fails the same positive-amount check below.
            amount = 0;
        }
        // !(amount > 0) rejects zero, negatives and NaN (every comparison with NaN is false);
        // isInfinite rejects overflow: "-5", "abc", "NaN" and "1e400" all end here.
        if (!(amount > 0) || Double.isInfinite(amount)) {
            toast("请输入正确的金额");
            return;
        }
        // With no fund accounts the spinner has no selection, the position is -1 and get throws
        // IndexOutOfBoundsException.
        AssetStewardBean asset = assets.get(wpAsset.getSelectedItemPosition());
        // 1 means income and 0 expense, the same codes FundDetailsAdapter and
        // CategoryAmountAdapter.group read.
        int type = isIncome() ? 1 : 0;
        WritePenBean bean = new WritePenBean();
        // wp_timestamp records when the bill was entered; wp_date below is the user-chosen bill
        // date.
        bean.setWp_timestamp(System.currentTimeMillis());
        bean.setWp_book_id(SharedPreferenceUtils.getInstance().getBookId());
        bean.setWp_purpose(wpPurpose.getSelectedItem().toString());
        bean.setWp_amount(amount);
        bean.setWp_type(type);
        // The bill points at its account by the account's as_timestamp, with the name copied
        // alongside.
        bean.setWp_as_timestamp(asset.getAs_timestamp());
        bean.setWp_as_name(asset.getAs_name());
        bean.setWp_date(date.getTimeInMillis());
        bean.setWp_remark(wpRemark.getText().toString().trim());
        WritePenUtils.insertWritePen(bean);
        // The bill is inserted first, then the balance moves by a signed amount: income 100 passes
        // +100, expense 100 passes -100.
        AssetStewarUtils.addAmount(asset.getAs_timestamp(), type == 1 ? amount : -amount);
        ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
        toast("记账成功");
        finish();
    }
}
