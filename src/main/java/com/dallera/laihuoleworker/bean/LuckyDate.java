/*
 * Holds a response made of an integer code, an error message and a list of DataBean entries, and
 * moves it through an Android Parcel. writeToParcel writes code, errmsg and the list in that
 * order, and the Parcel constructor reads them back in the same order, so the two must change
 * together. The list goes through Parcel's generic list support, which works because DataBean is
 * Serializable rather than Parcelable.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class LuckyDate implements Parcelable {

    private int code;
    private String errmsg;
    private List<DataBean> data;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. readArrayList returns an
     * ArrayList, or null if a null list was written, and uses DataBean's class loader to rebuild
     * the serialized entries.
     */
    protected LuckyDate(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        data = in.readArrayList(DataBean.class.getClassLoader());
    }

    public static final Creator<LuckyDate> CREATOR = new Creator<LuckyDate>() {
        @Override
        public LuckyDate createFromParcel(Parcel in) {
            return new LuckyDate(in);
        }

        @Override
        public LuckyDate[] newArray(int size) {
            return new LuckyDate[size];
        }
    };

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
     * Serializable so that writeList can store each element. Any field added here must itself be
     * serializable, or writing the parcel fails.
     */
    public static class DataBean implements Serializable {

        private String Id;
        private String LuckyDrawId;
        private int money;
        private int odds;
        private int MaxHit;
        private int ShowTime;
        private int SortCode;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getLuckyDrawId() {
            return LuckyDrawId;
        }

        public void setLuckyDrawId(String LuckyDrawId) {
            this.LuckyDrawId = LuckyDrawId;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getOdds() {
            return odds;
        }

        public void setOdds(int odds) {
            this.odds = odds;
        }

        public int getMaxHit() {
            return MaxHit;
        }

        public void setMaxHit(int MaxHit) {
            this.MaxHit = MaxHit;
        }

        public int getShowTime() {
            return ShowTime;
        }

        public void setShowTime(int ShowTime) {
            this.ShowTime = ShowTime;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null data list is written as a marker and read back as null, not as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(errmsg);
        dest.writeList(data);
    }
}
