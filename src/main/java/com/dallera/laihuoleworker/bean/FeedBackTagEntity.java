/*
 * Holds a response with a list of feedback tags, each an item name and a detail id, plus a status
 * code and an error message. Both levels have a toString for logging.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class FeedBackTagEntity {
    private int code;
    private String errmsg;
    private List<FeedBackTagData> data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public void setData(List<FeedBackTagData> data) {
        this.data = data;
    }

    public List<FeedBackTagData> getData() {
        return this.data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return this.errmsg;
    }

    @Override
    public String toString() {
        // The data list prints through FeedBackTagData.toString, so each tag appears with its
        // fields in the form [FeedBackTagData{ItemDetailId='x', ItemName='y'}]. A null list prints
        // as data=null.
        return "FeedBackTagEntity{" +
                "code=" + code +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each tag needs an enclosing FeedBackTagEntity to be created. Its
     * toString lists ItemDetailId before ItemName.
     */
    public class FeedBackTagData {
        private String ItemName;
        private String ItemDetailId;

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getItemName() {
            return this.ItemName;
        }

        public void setItemDetailId(String ItemDetailId) {
            this.ItemDetailId = ItemDetailId;
        }

        public String getItemDetailId() {
            return this.ItemDetailId;
        }

        @Override
        public String toString() {
            return "FeedBackTagData{" +
                    "ItemDetailId='" + ItemDetailId + '\'' +
                    ", ItemName='" + ItemName + '\'' +
                    '}';
        }
    }
}
