/*
 * Holds a code and one post with author fields, content, tipsTime as a string, imgs, video and a
 * list of Comment objects. isGood and goodCount are the only fields with setters. A holder can
 * therefore change those two in place after the object is built, while everything else stays as
 * filled.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class SecretDetail {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String nickName;
        private String headIcon;
        private String content;
        private String tipsTime;
        private int isGood;
        private int goodCount;
        private List<String> imgs;
        private List<String> video;
        private List<Comment> comment;

        public String getNickName() {
            return nickName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getContent() {
            return content;
        }

        public String getTipsTime() {
            return tipsTime;
        }

        public int getIsGood() {
            return isGood;
        }

        /**
         * Changes only isGood; goodCount is left as it is unless setGoodCount is also called.
         */
        public void setIsGood(int isGood) {
            this.isGood = isGood;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public List<String> getVideo() {
            return video;
        }

        public List<Comment> getComment() {
            return comment;
        }
    }
}
