/*
 * Result code plus one Data record with a user id, name, phone and idcard string. data is null
 * when no record was filled, which a caller can tell apart from a record whose fields are empty.
 */
package com.dallera.laihuoleworker.bean;

public class PhoneExistBean {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String userid;
        private String name;
        private String phone;
        private String idcard;

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
