/*
 * Holds a response with an integer code, an error message and a list of billing entries. Each
 * entry ties a worker to a type, unit, quantity, amount, description and several dates. It has no
 * parcel support and no logic beyond accessors, so every value is stored exactly as set.
 * Quantities, amounts and dates are kept as text, so any arithmetic or date comparison needs
 * parsing by the caller.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class MonthDetailBill {

    private int code;
    private String errmsg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class holding one entry; its accessors expose the fields under the same
     * capitalized names.
     */
    public static class DataBean {

        private String ID;
        /**
         * ProjectID and PostID are typed as Object, unlike the other IDs, so they hold any value
         * given to their setters, including null.
         */
        private Object ProjectID;
        private Object PostID;
        private String WorkerID;
        private int Type;
        private String Unit;
        /**
         * Number and Money are strings, so for example the values 3 and 150.50 are stored as the
         * text 3 and 150.50 and are not validated.
         */
        private String Number;
        private String Money;
        private String Boss;
        private String Description;
        /**
         * CreateDate and CostGenerationDate are free text, while GenerationDay is a separate int;
         * nothing here keeps them consistent with each other.
         */
        private String CreateDate;
        private String CostGenerationDate;
        private int GenerationDay;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public Object getProjectID() {
            return ProjectID;
        }

        public void setProjectID(Object ProjectID) {
            this.ProjectID = ProjectID;
        }

        public Object getPostID() {
            return PostID;
        }

        public void setPostID(Object PostID) {
            this.PostID = PostID;
        }

        public String getWorkerID() {
            return WorkerID;
        }

        public void setWorkerID(String WorkerID) {
            this.WorkerID = WorkerID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getNumber() {
            return Number;
        }

        public void setNumber(String Number) {
            this.Number = Number;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public String getBoss() {
            return Boss;
        }

        public void setBoss(String Boss) {
            this.Boss = Boss;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCostGenerationDate() {
            return CostGenerationDate;
        }

        public void setCostGenerationDate(String CostGenerationDate) {
            this.CostGenerationDate = CostGenerationDate;
        }

        public int getGenerationDay() {
            return GenerationDay;
        }

        public void setGenerationDay(int GenerationDay) {
            this.GenerationDay = GenerationDay;
        }
    }
}
