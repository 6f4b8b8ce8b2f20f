/*
 * Holds only a list of entries, each with one fullName string; there is no code field.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class SmallProfessionType {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String fullName;

        public String getFullName() {
            return fullName;
        }
    }
}
