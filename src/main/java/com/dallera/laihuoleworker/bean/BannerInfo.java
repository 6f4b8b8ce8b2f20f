/*
 * Holds a response made of a numeric code, an error message and a list of Data entries, each
 * describing one banner item with its display positions, title, jump link, attached file details
 * and audit fields. The outer class and Data are plain holders: every accessor reads or writes one
 * field with no checks or conversion. setData stores the given list reference itself, so later
 * changes to that list are visible through getData.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class BannerInfo {

    private int code;
    private String errmsg;
    /**
     * Null until set; an empty list and a null list are both passed through unchanged.
     */
    private List<Data> data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * A non-static inner class, so each Data object is bound to an enclosing BannerInfo instance
     * and cannot be created with plain new outside one; the nested types in BBSIdentity and
     * BeBossInfo are static instead.
     */
    public class Data {

        private String Id;
        /**
         * DisplayPosition is an int while SlideshowAdvertisementPosition is a String; the two are
         * stored independently and never compared or converted here.
         */
        private int DisplayPosition;
        private String SlideshowAdvertisementPosition;
        /**
         * Unlike the other fields this one starts lower-case; its accessors are getTitle and
         * setTitle.
         */
        private String title;
        private String JumpLink;
        /**
         * The fields from FileInfoId to FileType describe one attached file; FileSize is kept as
         * text, so any numeric use needs parsing by the caller.
         */
        private String FileInfoId;
        private String FileName;
        private String FilePath;
        private String FileSize;
        private String FileExtensions;
        private String FileType;
        /**
         * SortCode is only stored; no ordering of the list happens in this class.
         */
        private int SortCode;
        private String Description;
        private int DeleteMark;
        private int EnabledMark;
        /**
         * Creator and modifier each have an id, a name and a date, all Strings, set independently
         * with no check that they agree.
         */
        private String CreateUserId;
        private String CreateUserName;
        private String CreateDate;
        private String ModifyUserId;
        private String ModifyUserName;
        private String ModifyDate;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public int getDisplayPosition() {
            return DisplayPosition;
        }

        public void setDisplayPosition(int displayPosition) {
            DisplayPosition = displayPosition;
        }

        public String getSlideshowAdvertisementPosition() {
            return SlideshowAdvertisementPosition;
        }

        public void setSlideshowAdvertisementPosition(String slideshowAdvertisementPosition) {
            SlideshowAdvertisementPosition = slideshowAdvertisementPosition;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJumpLink() {
            return JumpLink;
        }

        public void setJumpLink(String jumpLink) {
            JumpLink = jumpLink;
        }

        public String getFileInfoId() {
            return FileInfoId;
        }

        public void setFileInfoId(String fileInfoId) {
            FileInfoId = fileInfoId;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getFilePath() {
            return FilePath;
        }

        public void setFilePath(String filePath) {
            FilePath = filePath;
        }

        public String getFileSize() {
            return FileSize;
        }

        public void setFileSize(String fileSize) {
            FileSize = fileSize;
        }

        public String getFileExtensions() {
            return FileExtensions;
        }

        public void setFileExtensions(String fileExtensions) {
            FileExtensions = fileExtensions;
        }

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String fileType) {
            FileType = fileType;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int sortCode) {
            SortCode = sortCode;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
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

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String createUserId) {
            CreateUserId = createUserId;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String createUserName) {
            CreateUserName = createUserName;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getModifyUserId() {
            return ModifyUserId;
        }

        public void setModifyUserId(String modifyUserId) {
            ModifyUserId = modifyUserId;
        }

        public String getModifyUserName() {
            return ModifyUserName;
        }

        public void setModifyUserName(String modifyUserName) {
            ModifyUserName = modifyUserName;
        }

        /**
         * Last accessor pair; Data has no toString, so printing an entry gives the default Object
         * form.
         */
        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String modifyDate) {
            ModifyDate = modifyDate;
        }
    }
}
