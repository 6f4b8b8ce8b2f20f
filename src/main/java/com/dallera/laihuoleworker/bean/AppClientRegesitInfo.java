/*
 * Holds an app key and app secret fixed at construction; both setters are private, so outside code
 * can only read the pair back through the getters.
 */
package com.dallera.laihuoleworker.bean;

public class AppClientRegesitInfo {
    private String appkey;
    private String appSecret;

    public AppClientRegesitInfo(String appKey, String appSecret) {
        setAppSecret(appSecret);
        setAppkey(appKey);
    }

    @Override
    public String toString() {
        // Reads both values through the getters; a null field prints as the word null.
        return "AppClientRegesitInfo{" +
                "appkey='" + getAppkey() + '\'' +
                ", appSecret='" + getAppSecret() + '\'' +
                '}';
    }

    public String getAppkey() {
        return appkey;
    }

    private void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    private void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
