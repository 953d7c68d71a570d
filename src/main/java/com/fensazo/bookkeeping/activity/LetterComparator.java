/*
 * Orders SwitchCurrencyPingyingBean items by the uppercased pinyin initials of getErif_name,
 * comparing the strings lexicographically.
 */
package com.fensazo.bookkeeping.activity;

import com.fensazo.bookkeeping.bean.SwitchCurrencyPingyingBean;
import com.fensazo.bookkeeping.utils.PinyinUtil;

import java.util.Comparator;

/**
 * 为了制定中文字符的排序规则，实现java.util.Comparator<T>接口
 */
class LetterComparator implements Comparator<SwitchCurrencyPingyingBean> {
    @Override
    public int compare(SwitchCurrencyPingyingBean aimBean, SwitchCurrencyPingyingBean baseBean) {
        // When either item is null, the pair is reported equal with 0, so null items keep their
        // relative order in a stable sort.
        if (aimBean != null && baseBean != null) {
            String aimName = PinyinUtil.getPinYinHeadChar(aimBean.getErif_name()).toUpperCase();//要比较的对象
            String baseName = PinyinUtil.getPinYinHeadChar(baseBean.getErif_name()).toUpperCase();//基准对象
            if (aimName != null && baseName != null) {
                return aimName.compareTo(baseName);
            }
        }
        return 0;
    }
}
