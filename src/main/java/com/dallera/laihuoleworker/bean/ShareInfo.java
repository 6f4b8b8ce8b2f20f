/*
 * Holds a code and one share payload of title, text, imageUrl and url, and both levels can cross
 * an Android Parcel. The outer writeToParcel writes code and then passes the payload to
 * writeParcelable, which records the payload's class name before that payload's own writeToParcel
 * output. The protected constructor reads code and then calls readParcelable, which finds
 * DataBean.CREATOR and rebuilds the payload. Both sides must keep this order.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {

    private int code;
    private DataBean data;

    public ShareInfo() {
    }

    protected ShareInfo(Parcel in) {
        code = in.readInt();
        // The class loader lets readParcelable resolve the recorded class name, and a payload
        // written as null reads back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public static class DataBean implements Parcelable {

        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public DataBean() {
        }

        /**
         * Reads the four strings in the order writeToParcel writes them: title, text, imageUrl,
         * url.
         */
        protected DataBean(Parcel in) {
            title = in.readString();
            text = in.readString();
            imageUrl = in.readString();
            url = in.readString();
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(text);
            dest.writeString(imageUrl);
            dest.writeString(url);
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
