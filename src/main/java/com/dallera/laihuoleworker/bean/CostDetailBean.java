/*
 * Carries a response made of a numeric code, an error message and a list of line items. Each item
 * has a bar code, name, quantity, price and amount, all held as text.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class CostDetailBean{
	/**
	 * code : 0
	 * data : [{"BarCode":"5c8438a8e0d8dcfb92af8b08","Name":"更新测试账号","Quantity":"1","Price":"0.1","Amount":"0.1"}]
	 * errmsg :
	 */

	private int code;
	private String errmsg;
	private List<Data> data;

	public void setCode(int code){
		this.code = code;
	}
	public int getCode(){
		return this.code;
	}
	public void setErrmsg(String errmsg){
		this.errmsg = errmsg;
	}
	public String getErrmsg(){
		return this.errmsg;
	}
	public void setData(List<Data> data){
		this.data = data;
	}
	public List<Data> getData(){
		return this.data;
	}

	/**
	 * Non-static inner class, so each Data instance is tied to an enclosing CostDetailBean and
	 * must be created through one, as in bean.new Data().
	 */
	public class Data {
        private String BarCode;
        private String Name;
        /**
         * Quantity, Price and Amount stay strings. In the sample, Amount 0.1 equals Quantity 1
         * times Price 0.1, but no arithmetic happens here.
         */
        private String Quantity;
        private String Price;
        private String Amount;

        public void setBarCode(String BarCode) {
            this.BarCode = BarCode;
        }

        public String getBarCode() {
            return this.BarCode;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return this.Name;
        }

        public void setQuantity(String Quantity) {
            this.Quantity = Quantity;
        }

        public String getQuantity() {
            return this.Quantity;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }
    }

}
