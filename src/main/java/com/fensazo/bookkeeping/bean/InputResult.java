package com.fensazo.bookkeeping.bean;

/**
 * 数字密码输入结果：ONCE 第一次输入完成，SUCCESS 两次一致，ERROR 两次不一致，CONTINUE 未满4位
 */
public enum InputResult {
    ONCE, SUCCESS, ERROR, CONTINUE
}
