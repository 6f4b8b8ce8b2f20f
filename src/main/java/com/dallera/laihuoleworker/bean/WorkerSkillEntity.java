/*
 * Holds a result of an integer code, a list of WorkerSkillData items and an error message. Each
 * item describes one service trade by id, code, name, description, sort order, WSID, creation date
 * string, work count and money amount. Every member is a plain getter or setter with no
 * validation, and the two toString methods nest, so printing the entity also prints each item.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

//服务工种实体类
public class WorkerSkillEntity {
    private int code;
    /**
     * Keeps the list reference as given; it stays null until setData is called, and then toString
     * prints data=null.
     */
    private List<WorkerSkillData> data;
    private String errmsg;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(List<WorkerSkillData> data) {
        this.data = data;
    }

    public List<WorkerSkillData> getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing WorkerSkillEntity, which
     * direct construction must supply.
     */
    public class WorkerSkillData {
        private String ID;
        private String EnCode;
        private String FullName;
        private String Description;
        /**
         * SortCode, WorkCount and Money are primitive ints, so an unset value reads as 0 rather
         * than null.
         */
        private int SortCode;
        private String WSID;
        private String CreateDate;
        private int WorkCount;
        private int Money;

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getID() {
            return ID;
        }

        public void setEnCode(String EnCode) {
            this.EnCode = EnCode;
        }

        public String getEnCode() {
            return EnCode;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getFullName() {
            return FullName;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setWSID(String WSID) {
            this.WSID = WSID;
        }

        public String getWSID() {
            return WSID;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setWorkCount(int WorkCount) {
            this.WorkCount = WorkCount;
        }

        public int getWorkCount() {
            return WorkCount;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }

        public int getMoney() {
            return Money;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and ints are not, so an unset name prints
            // as FullName='null'.
            return "WorkerSkillData{" +
                "ID='" + ID + '\'' +
                ", EnCode='" + EnCode + '\'' +
                ", FullName='" + FullName + '\'' +
                ", Description='" + Description + '\'' +
                ", SortCode=" + SortCode +
                ", WSID='" + WSID + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", WorkCount=" + WorkCount +
                ", Money=" + Money +
                '}';
        }
    }

    @Override
    public String toString() {
        // data is appended through the list's own toString, which calls WorkerSkillData.toString
        // for each element.
        return "WorkerSkillEntity{" +
            "code=" + code +
            ", data=" + data +
            ", errmsg='" + errmsg + '\'' +
            '}';
    }
}
