/*
 * Wraps one Data record of name and phone number, with no result code at the outer level.
 */
package com.dallera.laihuoleworker.bean;

public class DcDetailInfo {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String name;
        private String phoneNumber;

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
