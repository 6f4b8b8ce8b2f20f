/*
 * Holds a response envelope made of a status code, an error message and a list of notice records.
 * Each record is a mutable set of String fields plus one int status. Values go in only through the
 * setters and come out through the getters or toString. Nothing is checked or converted, so
 * whatever a caller stores, null included, is exactly what it reads back.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class NoticeEntity {

    /**
     * Reads 0 until setCode is called. An int cannot hold null, so an unset code and a stored 0
     * look the same.
     */
    private int code;
    private String errmsg;
    /**
     * Null until set, not an empty list. setData keeps the very list reference it is given, so
     * later changes made to that list through another reference show up here too.
     */
    private List<NoticeData> data;

    @Override
    public String toString() {
        return "NoticeEntity{" +
                "code=" + code +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setData(List<NoticeData> data) {
        this.data = data;
    }

    public List<NoticeData> getData() {
        return data;
    }

    /**
     * This is a non-static inner class, so outside NoticeEntity an instance is made with
     * outerInstance.new NoticeData(). Each instance keeps a hidden reference to that enclosing
     * NoticeEntity.
     */
    public class NoticeData {

        private String Id;
        private String MsgId;
        private String UserId;
        private String ReceiveTime;
        /**
         * ReceiveStatus is the only int field in NoticeData and reads 0 until set. Every other
         * field is a String and reads null until set.
         */
        private int ReceiveStatus;
        private String CreateDate;
        private String CreateUserID;
        private String CreateUserName;
        private String ComID;
        private String ProjectID;
        private String Grade;
        private String Type;
        private String MsgType;
        private String Title;
        private String Content;
        private String Parameters;
        /**
         * StartDate and EndDate, like ReceiveTime and CreateDate, are kept as raw strings. No
         * parsing happens and nothing checks that the start comes before the end.
         */
        private String StartDate;
        private String EndDate;

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getId() {
            return Id;
        }

        public void setMsgId(String MsgId) {
            this.MsgId = MsgId;
        }

        public String getMsgId() {
            return MsgId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setReceiveTime(String ReceiveTime) {
            this.ReceiveTime = ReceiveTime;
        }

        public String getReceiveTime() {
            return ReceiveTime;
        }

        public void setReceiveStatus(int ReceiveStatus) {
            this.ReceiveStatus = ReceiveStatus;
        }

        public int getReceiveStatus() {
            return ReceiveStatus;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateUserID(String CreateUserID) {
            this.CreateUserID = CreateUserID;
        }

        public String getCreateUserID() {
            return CreateUserID;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setComID(String ComID) {
            this.ComID = ComID;
        }

        public String getComID() {
            return ComID;
        }

        public void setProjectID(String ProjectID) {
            this.ProjectID = ProjectID;
        }

        public String getProjectID() {
            return ProjectID;
        }

        public void setGrade(String Grade) {
            this.Grade = Grade;
        }

        public String getGrade() {
            return Grade;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getType() {
            return Type;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public String getMsgType() {
            return MsgType;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getContent() {
            return Content;
        }

        /**
         * Parameters is stored as a single opaque String. Any structure inside it is left for the
         * caller to interpret.
         */
        public void setParameters(String Parameters) {
            this.Parameters = Parameters;
        }

        public String getParameters() {
            return Parameters;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        @Override
        public String toString() {
            return "NoticeData{" +
                    "Id='" + Id + '\'' +
                    ", MsgId='" + MsgId + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", ReceiveTime='" + ReceiveTime + '\'' +
                    ", ReceiveStatus=" + ReceiveStatus +
                    ", CreateDate='" + CreateDate + '\'' +
                    ", CreateUserID='" + CreateUserID + '\'' +
                    ", CreateUserName='" + CreateUserName + '\'' +
                    ", ComID='" + ComID + '\'' +
                    ", ProjectID='" + ProjectID + '\'' +
                    ", Grade='" + Grade + '\'' +
                    ", Type='" + Type + '\'' +
                    ", MsgType='" + MsgType + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Content='" + Content + '\'' +
                    ", Parameters='" + Parameters + '\'' +
                    ", StartDate='" + StartDate + '\'' +
                    ", EndDate='" + EndDate + '\'' +
                    '}';
        }
    }
}
