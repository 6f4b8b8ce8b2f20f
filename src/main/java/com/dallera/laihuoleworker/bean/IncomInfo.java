/*
 * Holds an int code, an error message and a list of records, and makes the set Parcelable by
 * flattening the list into the Parcel. Each record carries two ints, Detail and Account, and three
 * strings. The Parcel constructor reads values back in the order writeToParcel wrote them: code,
 * errmsg, a count, then five values per record.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IncomInfo implements Parcelable {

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


    /**
     * A static nested record with no Parcel support of its own; the outer class reads and writes
     * its five fields.
     */
    public static class DataBean {

        private int Detail;
        private String FromType;
        private String FromWorker;
        private String CreateDate;
        private int Account;

        public int getDetail() {
            return Detail;
        }

        public void setDetail(int Detail) {
            this.Detail = Detail;
        }

        public String getFromType() {
            return FromType;
        }

        public void setFromType(String FromType) {
            this.FromType = FromType;
        }

        public String getFromWorker() {
            return FromWorker;
        }

        public void setFromWorker(String FromWorker) {
            this.FromWorker = FromWorker;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public int getAccount() {
            return Account;
        }

        public void setAccount(int Account) {
            this.Account = Account;
        }

    }

    protected IncomInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        // A count of -1 stands for a null list and leaves data null, while 0 gives an empty list.
        // With 3 records the loop consumes 15 values, read as int, string, string, string, int for
        // each record.
        int size = in.readInt();
        if (size >= 0) {
            data = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                DataBean bean = new DataBean();
                bean.setDetail(in.readInt());
                bean.setFromType(in.readString());
                bean.setFromWorker(in.readString());
                bean.setCreateDate(in.readString());
                bean.setAccount(in.readInt());
                data.add(bean);
            }
        }
    }

    public static final Creator<IncomInfo> CREATOR = new Creator<IncomInfo>() {
        @Override
        public IncomInfo createFromParcel(Parcel in) {
            return new IncomInfo(in);
        }

        @Override
        public IncomInfo[] newArray(int size) {
            return new IncomInfo[size];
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
        // The -1 marker is what lets the reader restore null rather than an empty list.
        dest.writeInt(data == null ? -1 : data.size());
        if (data != null) {
            for (DataBean bean : data) {
                // Each record's values go out in the order the constructor reads them. Reordering
                // them here without changing the constructor would misalign every later record.
                dest.writeInt(bean.getDetail());
                dest.writeString(bean.getFromType());
                dest.writeString(bean.getFromWorker());
                dest.writeString(bean.getCreateDate());
                dest.writeInt(bean.getAccount());
            }
        }
    }
}
