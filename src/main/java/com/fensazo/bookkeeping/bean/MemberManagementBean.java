/*
 * One member of a shared account book: a user id, a phone number, a role code and a nickname, with
 * getters, setters and a toString for logging.
 */
package com.fensazo.bookkeeping.bean;

/**
 * 账本成员：identity 1 为管理员
 */
public class MemberManagementBean {
    private String user_id;
    /**
     * Stored as a long, unlike the String phone fields in LoginInformationBean and
     * WechatShareBean, so moving a value between them needs conversion.
     */
    private long tel;
    private int identity;
    private String nickname;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getTel() {
        return tel;
    }

    public void setTel(long tel) {
        this.tel = tel;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "MemberManagementBean{user_id='" + user_id + "', tel=" + tel + ", identity=" + identity + ", nickname='" + nickname + "'}";
    }
}
