/*
 * Carries a response with an integer code, an error message and an optional DataBean of member
 * figures such as points, rank, team size, gold and contribution, and moves it through an Android
 * Parcel. As in MallDetailInfo, DataBean is not Parcelable, so writeToParcel and the Parcel
 * constructor handle its ten fields one by one after a presence byte. The field order in both
 * methods has to match, since Parcel values carry no names.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInfo implements Parcelable {

    private int code;
    private DataBean data;
    private String errmsg;

    /**
     * Reads code, errmsg and the presence byte. A zero byte leaves data null; any other value
     * builds a DataBean and fills its fields in the write order.
     */
    protected MemberInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        if (in.readByte() != 0) {
            data = new DataBean();
            data.CurrentPonit = in.readDouble();
            data.CurrentRank = in.readString();
            data.TeamMemberNum = in.readInt();
            data.Name = in.readString();
            // readValue uses DataBean's class loader to rebuild whatever typed value writeValue
            // stored, so the value's class must be visible to that loader.
            data.HeadIcon = in.readValue(DataBean.class.getClassLoader());
            data.Mobile = in.readString();
            data.WorkerSkillName = in.readString();
            data.GoldNum = in.readInt();
            data.Contribution = in.readInt();
            data.TeamContribution = in.readInt();
        }
    }

    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel in) {
            return new MemberInfo(in);
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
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

    /**
     * Plain holder. CurrentPonit is the only double and HeadIcon is an untyped Object, which is
     * why they need writeDouble and writeValue rather than the int and string calls.
     */
    public static class DataBean {

        private double CurrentPonit;
        private String CurrentRank;
        private int TeamMemberNum;
        private String Name;
        /**
         * Typed as Object, so it holds whatever value was passed to setHeadIcon, including null.
         */
        private Object HeadIcon;
        private String Mobile;
        private String WorkerSkillName;
        private int GoldNum;
        private int Contribution;
        private int TeamContribution;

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

        public Object getHeadIcon() {
            return HeadIcon;
        }

        public void setHeadIcon(Object HeadIcon) {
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

        public int getContribution() {
            return Contribution;
        }

        public void setContribution(int Contribution) {
            this.Contribution = Contribution;
        }

        public int getTeamContribution() {
            return TeamContribution;
        }

        public void setTeamContribution(int TeamContribution) {
            this.TeamContribution = TeamContribution;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * HeadIcon goes through writeValue, which only accepts the types Parcel knows how to tag, such
     * as null, strings, boxed numbers, maps, lists and Parcelable or Serializable objects. Any
     * other value makes the write throw.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(errmsg);
        dest.writeByte((byte) (data != null ? 1 : 0));
        if (data != null) {
            dest.writeDouble(data.CurrentPonit);
            dest.writeString(data.CurrentRank);
            dest.writeInt(data.TeamMemberNum);
            dest.writeString(data.Name);
            dest.writeValue(data.HeadIcon);
            dest.writeString(data.Mobile);
            dest.writeString(data.WorkerSkillName);
            dest.writeInt(data.GoldNum);
            dest.writeInt(data.Contribution);
            dest.writeInt(data.TeamContribution);
        }
    }
}
