/*
 * Holds a result code and one address record with an id, a detailed address, an SSXAddress string,
 * a contact name and a mobile number. When no record was filled, getData returns null.
 */
package com.dallera.laihuoleworker.bean;

public class AddressInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ID;
        private String address;
        private String SSXAddress;
        private String name;
        private String mobile;

        public String getID() {
            return ID;
        }

        public String getAddress() {
            return address;
        }

        public String getSSXAddress() {
            return SSXAddress;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
