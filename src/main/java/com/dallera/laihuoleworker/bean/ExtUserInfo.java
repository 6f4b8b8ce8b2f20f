/*
 * Holds a response with one extended-profile record for a user (work experience, target cities,
 * expected salary and creation time) plus a status code and an error message. In the sample,
 * errmsg is null rather than empty text.
 */
package com.dallera.laihuoleworker.bean;

public class ExtUserInfo {

    /**
     * code : 0
     * data : {"Id":"3fd347dca1544231a0337a59b6df6c96","UserId":"c13880f06b0a460fa79d2287d5c7e1e1","WorkExperience":"15","TargetCity":"429004,111111,1111","ExpectSalary":"15000","CreateDate":"2018-12-19 17:49:51"}
     * errmsg : null
     */

    private int code;
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Static nested, so it can be built on its own. Every value, numeric or not, is kept as a
     * string.
     */
    public static class DataBean {
        /**
         * Id : 3fd347dca1544231a0337a59b6df6c96
         * UserId : c13880f06b0a460fa79d2287d5c7e1e1
         * WorkExperience : 15
         * TargetCity : 429004,111111,1111
         * ExpectSalary : 15000
         * CreateDate : 2018-12-19 17:49:51
         */

        private String Id;
        private String UserId;
        /**
         * WorkExperience and ExpectSalary arrive as text such as 15 and 15000, so callers must
         * parse them before comparing them or doing arithmetic. Integer.parseInt throws
         * NumberFormatException on non-numeric text.
         */
        private String WorkExperience;
        /**
         * Holds several values joined by commas; splitting the sample on commas gives three parts.
         */
        private String TargetCity;
        private String ExpectSalary;
        /**
         * Kept as text, laid out in the sample as year-month-day hour:minute:second; no parsing
         * happens here.
         */
        private String CreateDate;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getWorkExperience() {
            return WorkExperience;
        }

        public void setWorkExperience(String WorkExperience) {
            this.WorkExperience = WorkExperience;
        }

        public String getTargetCity() {
            return TargetCity;
        }

        public void setTargetCity(String TargetCity) {
            this.TargetCity = TargetCity;
        }

        public String getExpectSalary() {
            return ExpectSalary;
        }

        public void setExpectSalary(String ExpectSalary) {
            this.ExpectSalary = ExpectSalary;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }
}
