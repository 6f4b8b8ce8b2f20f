/*
 * Holds a response carrying evaluation tags as a list of TagsData, each with a display name and a
 * code, next to a status code and an error message.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

/**
 * 评价标签的bean
 */
public class EvaluateTags{
	/**
	 * code : 0
	 * data : [{"ItemName":"热情服务","ItemCode":"热情服务"},{"ItemName":"服务态度一般","ItemCode":"服务态度一般"},{"ItemName":"负责任,有耐心","ItemCode":"负责任,有耐心"},{"ItemName":"认真搬运","ItemCode":"认真搬运"},{"ItemName":"不负责任 缺事应付","ItemCode":"不负责任 缺事应付"},{"ItemName":"迟到早退","ItemCode":"迟到早退"},{"ItemName":"老板好","ItemCode":"老板好"},{"ItemName":"项目好","ItemCode":"项目好"},{"ItemName":"喜欢该雇主","ItemCode":"喜欢该雇主"},{"ItemName":"不喜欢该雇主","ItemCode":"不喜欢该雇主"}]
	 * errmsg : 
	 */

	private int code;
	private String errmsg;
	private List<TagsData> data;

	public void setCode(int code){
		this.code = code;
	}
	public int getCode(){
		return this.code;
	}
	public void setData(List<TagsData> data){
		this.data = data;
	}
	public List<TagsData> getData(){
		return this.data;
	}
	public void setErrmsg(String errmsg){
		this.errmsg = errmsg;
	}
	public String getErrmsg(){
		return this.errmsg;
	}

	/**
	 * Non-static inner class, so each TagsData needs an enclosing EvaluateTags instance to be
	 * created. In every sample entry ItemName and ItemCode hold the same text, but nothing here
	 * ties them together.
	 */
	public class TagsData {
        private String ItemName;
        private String ItemCode;
        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }
        public String getItemName() {
            return this.ItemName;
        }
        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }
        public String getItemCode() {
            return this.ItemCode;
        }

        @Override
        public String toString() {
            // Prints ItemCode before ItemName, the reverse of the field order.
            return "TagsData{" +
                    "ItemCode='" + ItemCode + '\'' +
                    ", ItemName='" + ItemName + '\'' +
                    '}';
        }
    }

}
