/*
 * Holds code, errmsg and a list of skills, each with an ID, a fullName and an isWorkerSkill flag
 * read through getIsWorkerSkill. Fields stay null, 0 or false unless filled by reflection.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class SkillEntity {

    private int code;
    private List<SkillData> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public List<SkillData> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class SkillData {

        private String ID;
        private String fullName;
        private boolean isWorkerSkill;

        public String getID() {
            return ID;
        }

        public String getFullName() {
            return fullName;
        }

        public boolean getIsWorkerSkill() {
            return isWorkerSkill;
        }
    }
}
