/*
 * Holds a list of Data profiles, each pairing a head icon and a nickname with an id for each,
 * alongside a status code and an error message.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

/**
 * 获取随机管理员信息
 */
public class FakeHeadList{

    /**
     * Non-static inner class, so each Data instance is bound to an enclosing FakeHeadList. The
     * icon and its id, and the nickname and its id, are separate fields that nothing here keeps
     * consistent.
     */
    public class Data{
        private String HeadIconId;
        private String HeadIcon;
        private String NickNameId;
        private String NickName;

        public void setHeadIconId(String HeadIconId) {
            this.HeadIconId = HeadIconId;
        }

        public String getHeadIconId() {
            return this.HeadIconId;
        }

        public void setHeadIcon(String HeadIcon) {
            this.HeadIcon = HeadIcon;
        }

        public String getHeadIcon() {
            return this.HeadIcon;
        }

        public void setNickNameId(String NickNameId) {
            this.NickNameId = NickNameId;
        }

        public String getNickNameId() {
            return this.NickNameId;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNickName() {
            return this.NickName;
        }

    }
	/**
	 * code : 0
	 * errmsg : 
	 */

	private int code;
	private String errmsg;
	/**
	 * The list reference is stored and returned as given, with no copy.
	 */
	private List<Data> data;

	public void setCode(int code){
		this.code = code;
	}
	public int getCode(){
		return this.code;
	}
	public void setData(List<Data> data){
		this.data = data;
	}
	public List<Data> getData(){
		return this.data;
	}
	public void setErrmsg(String errmsg){
		this.errmsg = errmsg;
	}
	public String getErrmsg(){
		return this.errmsg;
	}
}
