/*
 * Read-only holder for a worker list, each entry with a user id, name, phone and enrolled flag.
 * Without setters, the fields keep their defaults (null, false) unless filled from outside the
 * class.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class AddWorker {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String userid;
        private String name;
        private String phone;
        private boolean enrolled;

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isEnrolled() {
            return enrolled;
        }
    }
}
