/*
 * Holds only a list of entries, each with one itemName string; there is no code field to check.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class SalaryExpect {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String itemName;

        public String getItemName() {
            return itemName;
        }
    }
}
