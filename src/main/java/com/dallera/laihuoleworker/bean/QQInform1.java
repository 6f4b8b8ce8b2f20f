/*
 * Holds openid, access_token and expires_in as strings, so expires_in must be parsed before any
 * arithmetic.
 */
package com.dallera.laihuoleworker.bean;

public class QQInform1 {

    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
