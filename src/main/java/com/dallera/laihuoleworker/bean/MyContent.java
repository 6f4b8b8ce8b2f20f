/*
 * Holds a user profile response: an integer code, an error message and a Data object with
 * identity, status, count and rating fields. Data is an inner, non-static class, so each instance
 * is tied to an enclosing MyContent and can only be created through one. Both classes expose
 * simple accessors and a toString for debugging, and MyContent's output embeds Data's.
 */
package com.dallera.laihuoleworker.bean;

public class MyContent {
    private int code;

    private Data data;

    private String errmsg;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Concatenates data through its toString, so a null data prints as the text null rather than
     * failing.
     */
    @Override
    public String toString() {
        return "MyContent{" +
                "code=" + code +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    /**
     * Not static, so creating it requires an enclosing MyContent instance, for example outer.new
     * Data().
     */
    public class Data {
        private  String userid ;

        private  String nickname;
        private String renzheng;
        private String headicon;
        private String jxznum;
        private String ysq;

        private String ywcnum;

        private String  userlevel;

        /**
         * The only float field. It is kept as a number, while the other counts and amounts here
         * are strings.
         */
        private float  eval;

        private String yq;
        private String ye;
        private String lj;

        /**
         * Any int is stored as given; no range is checked.
         */
        private int auditstatus;
        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserid() {
            return userid;
        }

        /**
         * Accessor names use NickName and HeadIcon while the fields are nickname and headicon, so
         * the bean property names differ from the field names.
         */
        public void setNickName(String nickname) {
            this.nickname = nickname;
        }

        public String getNickName() {
            return nickname;
        }

        public void setRenzheng(String renzheng) {
            this.renzheng = renzheng;
        }

        public String getRenzheng() {
            return renzheng;
        }

        public void setHeadIcon(String headicon) {
            this.headicon = headicon;
        }

        public String getHeadIcon() {
            return headicon;
        }

        public void setJxznum(String jxznum) {
            this.jxznum = jxznum;
        }

        public String getJxznum() {
            return jxznum;
        }

        public void setYwcnum(String ywcnum) {
            this.ywcnum = ywcnum;
        }

        public String getYwcnum() {
            return ywcnum;
        }

        public String getYsq() {
            return ysq;
        }

        public void setYsq(String ysq) {
            this.ysq = ysq;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public void setEval(float eval) {
            this.eval = eval;
        }

        public float getEval() {
            return eval;
        }

        public void setYq(String yq) {
            this.yq = yq;
        }

        public String getYq() {
            return yq;
        }

        public void setYe(String ye) {
            this.ye = ye;
        }

        public String getYe() {
            return ye;
        }

        public void setLj(String lj) {
            this.lj = lj;
        }

        public String getLj() {
            return lj;
        }

        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
        }

        /**
         * Prints most fields, with string values quoted; ysq and auditstatus are not included in
         * the output.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "userid='" + userid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", renzheng='" + renzheng + '\'' +
                    ", headicon='" + headicon + '\'' +
                    ", jxznum='" + jxznum + '\'' +
                    ", ywcnum='" + ywcnum + '\'' +
                    ", userlevel='" + userlevel + '\'' +
                    ", eval=" + eval +
                    ", yq='" + yq + '\'' +
                    ", ye='" + ye + '\'' +
                    ", lj='" + lj + '\'' +
                    '}';
        }
    }

}
