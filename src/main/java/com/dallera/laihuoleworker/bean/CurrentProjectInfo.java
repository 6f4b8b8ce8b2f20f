/*
 * Wraps a response listing projects in progress (a status code, an error message and a list of
 * DataBean entries) and lets it pass between Android components as a Parcelable. writeToParcel
 * writes code, errmsg and data in that order, and the protected Parcel constructor reads them back
 * in the same order. The CREATOR field is what the platform calls to rebuild an instance, and
 * DataBean is Serializable so the list can travel through the parcel.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 雇主接口获取到的进行中项目列表信息
 */
public class CurrentProjectInfo implements Parcelable {

    /**
     * code : 1
     * errmsg : 登录信息已过期
     */

    private int code;
    private String errmsg;
    private List<DataBean> data;

    /**
     * Reads must mirror writeToParcel exactly: an int, then a string, then a list. Swapping or
     * adding a field on one side only shifts every later read.
     */
    protected CurrentProjectInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        // Passing the DataBean class loader lets the parcel resolve the list elements when it
        // rebuilds them.
        data = in.readArrayList(DataBean.class.getClassLoader());
    }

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
     * Static nested and Serializable, so its entries can be written as list values into a Parcel.
     * PostId and ProjectId are typed Object, and both are null in the sample.
     */
    public static class DataBean implements Serializable {
        /**
         * ID : 111
         * PostId : null
         * ProjectName : 长沙国际金融中心项目
         * ProjectId : null
         * Type : 0
         * Boss : xxxx公司
         * IsDefault : 1
         */

        private String ID;
        private Object PostId;
        private String ProjectName;
        private Object ProjectId;
        private int Type;
        private String Boss;
        private String BossTel;
        private int IsDefault;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public Object getPostId() {
            return PostId;
        }

        public void setPostId(Object PostId) {
            this.PostId = PostId;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }

        public Object getProjectId() {
            return ProjectId;
        }

        public void setProjectId(Object ProjectId) {
            this.ProjectId = ProjectId;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getBoss() {
            return Boss;
        }

        public void setBoss(String Boss) {
            this.Boss = Boss;
        }

        public String getBossTel() {
            return BossTel;
        }

        public void setBossTel(String BossTel) {
            this.BossTel = BossTel;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }
    }

    /**
     * Android looks up this public static field by the name CREATOR. newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<CurrentProjectInfo> CREATOR = new Creator<CurrentProjectInfo>() {
        @Override
        public CurrentProjectInfo createFromParcel(Parcel in) {
            return new CurrentProjectInfo(in);
        }

        @Override
        public CurrentProjectInfo[] newArray(int size) {
            return new CurrentProjectInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        parcel.writeString(errmsg);
        parcel.writeList(data);
    }
}
