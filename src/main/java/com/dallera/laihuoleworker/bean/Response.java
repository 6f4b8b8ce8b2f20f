/*
 * Holds a reply made of an int code, a String data and an errmsg, and can cross an Android Parcel.
 * writeToParcel writes code, data and errmsg in that order. The protected constructor, reached
 * through CREATOR, must read them back in the same order.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Response implements Parcelable {

    private int code;
    private String data;
    private String errmsg;

    public Response() {
    }

    protected Response(Parcel in) {
        code = in.readInt();
        // data is a plain String, so any structured content inside it has to be parsed by the
        // reader.
        data = in.readString();
        errmsg = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(data);
        dest.writeString(errmsg);
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };
}
