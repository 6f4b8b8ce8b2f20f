/*
 * Holds a response with a numeric code, an error message and a list of DataBean entries, each a
 * profession type record with its own ID, a parent ID and parent name, a full name, a code, sort
 * and status marks, a description and creation and modification audit fields. Every accessor reads
 * or writes one field without checks or conversion, and the list is stored and returned by
 * reference.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class BigProfessionType {

    private int code;
    private String errmsg;
    /**
     * Null until set; no sorting or filtering of the entries is done here.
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
     * Static nested, so it can be created without an enclosing BigProfessionType.
     */
    public static class DataBean {

        private String ID;
        /**
         * Each entry names its parent only by the ParentID and ParentName strings; this class
         * holds no references between entries, so building a hierarchy is left to the caller.
         */
        private String ParentID;
        private String ParentName;
        private String FullName;
        private String EnCode;
        /**
         * SortCode, DeleteMark and Enabledmark are ints stored as given; nothing here reads them
         * to order or hide entries.
         */
        private int SortCode;
        private int DeleteMark;
        /**
         * Spelled Enabledmark here, unlike EnabledMark in the other beans of this package; its
         * accessors follow the same spelling, getEnabledmark and setEnabledmark.
         */
        private int Enabledmark;
        private String Description;
        /**
         * Dates are kept as Strings with no parsing; the user fields use an upper-case ID suffix,
         * as in CreateUserID, unlike CreateUserId in BannerInfo.
         */
        private String CreateDate;
        private String CreateUserID;
        private String CreateUserName;
        private String ModifyDate;
        private String ModifyUserID;
        private String ModifyUserName;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }

        public String getParentName() {
            return ParentName;
        }

        public void setParentName(String ParentName) {
            this.ParentName = ParentName;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getEnCode() {
            return EnCode;
        }

        public void setEnCode(String EnCode) {
            this.EnCode = EnCode;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }

        public int getDeleteMark() {
            return DeleteMark;
        }

        public void setDeleteMark(int DeleteMark) {
            this.DeleteMark = DeleteMark;
        }

        public int getEnabledmark() {
            return Enabledmark;
        }

        public void setEnabledmark(int Enabledmark) {
            this.Enabledmark = Enabledmark;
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

        public String getCreateUserID() {
            return CreateUserID;
        }

        public void setCreateUserID(String CreateUserID) {
            this.CreateUserID = CreateUserID;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public String getModifyUserID() {
            return ModifyUserID;
        }

        public void setModifyUserID(String ModifyUserID) {
            this.ModifyUserID = ModifyUserID;
        }

        public String getModifyUserName() {
            return ModifyUserName;
        }

        public void setModifyUserName(String ModifyUserName) {
            this.ModifyUserName = ModifyUserName;
        }
    }
}
