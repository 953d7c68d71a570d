/*
 * Two-way currency converter screen: two rows each show a currency and an amount, and typing in
 * either row fills the other using the two rows' rates to renminbi. On start it loads stored rates
 * from ExchangeRateInformationUtils. When nothing is stored, or the stored set is over an hour old
 * and a network is available, it scrapes fresh rates on a worker thread, saves them and posts a
 * message to mUIHandler, which closes the progress dialog and re-reads the rates of the currencies
 * named on screen. Tapping a row opens SwitchCurrencyActivity for a result, and onActivityResult
 * puts in the chosen currency's rate and recomputes the opposite amount. The focus flags let each
 * text watcher tell whether a change came from the user or from the other watcher, so the two
 * fields don't keep rewriting each other.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.ExchangeRateInformationBean;
import com.fensazo.bookkeeping.bean.SwitchCurrencyPingyingBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.ConstantUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.ExchangeRateInformationUtils;
import com.fensazo.bookkeeping.widget.CircleImageView;
import com.fensazo.bookkeeping.widget.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 汇率
 */
public class ExchangeRateCalculatorActivity extends BaseActivity {

    @BindView(R.id.erc_rl_name)
    TextView ercRlName;
    @BindView(R.id.erc_iv_return)
    ImageView ercIvReturn;
    @BindView(R.id.erc_rl_title)
    RelativeLayout ercRlTitle;
    @BindView(R.id.erc_img_1)
    CircleImageView ercImg1;
    @BindView(R.id.erc_name_1)
    TextView ercName1;
    @BindView(R.id.erc_abbreviation_1)
    TextView ercAbbreviation1;
    @BindView(R.id.erc_ll_1)
    LinearLayout ercLl1;
    @BindView(R.id.erc_et_1)
    EditText ercEt1;
    @BindView(R.id.erc_1)
    LinearLayout erc1;
    @BindView(R.id.erc_view_1)
    View ercView1;
    @BindView(R.id.erc_img_2)
    CircleImageView ercImg2;
    @BindView(R.id.erc_name_2)
    TextView ercName2;
    @BindView(R.id.erc_abbreviation_2)
    TextView ercAbbreviation2;
    @BindView(R.id.erc_ll_2)
    LinearLayout ercLl2;
    @BindView(R.id.erc_et_2)
    EditText ercEt2;
    @BindView(R.id.erc_2)
    LinearLayout erc2;
    @BindView(R.id.erc_view_2)
    View ercView2;

