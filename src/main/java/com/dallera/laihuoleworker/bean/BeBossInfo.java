/*
 * Holds a response with a code, an error message and an optional DataBean, and implements
 * Parcelable so Android can pass it between components. writeToParcel and the Parcel constructor
 * must stay in step: code, errmsg, a presence byte, then CurrentPonit, CurrentRank, GoldAccount,
 * YesterdayIncome and HeadIcon in that order. Adding or reordering a field on one side only would
 * misread every value after it.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeBossInfo implements Parcelable {

    private int code;
    private DataBean data;
    private String errmsg;

    /**
     * Rebuilds the object by reading in the same order writeToParcel wrote; if the presence byte
     * is 0, data stays null. It can set DataBean's private fields directly because both sit in the
     * same top-level class.
     */
    protected BeBossInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        if (in.readByte() != 0) {
            data = new DataBean();
            data.CurrentPonit = in.readDouble();
            data.CurrentRank = in.readString();
            data.GoldAccount = in.readString();
            data.YesterdayIncome = in.readInt();
            data.HeadIcon = in.readString();
        }
    }

    /**
     * Required by Parcelable; Android uses it to recreate instances from a Parcel and to allocate
     * arrays of them.
     */
    public static final Creator<BeBossInfo> CREATOR = new Creator<BeBossInfo>() {
        @Override
        public BeBossInfo createFromParcel(Parcel in) {
            return new BeBossInfo(in);
        }

        @Override
        public BeBossInfo[] newArray(int size) {
            return new BeBossInfo[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(errmsg);
        // Writes 1 or 0 so the reader knows whether the data fields follow; for a null data
        // nothing more is written.
        dest.writeByte((byte) (data != null ? 1 : 0));
        if (data != null) {
            dest.writeDouble(data.CurrentPonit);
            dest.writeString(data.CurrentRank);
            dest.writeString(data.GoldAccount);
            dest.writeInt(data.YesterdayIncome);
            dest.writeString(data.HeadIcon);
        }
    }

    public static class DataBean {

        private double CurrentPonit;
        private String CurrentRank;
        private String GoldAccount;
        private int YesterdayIncome;
        private String HeadIcon;

        public double getCurrentPonit() {
            return CurrentPonit;
        }

        /**
         * Takes an int, which is widened to the double field; getCurrentPonit returns a double.
         */
        public void setCurrentPonit(int CurrentPonit) {
            this.CurrentPonit = CurrentPonit;
        }

        public String getCurrentRank() {
            return CurrentRank;
        }

        public void setCurrentRank(String CurrentRank) {
            this.CurrentRank = CurrentRank;
        }

        public String getGoldAccount() {
            return GoldAccount;
        }

        public void setGoldAccount(String GoldAccount) {
            this.GoldAccount = GoldAccount;
        }

        public int getYesterdayIncome() {
            return YesterdayIncome;
        }

        public void setYesterdayIncome(int YesterdayIncome) {
            this.YesterdayIncome = YesterdayIncome;
        }

        public String getHeadIcon() {
            return HeadIcon;
        }

        public void setHeadIcon(String HeadIcon) {
            this.HeadIcon = HeadIcon;
        }
    }
}
