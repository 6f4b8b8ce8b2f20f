/*
 * Answer that carries only an int code, which reads 0 if never filled.
 */
package com.dallera.laihuoleworker.bean;

public class NormalIntBean {

    private int code;

    public int getCode() {
        return code;
    }
}
