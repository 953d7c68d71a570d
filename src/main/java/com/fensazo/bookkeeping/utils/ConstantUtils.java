/*
 * Holds the currency names and their icon drawables as two parallel arrays. Index i of
 * currency_data matches index i of currency_img, so both must be changed together.
 */
package com.fensazo.bookkeeping.utils;

import com.fensazo.bookkeeping.R;

/**
 * 常量：币种名称（与汇率抓取的名称一致）及对应图片，按下标一一对应
 */
public class ConstantUtils {
    public static String[] currency_data = {"人民币", "美元", "欧元", "日元", "港币", "英镑",
            "澳大利亚元", "加拿大元", "韩元", "新加坡元", "瑞士法郎", "新台币"};

    public static int[] currency_img = {R.drawable.cur_cny, R.drawable.cur_usd, R.drawable.cur_eur, R.drawable.cur_jpy,
            R.drawable.cur_hkd, R.drawable.cur_gbp, R.drawable.cur_aud, R.drawable.cur_cad, R.drawable.cur_krw,
            R.drawable.cur_sgd, R.drawable.cur_chf, R.drawable.cur_twd};
}
