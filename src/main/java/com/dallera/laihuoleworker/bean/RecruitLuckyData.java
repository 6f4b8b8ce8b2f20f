/*
 * Carries a status code and a list of entries, each an id, a luckyDrawId and a gold count, and can
 * be passed through an Android Parcel. The outer writeToParcel writes code and then the list with
 * writeTypedList, which calls each DataBean's writeToParcel. The protected constructors, reached
 * through each CREATOR, read the values back in exactly that order. Any added field must be
 * written and read at the same position in both methods.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecruitLuckyData implements Parcelable {

    private int code;
    private List<DataBean> data;

    public RecruitLuckyData() {
    }

    protected RecruitLuckyData(Parcel in) {
        code = in.readInt();
        // createTypedArrayList rebuilds each element through DataBean.CREATOR, and a list that was
        // written as null comes back as null.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeTypedList(data);
    }

    public static final Creator<RecruitLuckyData> CREATOR = new Creator<RecruitLuckyData>() {
        @Override
        public RecruitLuckyData createFromParcel(Parcel in) {
            return new RecruitLuckyData(in);
        }

        @Override
        public RecruitLuckyData[] newArray(int size) {
            return new RecruitLuckyData[size];
        }
    };

    public static class DataBean implements Parcelable {

        private String id;
        private String luckyDrawId;
        private int gold;

        public DataBean() {
        }

        /**
         * Reads id, luckyDrawId and gold in the order writeToParcel writes them; swapping any two
         * reads would shift every later value.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            luckyDrawId = in.readString();
            gold = in.readInt();
        }

        public String getId() {
            return id;
        }

        public String getLuckyDrawId() {
            return luckyDrawId;
        }

        public int getGold() {
            return gold;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(luckyDrawId);
            dest.writeInt(gold);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