    /**
     * Rates of the first and second row's currencies to renminbi, used as amount × rate1 / rate2
     * and back. They stay 0 until a cached, scraped or picked currency supplies them.
     */
    private double exchangeRate1 = 0;
    private double exchangeRate2 = 0;
    /**
     * Mirrors whether the first and second amount fields hold focus. The watcher of the other
     * field reads it, so the field the user is typing in is not overwritten.
     */
    private boolean focus1 = false;
    private boolean focus2 = false;
    /**
     * Rate records, either loaded from storage in setData or appended by the scrapers on the
     * worker thread; mUIHandler searches it by currency name.
     */
    private List<ExchangeRateInformationBean> eRIBeans = new ArrayList<>();
    /**
     * Keyed by each entry of ConstantUtils.currency_data, holding the image resource at the same
     * index; onActivityResult sets a row's icon from it by the picked name.
     */
    private HashMap<String, Integer> currencyImages = new HashMap<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_exchange_rate_calculator);
        // Views must be bound before setProperties and setData, since both read and write the
        // bound fields.
        ButterKnife.bind(this);

        // Paired by index, so currency_img needs at least as many entries as currency_data or the
        // loop throws.
        String[] strings = ConstantUtils.currency_data;
        int[] imgs = ConstantUtils.currency_img;
        for (int i = 0; i < strings.length; i++) {
            currencyImages.put(strings[i], imgs[i]);
        }

        setProperties();
        setData();
    }

    @Override
    protected void setStatusColor(boolean isLightBackground, String color) {
        // color must be a color string Color.parseColor accepts; it tints the title bar.
        setSlidr();
        ercRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLightBackground) {//如果图片亮度高  顶部的颜色和icon都变成深色
            ercRlName.setTextColor(getResources().getColor(R.color.black));
            ercIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            ercRlName.setTextColor(getResources().getColor(R.color.white));
            ercIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result for the first row, matched by the request code onViewClicked uses for erc_ll_1.
        // Only that row's name, abbreviation and rate change; then the second amount is rebuilt
        // from the first, e.g. 10 with rate1 7 and rate2 1 gives 70. Writing ercEt2 also fires its
        // text watcher, which recomputes ercEt1 unless ercEt1 has focus.
        if (requestCode == 10086 && resultCode == 13145) {
            SwitchCurrencyPingyingBean bean = (SwitchCurrencyPingyingBean) data.getSerializableExtra("SwitchCurrencyPingyingBean");
            ercName1.setText(bean.getErif_name());
            Integer img1 = currencyImages.get(bean.getErif_name());
            if (img1 != null) ercImg1.setImageResource(img1);
            ercAbbreviation1.setText("(" + bean.getErif_abbreviation() + ")");
            exchangeRate1 = bean.getErif_torenminbi();
            if (!TextUtils.isEmpty(ercEt1.getText().toString())) {
                double number1 = Double.parseDouble(ercEt1.getText().toString());
                try {
                    checkRates();
                    double number2 = number1 * exchangeRate1 / exchangeRate2;
                    ercEt2.setText(Utils.df2().format(number2));
                } catch (Exception e) {
                    LogUtils.i("错误警告" + e.toString());
                }
            }
        } else if (requestCode == 10082 && resultCode == 13145) {
            // Mirror case for the second row: the first amount is rebuilt from the second as
            // amount × rate2 / rate1.
            SwitchCurrencyPingyingBean bean = (SwitchCurrencyPingyingBean) data.getSerializableExtra("SwitchCurrencyPingyingBean");
            ercName2.setText(bean.getErif_name());
            Integer img2 = currencyImages.get(bean.getErif_name());
            if (img2 != null) ercImg2.setImageResource(img2);
            exchangeRate2 = bean.getErif_torenminbi();
            ercAbbreviation2.setText("(" + bean.getErif_abbreviation() + ")");
            if (!TextUtils.isEmpty(ercEt2.getText().toString())) {
                double number1 = Double.parseDouble(ercEt2.getText().toString());
                try {
                    checkRates();
                    double number2 = number1 * exchangeRate2 / exchangeRate1;
                    ercEt1.setText(Utils.df2().format(number2));
                } catch (Exception e) {
                    LogUtils.i("错误警告" + e.toString());
                }
            }
        }
    }

    /**
     * Both amount fields get the same setup: a decimal keypad, a length filter, focus tracking and
     * a text watcher that converts into the other field.
     */
    private void setProperties() {
        //设置为小数输入
        ercEt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 为edittext设置过滤器保留两位小数
        ercEt1.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only dest, the text before the edit, is checked. A lone "." typed into an empty
                // field becomes "0.". Once the part from the "." on is three characters (e.g.
                // "12.34" gives ".34") all input is refused. Without a "." input is refused at
                // eight characters. Returning null keeps the edit as typed.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String substring = dest.toString().substring(index);
                    if (substring.length() == 3) {
                        return "";
                    }
                } else {
                    if (dest.toString().length() == 8) {
                        return "";
                    }
                }
                return null;
            }
        }});
        ercEt2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Same limits as the first field's filter.
        ercEt2.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String substring = dest.toString().substring(index);
                    if (substring.length() == 3) {
                        return "";
                    }
                } else {
                    if (dest.toString().length() == 8) {
                        return "";
                    }
                }
                return null;
            }
        }});
        // focus1 is read by the second field's watcher.
        ercEt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focus1 = true;
                } else {
                    focus1 = false;
                }
            }
        });
        // focus2 is read by the first field's watcher.
        ercEt2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focus2 = true;
                } else {
                    focus2 = false;
                }
            }
        });
        ercEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Converts this amount into the second field as amount × rate1 / rate2, e.g. 100
                // with rate1 0.9 and rate2 0.1 gives 900. When the user types in the second field,
                // its watcher writes here; this watcher then sees focus2 true and writes nothing
                // back, which ends the cycle.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        checkRates();
                        if (!TextUtils.isEmpty(ercEt2.getText().toString())) {
                            double number2 = Double.parseDouble(s.toString()) * exchangeRate1 / exchangeRate2;
                            if (!focus2)
                                ercEt2.setText(Utils.df2().format(number2));
                        } else {
                            // An empty second field is always filled, whatever the focus.
                            double number2 = Double.parseDouble(s.toString()) * exchangeRate1 / exchangeRate2;
                            ercEt2.setText(Utils.df2().format(number2));
                        }
                    } catch (Exception e) {
                        LogUtils.i("错误警告" + e.toString());
                    }
                } else {
                    // Clearing the field resets both to "0"; these setText calls re-enter both
                    // watchers with non-empty text. The cursor goes after this field's "0", so
                    // what is typed next continues the number.
                    ercEt1.setText("0");
                    ercEt2.setText("0");
                    ercEt1.setSelection(1);
                }
            }
        });
        ercEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the first watcher: amount × rate2 / rate1 goes into the first field,
                // skipped while the first field has focus and is non-empty.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        checkRates();
                        if (!TextUtils.isEmpty(ercEt1.getText().toString())) {
                            double number2 = Double.parseDouble(s.toString()) * exchangeRate2 / exchangeRate1;
                            if (!focus1)
                                ercEt1.setText(Utils.df2().format(number2));
                        } else {
                            double number2 = Double.parseDouble(s.toString()) * exchangeRate2 / exchangeRate1;
                            ercEt1.setText(Utils.df2().format(number2));
                        }
                    } catch (Exception e) {
                        LogUtils.i("错误警告" + e.toString());
                    }
                } else {
                    // Same reset to "0" as the first watcher, the cursor after this field's "0".
                    ercEt1.setText("0");
                    ercEt2.setText("0");
                    ercEt2.setSelection(1);
                }
            }
        });
    }

    private void setData() {
        // A null or empty result means no rates are stored yet.
        eRIBeans = ExchangeRateInformationUtils.getAllErif();
        if (eRIBeans != null && eRIBeans.size() > 0) {
            // time is the millisecond timestamp saved after the last scrape. min is its age in
            // whole minutes, e.g. 5,400,000 ms gives 90, which triggers a refresh.
            long time = SharedPreferenceUtils.getInstance().getExchangeRate();
            long now = System.currentTimeMillis();
            long min = (now - time) / 1000 / 60;
            // 缓存超过一小时且有网络时重新抓取汇率
            if (min >= 60 && Utils.isNetworkConnected(this)) {
                if (Utils.isNetworkConnected(this)) {
                    DialogUtils.showDialog(this);
                    // Jsoup's get() blocks on network I/O, so the scrape runs off the UI thread
                    // and reports back through mUIHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setJsoupNewData();
                        }
                    }).start();
                }
            } else {
                // Otherwise the cache is used: each displayed currency name is matched against the
                // stored records, and a name with no record leaves its rate unchanged.
                String name1 = ercName1.getText().toString();
                String name2 = ercName2.getText().toString();
                for (ExchangeRateInformationBean eRIBean : eRIBeans) {
                    if (name1.equals(eRIBean.getErif_name())) {
                        exchangeRate1 = eRIBean.getErif_torenminbi();
                    } else if (name2.equals(eRIBean.getErif_name())) {
                        exchangeRate2 = eRIBean.getErif_torenminbi();
                    }
                }
                try {
                    // The second field's hint shows what 100 units of the first currency convert
                    // to, e.g. rate1 7 and rate2 1 give 700.
                    checkRates();
                    double number2 = 100 * exchangeRate1 / exchangeRate2;
                    ercEt2.setHint(Utils.df2().format(number2));
                } catch (Exception e) {
                    LogUtils.i("错误警告" + e.toString());
                }
            }
        } else {
            // With no cache and no network nothing is loaded and both rates stay 0.
            if (Utils.isNetworkConnected(this)) {
                DialogUtils.showDialog(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setJsoupNewData();
                    }
                }).start();
            }
        }
    }

    @OnClick({R.id.erc_iv_return, R.id.erc_ll_1, R.id.erc_ll_2})
    public void onViewClicked(View view) {
        // The back arrow closes the screen. Each row opens SwitchCurrencyActivity with its own
        // request code, which onActivityResult uses to pick the row to update.
        switch (view.getId()) {
            case R.id.erc_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.erc_ll_1:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                Intent intent = new Intent(this, SwitchCurrencyActivity.class);
                startActivityForResult(intent, 10086);
                break;
            case R.id.erc_ll_2:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                Intent intent1 = new Intent(this, SwitchCurrencyActivity.class);
                startActivityForResult(intent1, 10082);
                break;
        }
    }

    /**
     * Scrapes a rate table. Each row under the element with width 450 that has more than three
     * cells gives abbreviation, name and two rate strings from the links in cells 1 to 4. Each row
     * is passed to ExchangeRateInformationUtils.newErif and appended to eRIBeans; a row that
     * throws is logged and the loop continues.
     */
    private void setJsoupData() {
        try {
            Document document = Jsoup.connect("http://www.forexq.net/CNY").maxBodySize(0).get();
            Elements rows = document.select("[width=450]").select("tr");
            if (rows != null) {
                if (rows.size() > 0)
                    for (int i = 0; i < rows.size(); i++) {
                        Elements cells = rows.get(i).select("td");
                        if (cells.size() > 3) {
                            try {
                                String erif_abbreviation = cells.get(1).select("a").text();//币种简称
                                String erif_name = cells.get(2).select("a").text();//币种名称
                                String erif_renminbi = cells.get(3).select("a").text();//币种人名币汇率
                                String erif_torenminbi = cells.get(4).select("a").text();//币种转换人名币汇率
                                ExchangeRateInformationUtils.newErif(erif_name, erif_abbreviation, erif_renminbi, erif_torenminbi);
                                ExchangeRateInformationBean exchangeRateInformationBean = new ExchangeRateInformationBean();
                                exchangeRateInformationBean.setErif_abbreviation(erif_abbreviation);
                                exchangeRateInformationBean.setErif_name(erif_name);
                                exchangeRateInformationBean.setErif_renminbi(Double.parseDouble(erif_renminbi));
                                exchangeRateInformationBean.setErif_torenminbi(Double.parseDouble(erif_torenminbi));
                                eRIBeans.add(exchangeRateInformationBean);
                            } catch (Exception e) {
                                LogUtils.i("错误警告" + e.toString());
                            }
                        }
                    }
                // The timestamp saved here starts the one-hour window that setData checks.
                SharedPreferenceUtils.getInstance().setExchangeRate(System.currentTimeMillis());
            }
            // Message 3 is the only one mUIHandler handles; it is sent only when the whole fetch
            // did not throw.
            mUIHandler.sendEmptyMessage(3);
        } catch (Exception e) {
            LogUtils.i("错误警告" + e.toString());
        }
    }

    /**
     * A rate of 0 (not loaded) would give NaN or infinity, not an exception: this throws instead,
     * into the converting caller's catch.
     */
    private void checkRates() {
        if (exchangeRate1 == 0 || exchangeRate2 == 0) throw new ArithmeticException("汇率为0");
    }

    /**
     * Runs on the worker thread from setData. It reads every li inside the ul lists under the
     * element with id "inverse". The first link's text is the abbreviation, and Utils.splitData
     * cuts the name and the rate from the item text using the markers shown, with all whitespace
     * then removed.
     */
    private void setJsoupNewData() {
        try {
            Document document = Jsoup.connect("http://hl.anseo.cn/rate_CNY.aspx").maxBodySize(0).get();
            Element inverse = document.getElementById("inverse");
            Elements lists = inverse.getElementsByTag("ul");
            for (Element element : lists) {
                Elements items = element.getElementsByTag("li");
                for (Element item : items) {
                    try {
                        String content = item.text();
                        String abbreviation = item.select("a").first().text();
                        String erif_name = Utils.splitData(content, "1", "(").replaceAll("\\s*", "");
                        String erif_torenminbi = Utils.splitData(content, "=", "人民币").replaceAll("\\s*", "");
                        // The renminbi column is always stored as "0". newErif is called before
                        // parseDouble, so an item whose rate fails to parse is passed to storage
                        // but not added to eRIBeans.
                        ExchangeRateInformationUtils.newErif(erif_name, abbreviation, "0", erif_torenminbi);
                        LogUtils.i("内容：" + content);
                        LogUtils.i("简称：" + abbreviation + "=币种全称:" + erif_name + "=币种汇率:" + erif_torenminbi);
                        ExchangeRateInformationBean exchangeRateInformationBean = new ExchangeRateInformationBean();
                        exchangeRateInformationBean.setErif_abbreviation(abbreviation);
                        exchangeRateInformationBean.setErif_name(erif_name);
                        exchangeRateInformationBean.setErif_renminbi(0);
                        exchangeRateInformationBean.setErif_torenminbi(Double.parseDouble(erif_torenminbi));
                        eRIBeans.add(exchangeRateInformationBean);
                    } catch (Exception e) {
                        LogUtils.i("错误警告" + e.toString());
                    }
                }
            }
            // Renminbi itself is added with rate 1 so either row can use it as the base. This
            // record and the timestamp are added once, after all the lists.
            ExchangeRateInformationUtils.newErif("人民币", "CNY", "0", "1");
            ExchangeRateInformationBean exchangeRateInformationBean = new ExchangeRateInformationBean();
            exchangeRateInformationBean.setErif_abbreviation("CNY");
            exchangeRateInformationBean.setErif_name("人民币");
            exchangeRateInformationBean.setErif_renminbi(0);
            exchangeRateInformationBean.setErif_torenminbi(1);
            eRIBeans.add(exchangeRateInformationBean);
            SharedPreferenceUtils.getInstance().setExchangeRate(System.currentTimeMillis());
            mUIHandler.sendEmptyMessage(3);
        } catch (Exception e) {
            LogUtils.i("错误警告" + e.toString());
            // A failed fetch still closes the dialog and applies the rates already in eRIBeans.
            mUIHandler.sendEmptyMessage(3);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage can touch views.
     */
    private final Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 3:
                    DialogUtils.dissDialog();
                    // Re-reads both rates from the refreshed eRIBeans by displayed name and sets
                    // the hint for 100 units, as setData does for a fresh cache.
                    if (eRIBeans.size() > 0) {
                        String name1 = ercName1.getText().toString();
                        String name2 = ercName2.getText().toString();
                        for (ExchangeRateInformationBean eRIBean : eRIBeans) {
                            if (name1.equals(eRIBean.getErif_name())) {
                                exchangeRate1 = eRIBean.getErif_torenminbi();
                            } else if (name2.equals(eRIBean.getErif_name())) {
                                exchangeRate2 = eRIBean.getErif_torenminbi();
                            }
                        }
                        try {
                            checkRates();
                            double number2 = 100 * exchangeRate1 / exchangeRate2;
                            ercEt2.setHint(Utils.df2().format(number2));
                        } catch (Exception e) {
                            LogUtils.i("错误警告" + e.toString());
                        }
                    }
                    break;
            }
        }
    };
}
