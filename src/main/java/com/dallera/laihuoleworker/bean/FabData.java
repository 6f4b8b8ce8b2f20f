/*
 * Holds a response with good, bad and comment counts for one posted item, plus a status code and
 * an error message.
 */
package com.dallera.laihuoleworker.bean;

/**
 * 爆料点赞数对象
 */
public class FabData{

	/**
	 * Non-static inner class declared before the outer fields; each Data needs an enclosing
	 * FabData instance to be created.
	 */
	public class Data {
        private int GoodCount;
        private int BadCount;
        private int CommentCount;

        public void setGoodCount(int GoodCount) {
            this.GoodCount = GoodCount;
        }

        public int getGoodCount() {
            return this.GoodCount;
        }

        public void setBadCount(int BadCount) {
            this.BadCount = BadCount;
        }

        public int getBadCount() {
            return this.BadCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getCommentCount() {
            return this.CommentCount;
        }

    }

	/**
	 * code : 0
	 * data : {"GoodCount":0,"BadCount":1,"CommentCount":0}
	 * errmsg : 
	 */

	private int code;
	/**
	 * A single object, not a list. Unset ints default to 0, so an absent count reads the same as a
	 * real zero.
	 */
	private Data data;
	private String errmsg;

	public void setCode(int code){
		this.code = code;
	}
	public int getCode(){
		return this.code;
	}
	public void setData(Data data){
		this.data = data;
	}
	public Data getData(){
		return this.data;
	}
	public void setErrmsg(String errmsg){
		this.errmsg = errmsg;
	}
	public String getErrmsg(){
		return this.errmsg;
	}
}
