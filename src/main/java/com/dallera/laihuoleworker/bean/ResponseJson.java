/*
 * Holds code, errmsg and data typed as Object; the reader must check data's runtime type before
 * casting it.
 */
package com.dallera.laihuoleworker.bean;

public class ResponseJson {

    private int code;
    private Object data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
