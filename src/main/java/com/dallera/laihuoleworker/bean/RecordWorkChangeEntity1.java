/*
 * Wraps one work record in a code, data and errmsg reply, and data is a single object, not a list.
 * Every value in it except type is a string. Money and number must therefore be parsed before any
 * arithmetic, and a null or blank string has to be handled there.
 */
package com.dallera.laihuoleworker.bean;

public class RecordWorkChangeEntity1 {

    private int code;
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class DataBean {

        private String dayOfWeek;
        /**
         * An int whose individual values are given no meaning in this class.
         */
        private int type;
        private String money;
        private String unit;
        private String number;
        private String boss;
        private String bossTel;
        private String projectName;
        private String description;

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getUnit() {
            return unit;
        }

        public String getNumber() {
            return number;
        }

        public String getBoss() {
            return boss;
        }

        public String getBossTel() {
            return bossTel;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getDescription() {
            return description;
        }
    }
}
