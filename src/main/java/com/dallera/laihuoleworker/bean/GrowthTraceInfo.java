/*
 * Holds an int code, an error message and a list of name/message pairs, and makes the whole set
 * Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor
 * work as a pair, and the constructor must read values in exactly the order they were written. A
 * field added to one must be added to the other at the same position.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GrowthTraceInfo implements Parcelable {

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


    public static class DataBean {

        private String Name;
        private String ShowMsg;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getShowMsg() {
            return ShowMsg;
        }

        public void setShowMsg(String ShowMsg) {
            this.ShowMsg = ShowMsg;
        }


    }

    /**
     * Reads code, errmsg and then a count. A count of -1, written for a null list, leaves data
     * null, while 0 gives an empty list. For a count of 2 the loop reads four strings: Name then
     * ShowMsg for each item.
     */
    protected GrowthTraceInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        int size = in.readInt();
        if (size >= 0) {
            data = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                DataBean bean = new DataBean();
                bean.setName(in.readString());
                bean.setShowMsg(in.readString());
                data.add(bean);
            }
        }
    }

    public static final Creator<GrowthTraceInfo> CREATOR = new Creator<GrowthTraceInfo>() {
        @Override
        public GrowthTraceInfo createFromParcel(Parcel in) {
            return new GrowthTraceInfo(in);
        }

        @Override
        public GrowthTraceInfo[] newArray(int size) {
            return new GrowthTraceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(errmsg);
        // Writing -1 instead of a size lets the reader tell a null list apart from an empty one.
        if (data == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(data.size());
            for (DataBean bean : data) {
                dest.writeString(bean.getName());
                dest.writeString(bean.getShowMsg());
            }
        }
    }
}
