/*
 * Holds a code and a list of posts. Each post has id, nickName, headIcon, content, a long
 * createTime, an isGood int, good and comment counts, and lists of image and video strings. Every
 * field stays at its default unless filled by reflection, so either list may be null rather than
 * empty.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class SecretData {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String nickName;
        private String headIcon;
        private String content;
        /**
         * A long, unlike the string tipsTime in SecretDetail; its unit is not fixed in this class.
         */
        private long createTime;
        private int isGood;
        private int goodCount;
        private int commentCount;
        private List<String> imgs;
        private List<String> video;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getIsGood() {
            return isGood;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<String> getVideo() {
            return video;
        }
    }
}
