/*
 * Carries a response with an integer code, an error message and at most one DataBean describing an
 * item with price, stock counts and image URLs, and moves it through an Android Parcel. DataBean
 * is not Parcelable, so the outer class writes and reads each of its fields by hand, reaching the
 * private fields directly as the enclosing class may. A leading byte flag records whether data is
 * present. The write and read sequences must list the same fields in the same order, since parcel
 * values carry no names.
 */
package com.dallera.laihuoleworker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MallDetailInfo implements Parcelable {

    private int code;
    private DataBean data;
    private String errmsg;

    /**
     * Mirrors writeToParcel: it reads code, errmsg, then a presence byte. Only when that byte is
     * nonzero is a DataBean built and its nine fields read; otherwise data stays null.
     */
    protected MallDetailInfo(Parcel in) {
        code = in.readInt();
        errmsg = in.readString();
        if (in.readByte() != 0) {
            data = new DataBean();
            data.Id = in.readString();
            data.Name = in.readString();
            data.Price = in.readInt();
            data.Subtitle = in.readString();
            data.TotalAmount = in.readInt();
            data.RemainAmount = in.readInt();
            data.FaceValue = in.readString();
            data.Description = in.readString();
            // createStringArrayList pairs with writeStringList; a list written as null comes back
            // as null.
            data.ImgUrl = in.createStringArrayList();
        }
    }

    public static final Creator<MallDetailInfo> CREATOR = new Creator<MallDetailInfo>() {
        @Override
        public MallDetailInfo createFromParcel(Parcel in) {
            return new MallDetailInfo(in);
        }

        @Override
        public MallDetailInfo[] newArray(int size) {
            return new MallDetailInfo[size];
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
     * Plain holder with no parcel logic of its own. Adding a field here means adding it to both
     * writeToParcel and the Parcel constructor, at the same position in each.
     */
    public static class DataBean {

        private String Id;
        private String Name;
        private int Price;
        private String Subtitle;
        private int TotalAmount;
        private int RemainAmount;
        private String FaceValue;
        private String Description;
        private List<String> ImgUrl;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getSubtitle() {
            return Subtitle;
        }

        public void setSubtitle(String Subtitle) {
            this.Subtitle = Subtitle;
        }

        public int getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public int getRemainAmount() {
            return RemainAmount;
        }

        public void setRemainAmount(int RemainAmount) {
            this.RemainAmount = RemainAmount;
        }

        public String getFaceValue() {
            return FaceValue;
        }

        public void setFaceValue(String FaceValue) {
            this.FaceValue = FaceValue;
        }

        public List<String> getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(List<String> ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For example, data with Price 500 and RemainAmount 3 produces, after code and errmsg, the
     * byte 1, then Id, Name, the int 500, Subtitle, TotalAmount, the int 3, FaceValue, Description
     * and the image list. With null data, only the byte 0 follows errmsg.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(errmsg);
        dest.writeByte((byte) (data != null ? 1 : 0));
        if (data != null) {
            dest.writeString(data.Id);
            dest.writeString(data.Name);
            dest.writeInt(data.Price);
            dest.writeString(data.Subtitle);
            dest.writeInt(data.TotalAmount);
            dest.writeInt(data.RemainAmount);
            dest.writeString(data.FaceValue);
            dest.writeString(data.Description);
            dest.writeStringList(data.ImgUrl);
        }
    }
}
