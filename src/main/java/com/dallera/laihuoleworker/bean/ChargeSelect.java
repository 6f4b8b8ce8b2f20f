/*
 * Name and phone number pair, read-only through its two getters.
 */
package com.dallera.laihuoleworker.bean;

public class ChargeSelect {

    private String name;
    private String phoneNumb;

    public String getName() {
        return name;
    }

    public String getPhoneNumb() {
        return phoneNumb;
    }
}
