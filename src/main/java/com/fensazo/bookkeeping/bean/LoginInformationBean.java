/*
 * Carries the phone number and nickname from a login or registration reply as plain strings, with
 * getters, setters and a toString that prints both fields.
 */
package com.fensazo.bookkeeping.bean;

/**
 * 登录/注册返回的用户信息
 */
public class LoginInformationBean {
    private String tel;
    private String nickname;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "LoginInformationBean{tel='" + tel + "', nickname='" + nickname + "'}";
    }
}
