/*
 * Shows a currency picker: currency rows grouped under one header row per initial letter, with a
 * letter side bar that jumps to a header. Rows come from the local exchange-rate table when the
 * last fetch is under 60 minutes old or there is no network. Otherwise a worker thread scrapes a
 * rate page with Jsoup, stores each rate, and posts the rows to mUIHandler. On the UI thread,
 * mUIHandler appends them to sCPBeans and calls setData to add headers and sort. sCPBeans is the
 * same list the adapter shows, so it is only changed on the UI thread. Tapping a currency returns
 * it as the activity result with code 13145.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.SwitchCurrencyAdapter;
import com.fensazo.bookkeeping.bean.ExchangeRateInformationBean;
import com.fensazo.bookkeeping.bean.SwitchCurrencyPingyingBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.PinnedHeaderDecoration;
import com.fensazo.bookkeeping.utils.PinyinUtil;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.ExchangeRateInformationUtils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SwitchCurrencyActivity extends BaseActivity {

    @BindView(R.id.sc_rl_name)
    TextView scRlName;
    @BindView(R.id.sc_iv_return)
    ImageView scIvReturn;
    @BindView(R.id.sc_rl_title)
    RelativeLayout scRlTitle;
    @BindView(R.id.sc_recycler_view)
    RecyclerView scRecyclerView;
    @BindView(R.id.sc_wave_side_bar_view)
    WaveSideBar scWaveSideBarView;

    /**
     * Built in init over sCPBeans; getLetterPosition and the item click both rely on adapter
     * positions matching indexes in sCPBeans.
     */
    private SwitchCurrencyAdapter switchCurrencyAdapter;
    /**
     * Holds both currency rows and header rows after setData, told apart by getType; refilled by
     * initData or the handler, never cleared here except in setJsoupData.
     */
    private List<SwitchCurrencyPingyingBean> sCPBeans = new ArrayList<>();

    /**
     * Letters offered by the side bar; a letter with no header row in the list is ignored by the
     * select listener.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = new String[]{"#", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    @Override
    protected void init() {
        setContentView(R.layout.activity_switch_currency);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scRecyclerView.setLayoutManager(layoutManager);
        scWaveSideBarView.setIndexItems(DEFAULT_INDEX_ITEMS);
        //低于9.0的版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
            decoration.registerTypePinnedHeader(SwitchCurrencyAdapter.TYPE_HEADER, new PinnedHeaderDecoration.PinnedHeaderCreator() {
                @Override
                public boolean create(RecyclerView parent, int adapterPosition) {
                    // Returning true pins every header row, whatever its position.
                    return true;
                }
            });
            scRecyclerView.addItemDecoration(decoration);
        }
        switchCurrencyAdapter = new SwitchCurrencyAdapter(sCPBeans, this);
        scRecyclerView.setAdapter(switchCurrencyAdapter);

        scWaveSideBarView.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // getLetterPosition gives -1 when no header exists for the letter, so picking it
                // does nothing.
                int position = switchCurrencyAdapter.getLetterPosition(letter);
                if (position != -1) {
                    scRecyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) scRecyclerView.getLayoutManager();
                    // The offset of 0 puts the header at the very top; scrollToPosition alone only
                    // makes it visible somewhere on screen.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // Runs after the adapter is set, so cached rows shown synchronously by setData reach an
        // adapter that already exists.
        initData();
        switchCurrencyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickSoundEffectUtils.getInstance(SwitchCurrencyActivity.this).PlayClick();
                if (position <= sCPBeans.size()) {
                    SwitchCurrencyPingyingBean picked = sCPBeans.get(position);
                    // Header rows are ignored, so only a real currency ends the screen.
                    if (picked.getType() == SwitchCurrencyAdapter.TYPE_CURRENCY) {
                        // The launching intent is reused as the result data, so the caller reads
                        // the picked bean under the "SwitchCurrencyPingyingBean" extra and must
                        // check for result code 13145.
                        Intent intent = getIntent();
                        intent.putExtra("SwitchCurrencyPingyingBean", picked);
                        setResult(13145, intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Picks cached or fresh data. Example: a stored fetch time 90 minutes ago gives excTime 90,
     * and with network it refetches. With no network, the same stale table is shown. If the table
     * is empty and there is no network, nothing is loaded and no dialog is shown.
     */
    private void initData() {
        List<ExchangeRateInformationBean> allErif = ExchangeRateInformationUtils.getAllErif();
        if (allErif != null && allErif.size() > 0) {
            long exchangeRate = SharedPreferenceUtils.getInstance().getExchangeRate();
            // Whole minutes since the last stored fetch, by integer division: 119,999 ms gives 1.
            Long excTime = (System.currentTimeMillis() - exchangeRate) / (1000 * 60);//两个时间差
            if (excTime >= 60 && Utils.isNetworkConnected(this)) {
                if (Utils.isNetworkConnected(this)) {
                    // The dialog stays up until mUIHandler handles message 1, which
                    // setJsoupNewData sends on success and on failure.
                    DialogUtils.showDialog(this);//显示对话框
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setJsoupNewData();
                        }
                    }).start();
                }
            } else {
                // Cached rows become currency rows; headers are added afterwards by setData.
                for (ExchangeRateInformationBean bean : allErif) {
                    SwitchCurrencyPingyingBean switchCurrencyPingyingBean = new SwitchCurrencyPingyingBean();
                    switchCurrencyPingyingBean.setErif_name(bean.getErif_name());
                    switchCurrencyPingyingBean.setErif_abbreviation(bean.getErif_abbreviation());
                    switchCurrencyPingyingBean.setErif_renminbi(bean.getErif_renminbi());
                    switchCurrencyPingyingBean.setErif_torenminbi(bean.getErif_torenminbi());
                    switchCurrencyPingyingBean.setType(SwitchCurrencyAdapter.TYPE_CURRENCY);
                    sCPBeans.add(switchCurrencyPingyingBean);
                }
                setData();
            }
        } else {
            if (Utils.isNetworkConnected(this)) {
                DialogUtils.showDialog(this);//显示对话框
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setJsoupNewData();
                    }
                }).start();
            }
        }
    }

    /**
     * Adds one header per distinct uppercase initial, then sorts headers and currencies together
     * with LetterComparator so each header lands among its currencies. Does nothing on an empty
     * list.
     */
    private void setData() {
        if (sCPBeans != null && sCPBeans.size() > 0) {
            HashSet<String> initials = extractLetter(sCPBeans);
            for (String s : initials) {
                SwitchCurrencyPingyingBean header = new SwitchCurrencyPingyingBean();
                header.setType(SwitchCurrencyAdapter.TYPE_HEADER);//头部
                header.setErif_name(s);//名字
                sCPBeans.add(header);
            }
            // Sorting must follow the header inserts, or headers would stay at the end of the
            // list.
            Collections.sort(sCPBeans, new LetterComparator());
            switchCurrencyAdapter.setNewData(sCPBeans);
        }
    }

    /*
 * 获取网址中的内容
 * */
    private void setJsoupData() {
        try {
            Document doc = Jsoup.connect("http://www.forexq.net/CNY").maxBodySize(0).get();//maxBodySize(0):不限制网页大小
            Elements elements = doc.select("[width=450]");
            elements = elements.select("tr");//只保留<tr>
            if (elements != null && elements.size() > 0) {
                // Old rows are dropped before refilling, so the list is replaced, not appended to.
                sCPBeans.clear();
                for (int i = 0; i < elements.size(); i++) {
                    Elements tds = elements.get(i).select("td");//从每行中筛选出<td>；
                    if (tds.size() == 1) {
                        try {
                            tds.get(0);
                        } catch (Exception e) {
                            LogUtils.i("错误警告" + e.toString());
                        }
                    } else if (tds.size() > 3) {
                        try {
                            String name_abbreviation = tds.get(1).select("a").text();//提出名称：英文简称
                            String erif_name = tds.get(2).select("a").text();//币种名称
                            String erif_renminbi = tds.get(3).select("a").text();//对应人名币
                            String erif_torenminbi = tds.get(4).select("a").text();//兑换人名币

                            ExchangeRateInformationUtils.newErif(erif_name, name_abbreviation, erif_renminbi, erif_torenminbi);

                            SwitchCurrencyPingyingBean switchCurrencyPingyingBean = new SwitchCurrencyPingyingBean();
                            switchCurrencyPingyingBean.setErif_name(erif_name);
                            switchCurrencyPingyingBean.setErif_abbreviation(name_abbreviation);
                            switchCurrencyPingyingBean.setErif_renminbi(Double.parseDouble(erif_renminbi));
                            switchCurrencyPingyingBean.setErif_torenminbi(Double.parseDouble(erif_torenminbi));
                            switchCurrencyPingyingBean.setType(SwitchCurrencyAdapter.TYPE_CURRENCY);
                            sCPBeans.add(switchCurrencyPingyingBean);
                        } catch (Exception e) {
                            LogUtils.i("错误警告" + e.toString());
                        }

                    }
                }
                mUIHandler.sendEmptyMessage(1);
            }

        } catch (Exception e) {
            LogUtils.i("错误警告" + e.toString());
        }
    }

    /*
     * 获取网址中的内容
     * */
    private void setJsoupNewData() {
        // Filled on this thread; the handler adds the rows to sCPBeans, the adapter's list, on the UI thread.
        List<SwitchCurrencyPingyingBean> fetched = new ArrayList<>();
        try {
            Document doc = Jsoup.connect("http://hl.anseo.cn/rate_CNY.aspx").maxBodySize(0).get();//maxBodySize(0):不限制网页大小
            Element inverse = doc.getElementById("inverse");
            Elements lists = inverse.getElementsByTag("ul");//ul集合
            for (Element list : lists) { //每个ul中的li集
                Elements items = list.getElementsByTag("li");
                for (Element item : items) {
                    try {
                        String text = item.text();
                        String name_abbreviation = item.select("a").first().text();//提出名称：类似于USD
                        String erif_name = Utils.splitData(text, "1", "(").replaceAll("\\s*", "");//截取币种全称
                        String erif_torenminbi = Utils.splitData(text, "=", "人民币").replaceAll("\\s*", "");//截取兑换人名币

                        ExchangeRateInformationUtils.newErif(erif_name, name_abbreviation, "0", erif_torenminbi);
                        LogUtils.i("内容：" + text);
                        LogUtils.i("简称：" + name_abbreviation + "=币种全称:" + erif_name + "=币种汇率:" + erif_torenminbi);
                        SwitchCurrencyPingyingBean switchCurrencyPingyingBean = new SwitchCurrencyPingyingBean();
                        switchCurrencyPingyingBean.setErif_name(erif_name);
                        switchCurrencyPingyingBean.setErif_abbreviation(name_abbreviation);
                        switchCurrencyPingyingBean.setErif_renminbi(0);
                        switchCurrencyPingyingBean.setErif_torenminbi(Double.parseDouble(erif_torenminbi));
                        switchCurrencyPingyingBean.setType(SwitchCurrencyAdapter.TYPE_CURRENCY);
                        fetched.add(switchCurrencyPingyingBean);
                    } catch (Exception e) {
                        LogUtils.i("错误警告" + e.toString());
                    }
                }
            }
            // A CNY row with a rate of 1 is always added, since the page lists rates of other
            // currencies against it.
            ExchangeRateInformationUtils.newErif("人民币", "CNY", "0", "1");
            SwitchCurrencyPingyingBean switchCurrencyPingyingBean = new SwitchCurrencyPingyingBean();
            switchCurrencyPingyingBean.setErif_abbreviation("CNY");
            switchCurrencyPingyingBean.setErif_name("人民币");
            switchCurrencyPingyingBean.setErif_renminbi(0);
            switchCurrencyPingyingBean.setErif_torenminbi(1);
            fetched.add(switchCurrencyPingyingBean);

            // Stamped only after a parse that did not throw, so a failed fetch is retried on the
            // next open.
            SharedPreferenceUtils.getInstance().setExchangeRate(System.currentTimeMillis());//抓取汇率时间
            Message message = new Message();
            message.what = 1;
            message.obj = fetched;
            // The rows travel in msg.obj, not through the shared list, so sCPBeans is only changed
            // on the UI thread.
            mUIHandler.sendMessage(message);

        } catch (Exception e) {
            LogUtils.i("错误警告" + e.toString());
            // A failed fetch still closes the loading dialog.
            mUIHandler.sendEmptyMessage(1);
        }
    }


    /**
     * Created when the activity is built on the main thread, so handleMessage runs there and may
     * touch views and the adapter.
     */
    private final Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //汇率抓取完成
            if (msg.what == 1) {
                DialogUtils.dissDialog();//取消对话框
                // The failure path sends no list, so setData then only rebuilds whatever rows are
                // already present.
                if (msg.obj != null) sCPBeans.addAll((List<SwitchCurrencyPingyingBean>) msg.obj);
                setData();
            }
        }
    };

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        scRlTitle.setBackgroundColor(Color.parseColor(color));//设置背景
        // A light background gets black title text and a black arrow; any other gets white ones.
        if (isLight) {
            scRlName.setTextColor(getResources().getColor(R.color.black));
            scIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            scRlName.setTextColor(getResources().getColor(R.color.white));
            scIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @OnClick(R.id.sc_iv_return)
    public void onViewClicked() {
        // Finishes without setResult, so the caller sees the default cancelled result.
        finish();
    }

    /**
     * 把名称 按最先拼音大写 去重，用来做 比对条件
     *
     * @return 首字母集合
     */
    public HashSet<String> extractLetter(List<SwitchCurrencyPingyingBean> allData) {
        HashSet<String> initials = new HashSet<>();
        for (SwitchCurrencyPingyingBean bean : allData) {
            // Header rows are passed in too when called on a list that already has them, so their
            // names must also resolve to an initial.
            String firstLatin = PinyinUtil.getPinYinFristHeadChar(bean.getErif_name());
            initials.add(firstLatin.toUpperCase());
        }
        return initials;
    }
}
