/*
 * Holds a status code and a list of project entries, each with projectid, projectname,
 * projectimage, postname, qxaddress and an evaluate flag. No constructor or setter writes any
 * field, so each keeps its default (0, false or null) unless filled by reflection.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class ProcessProject {

    private int code;
    private List<ProcessData> data;

    public int getCode() {
        return code;
    }

    public List<ProcessData> getData() {
        return data;
    }

    public static class ProcessData {

        private String projectid;
        private String projectname;
        private String projectimage;
        private String postname;
        private String qxaddress;
        private boolean evaluate;

        public String getProjectid() {
            return projectid;
        }

        public String getProjectname() {
            return projectname;
        }

        public String getProjectimage() {
            return projectimage;
        }

        public String getPostname() {
            return postname;
        }

        public String getQxaddress() {
            return qxaddress;
        }

        /**
         * The flag is read through getEvaluate, not an is-prefixed getter.
         */
        public boolean getEvaluate() {
            return evaluate;
        }
    }
}
