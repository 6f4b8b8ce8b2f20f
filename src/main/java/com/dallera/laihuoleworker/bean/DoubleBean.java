/*
 * Holds a response whose payload is a single double, next to a status code and an error message.
 * The sample value 420 is kept as 420.0 once stored.
 */
package com.dallera.laihuoleworker.bean;

public class DoubleBean {
	/**
	 * code : 0
	 * data : 420
	 * errmsg : 
	 */

	private int code;
	private double data;
	private String errmsg;

	public void setCode(int code){
		this.code = code;
	}
	public int getCode(){
		return this.code;
	}
	public void setData(double data){
		this.data = data;
	}
	public double getData(){
		return this.data;
	}
	public void setErrmsg(String errmsg){
		this.errmsg = errmsg;
	}
	public String getErrmsg(){
		return this.errmsg;
	}

}
