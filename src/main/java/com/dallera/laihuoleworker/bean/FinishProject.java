/*
 * Holds a result envelope with an int code, an error message string and a list of per-project
 * records, each a flat set of ID, name, date and address fields with plain getters and setters.
 * Neither this class nor its nested record implements Parcelable or Serializable, unlike the beans
 * beside it. Instances can only be passed around as live objects, not written into a Parcel or
 * Bundle.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class FinishProject {

    private int code;
    private String errmsg;
    /**
     * Stays null until setData is called, and getData hands back the stored list itself, so a
     * caller that changes the returned list changes this object's state.
     */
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
     * A static nested record, so it can be built without an enclosing FinishProject. Each getter
     * and setter only reads or writes the matching field, with the field names and capitalisation
     * kept as they stand.
     */
    public static class DataBean {

        private String Id;
        private String ProjectID;
        private String ProjectName;
        private String ProjectLogo;
        private String PostID;
        private String PostName;
        /**
         * ParentName, Boss and BossTel are typed Object, so any value can be stored and callers
         * must check the runtime type before casting. They are null until set.
         */
        private Object ParentName;
        /**
         * StartDate and EndDate are held as raw strings; nothing here parses them or checks their
         * format.
         */
        private String StartDate;
        private String EndDate;
        private String WorkerID;
        private Object Boss;
        private Object BossTel;
        /**
         * Type, IsDefault and evaluate are ints with no range check, so a record whose setters
         * never ran reads 0 for each.
         */
        private int Type;
        private int IsDefault;
        private int evaluate;
        private String SSXAddress;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getProjectID() {
            return ProjectID;
        }

        public void setProjectID(String ProjectID) {
            this.ProjectID = ProjectID;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }

        public String getProjectLogo() {
            return ProjectLogo;
        }

        public void setProjectLogo(String ProjectLogo) {
            this.ProjectLogo = ProjectLogo;
        }

        public String getPostID() {
            return PostID;
        }

        public void setPostID(String PostID) {
            this.PostID = PostID;
        }

        public String getPostName() {
            return PostName;
        }

        public void setPostName(String PostName) {
            this.PostName = PostName;
        }

        public Object getParentName() {
            return ParentName;
        }

        public void setParentName(Object ParentName) {
            this.ParentName = ParentName;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getWorkerID() {
            return WorkerID;
        }

        public void setWorkerID(String WorkerID) {
            this.WorkerID = WorkerID;
        }

        public Object getBoss() {
            return Boss;
        }

        public void setBoss(Object Boss) {
            this.Boss = Boss;
        }

        public Object getBossTel() {
            return BossTel;
        }

        public void setBossTel(Object BossTel) {
            this.BossTel = BossTel;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public String getSSXAddress() {
            return SSXAddress;
        }

        public void setSSXAddress(String SSXAddress) {
            this.SSXAddress = SSXAddress;
        }
    }
}
