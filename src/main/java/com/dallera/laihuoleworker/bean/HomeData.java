/*
 * Home list answer made of an int code, an errmsg and a list of post entries. Each entry mixes
 * display strings, int counts and three long time values, and keeps flag-named values such as
 * isactivity, isminder and istakepartin as strings. No getter parses or converts anything.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class HomeData {

    private int code;
    /**
     * Stays null if the answer carries no list, so a missing list and an empty list are different
     * states.
     */
    private List<DataBean> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class DataBean {

        private String postid;
        private String name;
        private String proftypename;
        private String profparentname;
        private String activitySeckillId;
        /**
         * isactivity is a String here, while ApplyedPositionInfo stores the same name as an int,
         * so the two classes read the same key as different types.
         */
        private String isactivity;
        /**
         * Ints such as isapply, recruitcount, remaining and experience default to 0 when not
         * filled.
         */
        private int isapply;
        private int recruitcount;
        private int remaining;
        private String singary;
        private String area_sheng;
        private String area_shi;
        private String countyname;
        private int experience;
        private String startdate;
        private String inDate;
        private String companylogo;
        /**
         * companyname is a list of strings, not a single name.
         */
        private List<String> companyname;
        private List<String> boonname;
        /**
         * The three times are kept as raw longs, with no unit or conversion applied here.
         */
        private long starttime;
        private long endtime;
        private long servertime;
        /**
         * isminder and istakepartin are strings too, so any check against them is a string
         * comparison.
         */
        private String isminder;
        private String istakepartin;

        public String getPostid() {
            return postid;
        }

        public String getName() {
            return name;
        }

        public String getProftypename() {
            return proftypename;
        }

        public String getProfparentname() {
            return profparentname;
        }

        public String getActivitySeckillId() {
            return activitySeckillId;
        }

        public String getIsactivity() {
            return isactivity;
        }

        public int getIsapply() {
            return isapply;
        }

        public int getRecruitcount() {
            return recruitcount;
        }

        public int getRemaining() {
            return remaining;
        }

        public String getSingary() {
            return singary;
        }

        public String getArea_sheng() {
            return area_sheng;
        }

        public String getArea_shi() {
            return area_shi;
        }

        public String getCountyname() {
            return countyname;
        }

        public int getExperience() {
            return experience;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getInDate() {
            return inDate;
        }

        public String getCompanylogo() {
            return companylogo;
        }

        public List<String> getCompanyname() {
            return companyname;
        }

        public List<String> getBoonname() {
            return boonname;
        }

        public long getStarttime() {
            return starttime;
        }

        public long getEndtime() {
            return endtime;
        }

        public long getServertime() {
            return servertime;
        }

        public String getIsminder() {
            return isminder;
        }

        public String getIstakepartin() {
            return istakepartin;
        }
    }
}
