/*
 * Holds a result code and a list of bill entries that pair goods names and consume times with
 * integer price and account values.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class BillInfo {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goodsName;
        /**
         * Price and account are ints, so they carry no fraction and default to 0.
         */
        private int goodsPrice;
        private String consumerTime;
        private int account;

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public String getConsumerTime() {
            return consumerTime;
        }

        public int getAccount() {
            return account;
        }
    }
}
