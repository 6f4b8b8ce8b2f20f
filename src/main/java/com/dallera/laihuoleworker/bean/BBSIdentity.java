/*
 * Carries a response made of a numeric code, an error message and a single DataBean payload with
 * user id, type, nickname and head icon fields. The outer class only stores and returns these
 * three values. It has no toString, so printing it gives the default Object form, while the nested
 * DataBean prints every field.
 */
package com.dallera.laihuoleworker.bean;

public class BBSIdentity {

    private int code;
    /**
     * Null until set; getData returns whatever was last stored, so callers must check it before
     * reading its fields.
     */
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
     * Static nested, so it can be created without a BBSIdentity instance. Fields keep capitalized
     * names while the accessors use the usual casing, e.g. field NickName is read by getNickName.
     */
    public static class DataBean {

        private String Id;
        private int UserType;
        private String UserId;
        private String NickName;
        private String HeadIcon;
        /**
         * SortCode, DeleteMark and EnabledMark are plain ints kept as given; nothing here
         * interprets or checks their values.
         */
        private int SortCode;
        private int DeleteMark;
        private int EnabledMark;
        /**
         * The creation date stays a String; no parsing or format check happens in this class.
         */
        private String CreateDate;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int userType) {
            UserType = userType;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getHeadIcon() {
            return HeadIcon;
        }

        public void setHeadIcon(String headIcon) {
            HeadIcon = headIcon;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int sortCode) {
            SortCode = sortCode;
        }

        public int getDeleteMark() {
            return DeleteMark;
        }

        public void setDeleteMark(int deleteMark) {
            DeleteMark = deleteMark;
        }

        public int getEnabledMark() {
            return EnabledMark;
        }

        public void setEnabledMark(int enabledMark) {
            EnabledMark = enabledMark;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        @Override
        public String toString() {
            // Quotes the String fields but not the int ones, e.g. Id='a1', UserType=2.
            return "DataBean{" +
                    "Id='" + Id + '\'' +
                    ", UserType=" + UserType +
                    ", UserId='" + UserId + '\'' +
                    ", NickName='" + NickName + '\'' +
                    ", HeadIcon='" + HeadIcon + '\'' +
                    ", SortCode=" + SortCode +
                    ", DeleteMark=" + DeleteMark +
                    ", EnabledMark=" + EnabledMark +
                    ", CreateDate='" + CreateDate + '\'' +
                    '}';
        }
    }
}
