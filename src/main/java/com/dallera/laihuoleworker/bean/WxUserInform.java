/*
 * Holds a user profile of openid, nickname, an int sex, province, city and headimgurl. sex is 0
 * unless filled, so a 0 cannot tell an unset field from a sent 0.
 */
package com.dallera.laihuoleworker.bean;

public class WxUserInform {

    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
