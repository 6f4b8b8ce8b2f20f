/*
 * Holds access_token and openid strings, both null unless filled by reflection.
 */
package com.dallera.laihuoleworker.bean;

public class WxInform1 {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
