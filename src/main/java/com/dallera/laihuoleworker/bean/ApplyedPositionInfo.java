/*
 * Holds a result code and a list of applied-position entries whose recruiting, location and
 * company details are kept as raw strings, ints and one string list. No getter converts or checks
 * a value.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class ApplyedPositionInfo {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String postid;
        private String name;
        /**
         * Counts and flags are ints, so a missing value reads as 0, while a missing string field
         * reads as null.
         */
        private int recruitcount;
        private String singary;
        private String countyname;
        private String inDate;
        private int isactivity;
        private int isapply;
        private String companylogo;
        private List<String> boonname;

        public String getPostid() {
            return postid;
        }

        public String getName() {
            return name;
        }

        public int getRecruitcount() {
            return recruitcount;
        }

        public String getSingary() {
            return singary;
        }

        public String getCountyname() {
            return countyname;
        }

        public String getInDate() {
            return inDate;
        }

        public int getIsactivity() {
            return isactivity;
        }

        public int getIsapply() {
            return isapply;
        }

        public String getCompanylogo() {
            return companylogo;
        }

        public List<String> getBoonname() {
            return boonname;
        }
    }
}
