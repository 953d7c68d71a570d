/*
 * One invitation record: the invitee's nickname, phone, a preformatted time string and an
 * activation state. ShareAdapter shows the time text unchanged and maps the state to a label.
 */
package com.fensazo.bookkeeping.bean;

/**
 * 微信分享邀请：state 1 已激活
 */
public class WechatShareBean {
    private String nickname;
    private String tel;
    private String time;
    /**
     * Any value other than 1, including the default 0, counts as not activated.
     */
    private int state;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "WechatShareBean{nickname='" + nickname + "', tel='" + tel + "', time='" + time + "', state=" + state + "}";
    }
}
