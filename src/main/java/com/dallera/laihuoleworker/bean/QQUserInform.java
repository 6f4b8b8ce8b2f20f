/*
 * Holds a user profile with nickname, gender as a string, province, city and figureurl_qq_2. No
 * field has a setter, so each stays null unless filled by reflection.
 */
package com.dallera.laihuoleworker.bean;

public class QQUserInform {

    private String nickname;
    private String gender;
    private String province;
    private String city;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
