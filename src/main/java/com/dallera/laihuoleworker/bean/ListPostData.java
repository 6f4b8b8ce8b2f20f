/*
 * Holds an int code, an error message and a list of job-post records, with getters, setters and
 * toString. Each record is a flat set of IDs, names, counts, dates, requirement texts and lists of
 * names. The outer toString delegates to each record's toString, so the record's text makes up
 * most of the output. Nothing here parses or validates values; dates, IDs and singary are kept as
 * raw strings.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class ListPostData {
    /**
     * code, data and errmsg stay 0, null and null until their setters run. getData returns the
     * stored list itself rather than a copy.
     */
    private int code;
    private List<PostData> data;
    private String errmsg;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(List<PostData> data) {
        this.data = data;
    }

    public List<PostData> getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    @Override
    public String toString() {
        // The prefix is a literal string, so it does not follow the class name. A null data list
        // prints as null and an empty one as [].
        return "ListNewPostData{" +
                "code=" + code +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    /**
     * An inner, non-static class, so each instance carries a reference to an enclosing
     * ListPostData and must be created through one, as outer.new PostData().
     */
    public class PostData {
        private String countyid;
        private String qxaddress;//区县地址
        private String postid;
        private String projectname;
        private String name;
        private String proftypename;
        /**
         * levelid, Experience, recruitcount, applycount, quantities and isapply are ints with no
         * range check; any that is never set reads 0.
         */
        private int levelid;
        private String Area_sheng;
        private int Experience;
        private String singary;
        private int recruitcount;
        private int applycount;
        private String pricingruleid;
        private String startdate;
        private String enddate;
        private int quantities;
        /**
         * postrequire, otherrequire and description are free-text strings stored exactly as given.
         */
        private String postrequire;
        private String otherrequire;
        private String description;
        /**
         * boonname and companyname hold lists of strings, while companylogo and proftypename hold
         * single strings. Both lists stay null until set.
         */
        private List<String> boonname;
        private int isapply;
        private String companylogo;
        private List<String> companyname;

        public String getCountyid() {
            return countyid;
        }

        public void setCountyid(String countyid) {
            this.countyid = countyid;
        }

        public void setQxaddress(String qxaddress) {
            this.qxaddress = qxaddress;
        }
        public String getQxaddress() {
            return qxaddress;
        }

        public void setPostid(String postid) {
            this.postid = postid;
        }
        public String getPostid() {
            return postid;
        }

        public void setProjectname(String projectname) {
            this.projectname = projectname;
        }
        public String getProjectname() {
            return projectname;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setProftypename(String proftypename) {
            this.proftypename = proftypename;
        }
        public String getProftypename() {
            return proftypename;
        }

        public void setLevelid(int levelid) {
            this.levelid = levelid;
        }
        public int getLevelid() {
            return levelid;
        }

        public void setSingary(String singary) {
            this.singary = singary;
        }
        public String getSingary() {
            return singary;
        }

        public void setRecruitcount(int recruitcount) {
            this.recruitcount = recruitcount;
        }
        public int getRecruitcount() {
            return recruitcount;
        }

        public void setApplycount(int applycount) {
            this.applycount = applycount;
        }
        public int getApplycount() {
            return applycount;
        }

        public void setPricingruleid(String pricingruleid) {
            this.pricingruleid = pricingruleid;
        }
        public String getPricingruleid() {
            return pricingruleid;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }
        public String getStartdate() {
            return startdate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }
        public String getEnddate() {
            return enddate;
        }

        public void setQuantities(int quantities) {
            this.quantities = quantities;
        }
        public int getQuantities() {
            return quantities;
        }

        public void setPostrequire(String postrequire) {
            this.postrequire = postrequire;
        }
        public String getPostrequire() {
            return postrequire;
        }

        public void setOtherrequire(String otherrequire) {
            this.otherrequire = otherrequire;
        }
        public String getOtherrequire() {
            return otherrequire;
        }

        public void setDescription(String description) {
            this.description = description;
        }
        public String getDescription() {
            return description;
        }

        public void setBoonname(List<String> boonname) {
            this.boonname = boonname;
        }
        public List<String> getBoonname() {
            return boonname;
        }

        public int getIsapply() {
            return isapply;
        }

        public void setIsapply(int isapply) {
            this.isapply = isapply;
        }

        public String getCompanylogo() {
            return companylogo;
        }

        public void setCompanylogo(String companylogo) {
            this.companylogo = companylogo;
        }

        public List<String> getCompanyname() {
            return companyname;
        }

        public void setCompanyname(List<String> companyname) {
            this.companyname = companyname;
        }

        public String getArea_sheng() {
            return Area_sheng;
        }

        /**
         * The parameter differs from the field only in case, so the plain assignment writes the
         * field without needing this.
         */
        public void setArea_sheng(String area_sheng) {
            Area_sheng = area_sheng;
        }

        public int getExperience() {
            return Experience;
        }

        public void setExperience(int experience) {
            Experience = experience;
        }

        @Override
        public String toString() {
            // Prints nineteen fields, starting with qxaddress. countyid, Area_sheng, Experience
            // and companyname are not included in the text. String fields are quoted except
            // singary, which is printed bare.
            return "PostData{" +
                    "qxaddress='" + qxaddress + '\'' +
                    ", postid='" + postid + '\'' +
                    ", companylogo='" + companylogo + '\'' +
                    ", projectname='" + projectname + '\'' +
                    ", name='" + name + '\'' +
                    ", proftypename='" + proftypename + '\'' +
                    ", levelid=" + levelid +
                    ", singary=" + singary +
                    ", recruitcount=" + recruitcount +
                    ", applycount=" + applycount +
                    ", pricingruleid='" + pricingruleid + '\'' +
                    ", startdate='" + startdate + '\'' +
                    ", enddate='" + enddate + '\'' +
                    ", quantities=" + quantities +
                    ", postrequire='" + postrequire + '\'' +
                    ", otherrequire='" + otherrequire + '\'' +
                    ", description='" + description + '\'' +
                    ", boonname=" + boonname +
                    ", isapply=" + isapply +
                    '}';
        }
    }
}
