/*
 * Holds an int code, an error message and an optional record of two counts, RemainDrawNum and
 * TeamMember, and makes them Parcelable. The Parcel layout is code, errmsg, a one-byte presence
 * flag, then the two ints only when the flag is set.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteCountInfo implements Parcelable {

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
     * A plain static holder; both of its ints read 0 until their setters run.
     */
    public static class DataBean {
        private int RemainDrawNum;
        private int TeamMember;

        public int getTeamMember() {
            return TeamMember;
        }

        public void setTeamMember(int TeamMember) {
            this.TeamMember = TeamMember;
        }

        public int getRemainDrawNum() {
            return RemainDrawNum;
        }

        public void setRemainDrawNum(int RemainDrawNum) {
            this.RemainDrawNum = RemainDrawNum;
        }
    }

    protected InviteCountInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        // A zero byte leaves data null. Otherwise RemainDrawNum is read before TeamMember,
        // matching the write order below.
        if (in.readByte() != 0) {
            data = new DataBean();
            data.setRemainDrawNum(in.readInt());
            data.setTeamMember(in.readInt());
        }
    }

    public static final Creator<InviteCountInfo> CREATOR = new Creator<InviteCountInfo>() {
        @Override
        public InviteCountInfo createFromParcel(Parcel in) {
            return new InviteCountInfo(in);
        }

        @Override
        public InviteCountInfo[] newArray(int size) {
            return new InviteCountInfo[size];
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
        // The flag is written as a single byte, so the reader must use readByte; reading it as an
        // int would desynchronise every value after it.
        dest.writeByte(data != null ? (byte) 1 : (byte) 0);
        if (data != null) {
            dest.writeInt(data.getRemainDrawNum());
            dest.writeInt(data.getTeamMember());
        }
    }
}
