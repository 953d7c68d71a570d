/*
 * Static fields share membership and update data across the whole process; the personal center
 * reads mVip to pick its icon.
 */
package com.fensazo.bookkeeping.bean;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

/**
 * 内存中的会员状态
 */
public class ConstantsBean {
    public static Vip mVip;
    public static UpdateBean mUpdateBean;
    /**
     * vip.isIsout()：true 表示未开通（默认未开通）
     */
    public static boolean vip = true;
}
