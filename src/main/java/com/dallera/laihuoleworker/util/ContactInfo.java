/*
 * Holds one contact's name and phone number as public, mutable fields.
 */
package com.dallera.laihuoleworker.util;

/**
 * 通讯录中的一个联系人。
 */
public class ContactInfo {

    public String name;
    public String phone;

    public ContactInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
