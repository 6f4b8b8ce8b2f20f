/*
 * Holds a status code and a list of project entries with projectName, projectLogo, postName,
 * SSXAddress and startDate. All of these are strings, so any date handling falls to the reader.
 * Fields stay null or 0 unless filled by reflection.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class ProcessProject1 {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String projectName;
        private String projectLogo;
        private String postName;
        private String SSXAddress;
        private String startDate;

        public String getProjectName() {
            return projectName;
        }

        public String getProjectLogo() {
            return projectLogo;
        }

        public String getPostName() {
            return postName;
        }

        /**
         * The getter keeps the upper-case spelling, getSSXAddress.
         */
        public String getSSXAddress() {
            return SSXAddress;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
