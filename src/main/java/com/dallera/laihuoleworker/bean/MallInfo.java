/*
 * Holds a response with an integer code, an error message and a list of item entries. Each entry
 * has identifiers, name, type, price, stock counts, a gold amount, a New flag and image URLs.
 * Unlike MallDetailInfo, it has no Parcelable support, and it adds Type, MyGold and New to each
 * entry. Values arrive only through the setters; nothing here checks or derives them.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class MallInfo {

    private int code;
    private String errmsg;
    /**
     * Null until setData is called, so callers that iterate it should check for null first.
     */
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
     * Static nested class, so instances can be created without an enclosing MallInfo.
     */
    public static class DataBean {

        private String Id;
        private String Name;
        private String Type;
        /**
         * Price is an int while FaceValue is kept as text, so the two cannot be compared without
         * parsing.
         */
        private int Price;
        private String Description;
        private String Subtitle;
        private int TotalAmount;
        private String FaceValue;
        private int RemainAmount;
        private int MyGold;
        /**
         * Stored as an int rather than a boolean; the code gives no meaning to particular values.
         */
        private int New;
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

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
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

        public String getFaceValue() {
            return FaceValue;
        }

        public void setFaceValue(String FaceValue) {
            this.FaceValue = FaceValue;
        }

        public int getRemainAmount() {
            return RemainAmount;
        }

        public void setRemainAmount(int RemainAmount) {
            this.RemainAmount = RemainAmount;
        }

        public int getMyGold() {
            return MyGold;
        }

        public void setMyGold(int MyGold) {
            this.MyGold = MyGold;
        }

        public int getNew() {
            return New;
        }

        public void setNew(int New) {
            this.New = New;
        }

        public List<String> getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(List<String> ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        /**
         * Builds a debug string of every field, quoting the string fields. ImgUrl is printed with
         * the list's own toString, and a null value appears as the text null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "Id='" + Id + '\'' +
                    ", Name='" + Name + '\'' +
                    ", Type='" + Type + '\'' +
                    ", Price=" + Price +
                    ", Description='" + Description + '\'' +
                    ", Subtitle='" + Subtitle + '\'' +
                    ", TotalAmount=" + TotalAmount +
                    ", FaceValue='" + FaceValue + '\'' +
                    ", RemainAmount=" + RemainAmount +
                    ", MyGold=" + MyGold +
                    ", New=" + New +
                    ", ImgUrl=" + ImgUrl +
                    '}';
        }
    }

}
