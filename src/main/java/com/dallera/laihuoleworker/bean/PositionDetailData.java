/*
 * Wraps a status code, an error message and one position record, DataBean. DataBean in turn
 * carries a list of text rules and a list of WinListBean entries. Both nested classes are static,
 * so they can be created without any outer instance. Each field is reached through a getter and
 * setter that store and return it as given, and no method validates or derives anything. None of
 * the three classes overrides toString, so printing one shows Object's class-name-and-hash form
 * rather than field values.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class PositionDetailData {

    /**
     * Reads 0 until setCode is called.
     */
    private int code;
    /**
     * Null until setData is called. Callers reading position fields through getData must handle
     * that case.
     */
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }


    /**
     * Static nested class, created directly as new PositionDetailData.DataBean(). It holds no
     * reference to an enclosing PositionDetailData.
     */
    public static class DataBean {

        private String ID;
        /**
         * ProjectId and projectID further down are two separate fields, because Java names are
         * case-sensitive. getProjectId and setProjectId reach this one, getProjectID and
         * setProjectID reach the other, and setting one leaves the other unchanged.
         */
        private String ProjectId;
        /**
         * Typed Object, so it can hold any value or null. A caller has to check the runtime type
         * before casting what getCompanyLogo returns.
         */
        private Object CompanyLogo;
        private String Name;
        private String ProfTypeID;
        private String ProfBigTypeID;
        private String ProfBigTypeName;
        private String ProfTypeName;
        /**
         * LevelID, RecruitCount and ApplyCount are ints that read 0 until set.
         */
        private int LevelID;
        private String Singary;
        private int RecruitCount;
        /**
         * RecruitCount and ApplyCount are independent. Nothing here ties them together or keeps
         * ApplyCount within RecruitCount.
         */
        private int ApplyCount;
        private String PricingRuleID;
        private String SSXAddress;
        private String Address;
        private String StartDate;
        private String EndDate;
        private String InDate;
        private String PostRequire;
        private String OtherRequire;
        /**
         * The flags use different types. isapply is an int, concernstatus is a boolean, and
         * isactivity, isminder and istakepartin are Strings. Each is therefore tested differently:
         * by number comparison, directly, or by string comparison. Only concernstatus has a
         * guaranteed non-null default, which is false.
         */
        private int isapply;
        private String concernsid;
        /**
         * Its getter is isConcernstatus, following the JavaBeans is-prefix naming for boolean
         * properties. It returns false until setConcernstatus(true) is called.
         */
        private boolean concernstatus;
        private String projectID;
        private String projectName;
        private String projectCompanyID;
        private String projectCompanyName;
        private String projectAQ_A;
        private String projectStandard;
        private String projectContact;
        private String projectDescription;
        private String ActivitySeckillId;
        private String isactivity;
        private String isminder;
        private String istakepartin;
        /**
         * servertime, starttime and endtime are longs that read 0 until set. DateTimeStart and
         * DateTimeEnd hold a separate String form, and nothing here keeps the two forms in step.
         */
        private long servertime;
        private String DateTimeStart;
        private String DateTimeEnd;
        private long starttime;
        private long endtime;
        /**
         * remaining is an int that reads 0 until set. It is stored, not computed from the time
         * fields.
         */
        private int remaining;
        /**
         * This lowercase description is DataBean's own field, separate from projectDescription.
         */
        private String description;
        private String ShareUrl;
        /**
         * ActivityRule and WinList are null until set, not empty lists. Their setters keep the
         * passed list references, so code iterating them must handle null.
         */
        private List<String> ActivityRule;
        private List<WinListBean> WinList;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getProjectId() {
            return ProjectId;
        }

        public void setProjectId(String ProjectId) {
            this.ProjectId = ProjectId;
        }

        public Object getCompanyLogo() {
            return CompanyLogo;
        }

        public void setCompanyLogo(Object CompanyLogo) {
            this.CompanyLogo = CompanyLogo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getProfTypeID() {
            return ProfTypeID;
        }

        public void setProfTypeID(String ProfTypeID) {
            this.ProfTypeID = ProfTypeID;
        }

        public String getProfBigTypeID() {
            return ProfBigTypeID;
        }

        public void setProfBigTypeID(String ProfBigTypeID) {
            this.ProfBigTypeID = ProfBigTypeID;
        }

        public String getProfBigTypeName() {
            return ProfBigTypeName;
        }

        public void setProfBigTypeName(String ProfBigTypeName) {
            this.ProfBigTypeName = ProfBigTypeName;
        }

        public String getProfTypeName() {
            return ProfTypeName;
        }

        public void setProfTypeName(String ProfTypeName) {
            this.ProfTypeName = ProfTypeName;
        }

        public int getLevelID() {
            return LevelID;
        }

        public void setLevelID(int LevelID) {
            this.LevelID = LevelID;
        }

        public String getSingary() {
            return Singary;
        }

        public void setSingary(String Singary) {
            this.Singary = Singary;
        }

        public int getRecruitCount() {
            return RecruitCount;
        }

        public void setRecruitCount(int RecruitCount) {
            this.RecruitCount = RecruitCount;
        }

        public int getApplyCount() {
            return ApplyCount;
        }

        public void setApplyCount(int ApplyCount) {
            this.ApplyCount = ApplyCount;
        }

        public String getPricingRuleID() {
            return PricingRuleID;
        }

        public void setPricingRuleID(String PricingRuleID) {
            this.PricingRuleID = PricingRuleID;
        }

        public String getSSXAddress() {
            return SSXAddress;
        }

        public void setSSXAddress(String SSXAddress) {
            this.SSXAddress = SSXAddress;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getInDate() {
            return InDate;
        }

        public void setInDate(String InDate) {
            this.InDate = InDate;
        }

        public String getPostRequire() {
            return PostRequire;
        }

        public void setPostRequire(String PostRequire) {
            this.PostRequire = PostRequire;
        }

        public String getOtherRequire() {
            return OtherRequire;
        }

        public void setOtherRequire(String OtherRequire) {
            this.OtherRequire = OtherRequire;
        }

        public int getIsapply() {
            return isapply;
        }

        public void setIsapply(int isapply) {
            this.isapply = isapply;
        }

        public String getConcernsid() {
            return concernsid;
        }

        public void setConcernsid(String concernsid) {
            this.concernsid = concernsid;
        }

        public boolean isConcernstatus() {
            return concernstatus;
        }

        public void setConcernstatus(boolean concernstatus) {
            this.concernstatus = concernstatus;
        }

        public String getProjectID() {
            return projectID;
        }

        public void setProjectID(String projectID) {
            this.projectID = projectID;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectCompanyID() {
            return projectCompanyID;
        }

        public void setProjectCompanyID(String projectCompanyID) {
            this.projectCompanyID = projectCompanyID;
        }

        public String getProjectCompanyName() {
            return projectCompanyName;
        }

        public void setProjectCompanyName(String projectCompanyName) {
            this.projectCompanyName = projectCompanyName;
        }

        public String getProjectAQ_A() {
            return projectAQ_A;
        }

        public void setProjectAQ_A(String projectAQ_A) {
            this.projectAQ_A = projectAQ_A;
        }

        public String getProjectStandard() {
            return projectStandard;
        }

        public void setProjectStandard(String projectStandard) {
            this.projectStandard = projectStandard;
        }

        public String getProjectContact() {
            return projectContact;
        }

        public void setProjectContact(String projectContact) {
            this.projectContact = projectContact;
        }

        public String getProjectDescription() {
            return projectDescription;
        }

        public void setProjectDescription(String projectDescription) {
            this.projectDescription = projectDescription;
        }

        public String getActivitySeckillId() {
            return ActivitySeckillId;
        }

        public void setActivitySeckillId(String ActivitySeckillId) {
            this.ActivitySeckillId = ActivitySeckillId;
        }

        public String getIsactivity() {
            return isactivity;
        }

        public void setIsactivity(String isactivity) {
            this.isactivity = isactivity;
        }

        public String getIsminder() {
            return isminder;
        }

        public void setIsminder(String isminder) {
            this.isminder = isminder;
        }

        public String getIstakepartin() {
            return istakepartin;
        }

        public void setIstakepartin(String istakepartin) {
            this.istakepartin = istakepartin;
        }

        public long getServertime() {
            return servertime;
        }

        public void setServertime(long servertime) {
            this.servertime = servertime;
        }

        public String getDateTimeStart() {
            return DateTimeStart;
        }

        public void setDateTimeStart(String DateTimeStart) {
            this.DateTimeStart = DateTimeStart;
        }

        public String getDateTimeEnd() {
            return DateTimeEnd;
        }

        public void setDateTimeEnd(String DateTimeEnd) {
            this.DateTimeEnd = DateTimeEnd;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public long getEndtime() {
            return endtime;
        }

        /**
         * The setter stores endtime exactly as given. No check compares it with starttime or
         * servertime.
         */
        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public int getRemaining() {
            return remaining;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getShareUrl() {
            return ShareUrl;
        }

        public void setShareUrl(String ShareUrl) {
            this.ShareUrl = ShareUrl;
        }

        public List<String> getActivityRule() {
            return ActivityRule;
        }

        /**
         * The list is stored by reference. Changes a caller later makes to the same list object
         * are visible through getActivityRule.
         */
        public void setActivityRule(List<String> ActivityRule) {
            this.ActivityRule = ActivityRule;
        }

        public List<WinListBean> getWinList() {
            return WinList;
        }

        public void setWinList(List<WinListBean> WinList) {
            this.WinList = WinList;
        }

        /**
         * Static nested inside the static DataBean, so it is created as new
         * PositionDetailData.DataBean.WinListBean() with no outer object. All four of its fields
         * are Strings that read null until set.
         */
        public static class WinListBean {

            private String RealName;
            private String ShowName;
            private String Mobile;
            /**
             * WinnerPaid is a String rather than a boolean or number, so its value can only be
             * compared as text.
             */
            private String WinnerPaid;

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getShowName() {
                return ShowName;
            }

            public void setShowName(String ShowName) {
                this.ShowName = ShowName;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public String getWinnerPaid() {
                return WinnerPaid;
            }

            public void setWinnerPaid(String WinnerPaid) {
                this.WinnerPaid = WinnerPaid;
            }
        }
    }
}
