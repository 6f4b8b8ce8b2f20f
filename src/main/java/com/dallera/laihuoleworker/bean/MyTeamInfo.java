/*
 * Holds a response with an integer code, an error message and a list of team member entries, and
 * moves it through an Android Parcel. writeToParcel writes code, errmsg and the list, and the
 * Parcel constructor reads them back in that order. The list is handled by Parcel's generic list
 * support, which relies on DataBean being Serializable. MyTeamInfo1 models a similar payload
 * without parcel support and with mostly string fields.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MyTeamInfo implements Parcelable {

    private int code;
    private String errmsg;
    private List<DataBean> data;

    /**
     * Reading order must match writeToParcel. readArrayList gives back an ArrayList, or null when
     * a null list was written, and uses DataBean's class loader to deserialize each entry.
     */
    protected MyTeamInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        data = in.readArrayList(DataBean.class.getClassLoader());
    }

    public static final Creator<MyTeamInfo> CREATOR = new Creator<MyTeamInfo>() {
        @Override
        public MyTeamInfo createFromParcel(Parcel in) {
            return new MyTeamInfo(in);
        }

        @Override
        public MyTeamInfo[] newArray(int size) {
            return new MyTeamInfo[size];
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
     * Each entry is written by Java serialization. Every value stored in its Object fields, such
     * as MemberName, MyBoss and HeadIcon, must therefore be serializable, or writing the parcel
     * throws.
     */
    public static class DataBean implements Serializable {

        private String MemberId;
        private String RelationshipTime;
        private int MemberNum;
        private Object MemberName;
        /**
         * HasBoss and HasTeamMember are ints here; the code attaches no meaning to particular
         * values.
         */
        private int HasBoss;
        private Object MyBoss;
        private int GoldNum;
        private int Contribution;
        private Object HeadIcon;
        private int HasTeamMember;

        public int getHasTeamMember() {
            return HasTeamMember;
        }

        public void setHasTeamMember(int HasTeamMember) {
            this.HasTeamMember = HasTeamMember;
        }

        public Object getHeadIcon() {
            return HeadIcon;
        }

        public void setHeadIcon(Object HeadIcon) {
            this.HeadIcon = HeadIcon;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getRelationshipTime() {
            return RelationshipTime;
        }

        public void setRelationshipTime(String RelationshipTime) {
            this.RelationshipTime = RelationshipTime;
        }

        public int getMemberNum() {
            return MemberNum;
        }

        public void setMemberNum(int MemberNum) {
            this.MemberNum = MemberNum;
        }

        public Object getMemberName() {
            return MemberName;
        }

        public void setMemberName(Object MemberName) {
            this.MemberName = MemberName;
        }

        public int getHasBoss() {
            return HasBoss;
        }

        public void setHasBoss(int HasBoss) {
            this.HasBoss = HasBoss;
        }

        public Object getMyBoss() {
            return MyBoss;
        }

        public void setMyBoss(Object MyBoss) {
            this.MyBoss = MyBoss;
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

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList tags each element and serializes it. A null list is written as a marker, so the
     * reader sees null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(errmsg);
        dest.writeList(data);
    }
}
