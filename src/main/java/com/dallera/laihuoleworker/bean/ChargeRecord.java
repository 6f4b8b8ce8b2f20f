/*
 * Holds a response with a code, an error message and a list of Data records, each giving a bill
 * id, order number, consumption type, total amount, detail type and creation date. Every accessor
 * stores or returns one field as is, and the list is kept by reference.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class ChargeRecord {

    private int code;
    private String errmsg;
    private List<Data> data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Non-static inner class, so a Data instance is tied to an enclosing ChargeRecord.
     */
    public class Data {

        private String BillId;
        private String OrderNo;
        private String ConsumptionType;
        /**
         * The amount is kept as a String, so any arithmetic or formatting needs the caller to
         * parse it first, and a non-numeric value is not rejected here.
         */
        private String AmountTotal;
        private String DetailType;
        private String CreateDate;

        public void setBillId(String BillId) {
            this.BillId = BillId;
        }

        public String getBillId() {
            return BillId;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setConsumptionType(String ConsumptionType) {
            this.ConsumptionType = ConsumptionType;
        }

        public String getConsumptionType() {
            return ConsumptionType;
        }

        public String getAmountTotal() {
            return AmountTotal;
        }

        public void setAmountTotal(String AmountTotal) {
            this.AmountTotal = AmountTotal;
        }

        public void setDetailType(String DetailType) {
            this.DetailType = DetailType;
        }

        public String getDetailType() {
            return DetailType;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }
    }
}
