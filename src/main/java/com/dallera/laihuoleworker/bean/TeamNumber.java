/*
 * Holds a code and a single int data, both 0 unless filled.
 */
package com.dallera.laihuoleworker.bean;

public class TeamNumber {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
