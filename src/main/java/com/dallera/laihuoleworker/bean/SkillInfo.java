/*
 * Holds code, errmsg and a two-level skill tree. Each parent entry has a parentName, an
 * accountNum, its own isWorkerSkill flag and a list of children with childID, childName and a
 * flag. Parent and child flags are separate fields, so setting one leaves the other unchanged.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class SkillInfo {

    private int code;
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

        private String parentName;
        private boolean isWorkerSkill;
        private int accountNum;
        private List<ChildBean> child;

        public String getParentName() {
            return parentName;
        }

        /**
         * The getter is named isIsWorkerSkill, with the is prefix doubled; ChildBean uses the same
         * name.
         */
        public boolean isIsWorkerSkill() {
            return isWorkerSkill;
        }

        public int getAccountNum() {
            return accountNum;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {

            private String childID;
            private String childName;
            private boolean isWorkerSkill;

            public String getChildID() {
                return childID;
            }

            public String getChildName() {
                return childName;
            }

            public boolean isIsWorkerSkill() {
                return isWorkerSkill;
            }
        }
    }
}
