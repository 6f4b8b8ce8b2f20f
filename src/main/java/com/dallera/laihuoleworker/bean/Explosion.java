/*
 * Holds a response that lists posted items. Each DataBean carries an id, text content, the
 * poster's nickname and head icon, vote and comment counts, two timestamps, a ready-made time
 * label, the viewer's good and bad flags and a list of images. The outer object adds a status code
 * and an error message and has the file's only toString. Nothing is computed; counts, flags and
 * the time label are stored as given.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class Explosion {


    /**
     * code : 0
     * errmsg :
     */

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

    @Override
    public String toString() {
        // The data list prints through its elements' toString. DataBean does not override it, so
        // each entry shows as a class name and hash code rather than its fields.
        return "Explosion{" +
                "code=" + code +
                ", errmsg='" + errmsg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so DataBean instances can be created without an Explosion.
     */
    public static class DataBean {
        /**
         * Id : c57379264d96405dbd808b11cde883b8
         * Content : 鱼香肉丝
         * HeadIcon :
         * GoodCount : 0
         * BadCount : 0
         * CommentCount : 0
         * ServerTime : 1550481718
         * CreateTime : 1550481698
         * TipsTime : 21小时前
         * IsGood : 0
         * IsBad : 0
         * imgs : []
         */

        private String Id;
        private String Content;
        /**
         * NickName is not among the sample keys and stays null unless set.
         */
        private String NickName;
        private String HeadIcon;
        private int GoodCount;
        private int BadCount;
        private int CommentCount;
        /**
         * ServerTime and CreateTime are longs, and TipsTime is a separate ready-made label. The
         * class never derives one of them from the others.
         */
        private long ServerTime;
        private long CreateTime;
        private String TipsTime;
        /**
         * IsGood and IsBad are ints, both 0 in the sample, and nothing here keeps them mutually
         * exclusive.
         */
        private int IsGood;
        private int IsBad;
        /**
         * Wildcard element type: callers can read elements only as Object and cannot add to the
         * list through this type, except null.
         */
        private List<?> imgs;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getHeadIcon() {
            return HeadIcon;
        }

        public void setHeadIcon(String HeadIcon) {
            this.HeadIcon = HeadIcon;
        }

        public int getGoodCount() {
            return GoodCount;
        }

        public void setGoodCount(int GoodCount) {
            this.GoodCount = GoodCount;
        }

        public int getBadCount() {
            return BadCount;
        }

        public void setBadCount(int BadCount) {
            this.BadCount = BadCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public long getServerTime() {
            return ServerTime;
        }

        public void setServerTime(long ServerTime) {
            this.ServerTime = ServerTime;
        }

        public long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(long CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTipsTime() {
            return TipsTime;
        }

        public void setTipsTime(String TipsTime) {
            this.TipsTime = TipsTime;
        }

        public int getIsGood() {
            return IsGood;
        }

        public void setIsGood(int IsGood) {
            this.IsGood = IsGood;
        }

        public int getIsBad() {
            return IsBad;
        }

        public void setIsBad(int IsBad) {
            this.IsBad = IsBad;
        }

        public List<?> getImgs() {
            return imgs;
        }

        public void setImgs(List<?> imgs) {
            this.imgs = imgs;
        }
    }
}
