/*
 * Holds a code and a list of strings and can cross an Android Parcel. writeToParcel writes code
 * and then the list. The protected constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RuleInfo implements Parcelable {

    private int code;
    private List<String> data;

    public RuleInfo() {
    }

    protected RuleInfo(Parcel in) {
        code = in.readInt();
        // createStringArrayList returns null when writeStringList was given a null list.
        data = in.createStringArrayList();
    }

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeStringList(data);
    }

    public static final Creator<RuleInfo> CREATOR = new Creator<RuleInfo>() {
        @Override
        public RuleInfo createFromParcel(Parcel in) {
            return new RuleInfo(in);
        }

        @Override
        public RuleInfo[] newArray(int size) {
            return new RuleInfo[size];
        }
    };
}
