/*
 * Holds an int code, an error message and a list of message records, and makes them Parcelable
 * through Parcel's generic list methods rather than flattening fields by hand. Each record
 * implements Serializable, so Parcel stores it with Java serialization and rebuilds it on read.
 * Rebuilding needs DataBean's class loader to resolve the class. The layout is code, errmsg, then
 * the list, and the constructor must read in that order.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class LoopMessageInfo implements Parcelable {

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
     * Serializable is what lets Parcel.writeList store each record. Every Object-typed field must
     * hold a serializable value or null when written, or serialization fails with an exception.
     */
    public static class DataBean implements Serializable {

        private String Id;
        /**
         * ComID, ProjectID, MsgType, Parameters, PushRoles and PushOrgids are typed Object, so
         * callers must check the runtime type before casting. After a Parcel round trip they are
         * deserialised copies, not the original objects.
         */
        private Object ComID;
        private Object ProjectID;
        private String Grade;
        private String Type;
        private Object MsgType;
        private String Title;
        private String Content;
        private Object Parameters;
        /**
         * SendAllUser is an int with no checked range; if it is never set it reads 0.
         */
        private int SendAllUser;
        private String PushDevice;
        private Object PushRoles;
        private Object PushOrgids;
        /**
         * StartDate, EndDate and CreateDate are raw strings; no date parsing happens here.
         */
        private String StartDate;
        private String EndDate;
        private String CreateDate;
        private String CreateUserID;
        private String CreateUserName;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public Object getComID() {
            return ComID;
        }

        public void setComID(Object ComID) {
            this.ComID = ComID;
        }

        public Object getProjectID() {
            return ProjectID;
        }

        public void setProjectID(Object ProjectID) {
            this.ProjectID = ProjectID;
        }

        public String getGrade() {
            return Grade;
        }

        public void setGrade(String Grade) {
            this.Grade = Grade;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public Object getMsgType() {
            return MsgType;
        }

        public void setMsgType(Object MsgType) {
            this.MsgType = MsgType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public Object getParameters() {
            return Parameters;
        }

        public void setParameters(Object Parameters) {
            this.Parameters = Parameters;
        }

        public int getSendAllUser() {
            return SendAllUser;
        }

        public void setSendAllUser(int SendAllUser) {
            this.SendAllUser = SendAllUser;
        }

        public String getPushDevice() {
            return PushDevice;
        }

        public void setPushDevice(String PushDevice) {
            this.PushDevice = PushDevice;
        }

        public Object getPushRoles() {
            return PushRoles;
        }

        public void setPushRoles(Object PushRoles) {
            this.PushRoles = PushRoles;
        }

        public Object getPushOrgids() {
            return PushOrgids;
        }

        public void setPushOrgids(Object PushOrgids) {
            this.PushOrgids = PushOrgids;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCreateUserID() {
            return CreateUserID;
        }

        public void setCreateUserID(String CreateUserID) {
            this.CreateUserID = CreateUserID;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }
    }

    protected LoopMessageInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        // readArrayList returns a raw ArrayList, so assigning it to List<DataBean> is unchecked. A
        // null list written by writeList comes back as null, and an empty one as an empty list.
        // The class loader lets the serialized records be resolved as DataBean.
        data = in.readArrayList(DataBean.class.getClassLoader());
    }

    public static final Creator<LoopMessageInfo> CREATOR = new Creator<LoopMessageInfo>() {
        @Override
        public LoopMessageInfo createFromParcel(Parcel in) {
            return new LoopMessageInfo(in);
        }

        @Override
        public LoopMessageInfo[] newArray(int size) {
            return new LoopMessageInfo[size];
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
        // writeList records the size, or -1 for null, and then writes each element through
        // writeValue, which for these records means Java serialization.
        dest.writeList(data);
    }
}
