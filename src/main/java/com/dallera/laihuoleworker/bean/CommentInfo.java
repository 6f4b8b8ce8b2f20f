/*
 * Holds a response with a code, an error message and one Data object carrying three counters:
 * good, bad and comment counts.
 */
package com.dallera.laihuoleworker.bean;

public class CommentInfo {

    private int code;
    /**
     * Null until set, so getData may return null.
     */
    private Data data;
    private String errmsg;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Non-static inner class, so a Data needs an enclosing CommentInfo to be created; the counts
     * are plain ints with no checks, so negative values are kept as given.
     */
    public class Data {

        private int GoodCount;
        private int BadCount;
        private int CommentCount;

        public void setGoodCount(int GoodCount) {
            this.GoodCount = GoodCount;
        }

        public int getGoodCount() {
            return GoodCount;
        }

        public void setBadCount(int BadCount) {
            this.BadCount = BadCount;
        }

        public int getBadCount() {
            return BadCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }
    }
}
