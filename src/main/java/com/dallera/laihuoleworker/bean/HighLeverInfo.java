/*
 * Holds an int code, an error message and a single optional profile record, and makes them
 * Parcelable. The record carries a name, mobile, icon, rank, a double point value, team size,
 * skill name and a gold count. Both Parcel methods share one layout: code, errmsg, a presence
 * flag, then the eight record fields in a fixed order. Changing the order or type of a field in
 * one method needs the same change in the other.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HighLeverInfo implements Parcelable {

    private int code;
    private DataBean data;
    private String errmsg;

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


    /**
     * The nested record is not Parcelable itself. Its fields are flattened into the outer Parcel
     * by the constructor and writeToParcel below.
     */
    public static class DataBean {

        private String Name;
        private String Mobile;
        private String HeadIcon;
        private String CurrentRank;
        private double CurrentPonit;
        private int TeamMemberNum;
        private String WorkerSkillName;
        private int GoldNum;

        public double getCurrentPonit() {
            return CurrentPonit;
        }

        public void setCurrentPonit(double CurrentPonit) {
            this.CurrentPonit = CurrentPonit;
        }

        public String getCurrentRank() {
            return CurrentRank;
        }

        public void setCurrentRank(String CurrentRank) {
            this.CurrentRank = CurrentRank;
        }

        public int getTeamMemberNum() {
            return TeamMemberNum;
        }

        public void setTeamMemberNum(int TeamMemberNum) {
            this.TeamMemberNum = TeamMemberNum;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getHeadIcon() {
            return HeadIcon;
        }

        public void setHeadIcon(String HeadIcon) {
            this.HeadIcon = HeadIcon;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getWorkerSkillName() {
            return WorkerSkillName;
        }

        public void setWorkerSkillName(String WorkerSkillName) {
            this.WorkerSkillName = WorkerSkillName;
        }

        public int getGoldNum() {
            return GoldNum;
        }

        public void setGoldNum(int GoldNum) {
            this.GoldNum = GoldNum;
        }
    }

    /**
     * Reads the record's private fields directly, which Java allows because the nested class sits
     * inside this class. A flag of 0 leaves data null. Any non-zero flag reads eight values: four
     * strings, a double, an int, a string and an int.
     */
    protected HighLeverInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        if (in.readInt() != 0) {
            data = new DataBean();
            data.Name = in.readString();
            data.Mobile = in.readString();
            data.HeadIcon = in.readString();
            data.CurrentRank = in.readString();
            // readDouble must match writeDouble below; reading this value as an int would shift
            // every later field out of step.
            data.CurrentPonit = in.readDouble();
            data.TeamMemberNum = in.readInt();
            data.WorkerSkillName = in.readString();
            data.GoldNum = in.readInt();
        }
    }

    public static final Creator<HighLeverInfo> CREATOR = new Creator<HighLeverInfo>() {
        @Override
        public HighLeverInfo createFromParcel(Parcel in) {
            return new HighLeverInfo(in);
        }

        @Override
        public HighLeverInfo[] newArray(int size) {
            return new HighLeverInfo[size];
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
        // The flag is written as a full int, so the reader must use readInt rather than readByte
        // to stay aligned.
        dest.writeInt(data != null ? 1 : 0);
        if (data != null) {
            dest.writeString(data.Name);
            dest.writeString(data.Mobile);
            dest.writeString(data.HeadIcon);
            dest.writeString(data.CurrentRank);
            dest.writeDouble(data.CurrentPonit);
            dest.writeInt(data.TeamMemberNum);
            dest.writeString(data.WorkerSkillName);
            dest.writeInt(data.GoldNum);
        }
    }
}
