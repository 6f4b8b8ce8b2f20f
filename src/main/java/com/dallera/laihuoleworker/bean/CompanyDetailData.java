/*
 * Holds one project's detail record together with its company fields, the current user's follow
 * state and the list of posts offered under the project. The outer object carries flat identity,
 * location, schedule and audit fields. Its postdetail list holds Postdetail objects, each
 * describing one post with its counts, requirements, dates and an apply flag. Every member is a
 * plain field with a getter and a setter, so no field depends on another and nothing is checked or
 * computed. Both toString methods render the fields as name=value text for logging.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

/**
 * A mutable holder with only Java's default constructor. A fresh instance has every String and
 * List null, every int 0 and concernstatus false until the setters run.
 */
public class CompanyDetailData {
    private String ID;
	private String Name;
	private String CompanyID;
	private String CompanyName;
	private String CompanyLogo;
	private String AQ_A;
	private String ProjectImage;
	/**
	 * AreaID_sheng, AreaID_shi and AreaID_xian are three separate strings, and SSXAddress and
	 * Address are further separate strings. Nothing here builds one of them from the others.
	 */
	private String AreaID_sheng;
	private String AreaID_shi;
	private String AreaID_xian;
	private String SSXAddress;
	private String Address;
	private String Building;
	/**
	 * StartDate, EntryDate, CreateDate and ModifyDate are plain strings, so no format or ordering
	 * between them is checked.
	 */
	private String StartDate;
	private String Standard;
	private String Contact;
	private String EntryDate;
	private String Cycle;
	/**
	 * FocusCount and the ints after it default to 0 when never set, which reads the same as a real
	 * zero.
	 */
	private int FocusCount;
	private int SortCode;
	/**
	 * DeleteMark and EnabledMark are ints rather than booleans, and the class applies no rule to
	 * their values.
	 */
	private int DeleteMark;
	private int EnabledMark;
	private String Description;
	private String CreateDate;
	private String CreateUserID;
	private String CreateUserName;
	private String ModifyDate;
	private String ModifyUserID;
	private String ModifyUserName;
    //是否已关注本公司
    private boolean concernstatus;
    /**
     * Kept separately from concernstatus; nothing here ensures the id is present when the status
     * is true.
     */
    private String concernsid;
    //项目下的岗位列表
    private List<Postdetail> postdetail;

    public void setID(String ID) {
		this.ID = ID;
	}

	public String getID() {
		return this.ID;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getName() {
		return this.Name;
	}

	public void setCompanyID(String CompanyID) {
		this.CompanyID = CompanyID;
	}

	public String getCompanyID() {
		return this.CompanyID;
	}

	public void setCompanyName(String CompanyName) {
		this.CompanyName = CompanyName;
	}

	public String getCompanyName() {
		return this.CompanyName;
	}

    /**
     * The parameter companyLogo differs from the field CompanyLogo only in case. Because Java
     * names are case-sensitive, the bare assignment still writes the field.
     */
    public void setCompanyLogo(String companyLogo) {
        CompanyLogo = companyLogo;
    }

    public String getCompanyLogo() {
        return CompanyLogo;
    }

    public void setAQ_A(String AQ_A) {
		this.AQ_A = AQ_A;
	}

	public String getAQ_A() {
		return this.AQ_A;
	}

	public void setProjectImage(String ProjectImage) {
		this.ProjectImage = ProjectImage;
	}

	public String getProjectImage() {
		return this.ProjectImage;
	}

	public void setAreaID_sheng(String AreaID_sheng) {
		this.AreaID_sheng = AreaID_sheng;
	}

	public String getAreaID_sheng() {
		return this.AreaID_sheng;
	}

	public void setAreaID_shi(String AreaID_shi) {
		this.AreaID_shi = AreaID_shi;
	}

	public String getAreaID_shi() {
		return this.AreaID_shi;
	}

	public void setAreaID_xian(String AreaID_xian) {
		this.AreaID_xian = AreaID_xian;
	}

	public String getAreaID_xian() {
		return this.AreaID_xian;
	}

	public void setSSXAddress(String SSXAddress) {
		this.SSXAddress = SSXAddress;
	}

	public String getSSXAddress() {
		return this.SSXAddress;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public String getAddress() {
		return this.Address;
	}

	public void setBuilding(String Building) {
		this.Building = Building;
	}

	public String getBuilding() {
		return this.Building;
	}

	public void setStartDate(String StartDate) {
		this.StartDate = StartDate;
	}

	public String getStartDate() {
		return this.StartDate;
	}

	public void setStandard(String Standard) {
		this.Standard = Standard;
	}

	public String getStandard() {
		return this.Standard;
	}

	public void setContact(String Contact) {
		this.Contact = Contact;
	}

	public String getContact() {
		return this.Contact;
	}

	public void setEntryDate(String EntryDate) {
		this.EntryDate = EntryDate;
	}

	public String getEntryDate() {
		return this.EntryDate;
	}

	public void setCycle(String Cycle) {
		this.Cycle = Cycle;
	}

	public String getCycle() {
		return this.Cycle;
	}

	public void setFocusCount(int FocusCount) {
		this.FocusCount = FocusCount;
	}

	public int getFocusCount() {
		return this.FocusCount;
	}

	public void setSortCode(int SortCode) {
		this.SortCode = SortCode;
	}

	public int getSortCode() {
		return this.SortCode;
	}

	public void setDeleteMark(int DeleteMark) {
		this.DeleteMark = DeleteMark;
	}

	public int getDeleteMark() {
		return this.DeleteMark;
	}

	public void setEnabledMark(int EnabledMark) {
		this.EnabledMark = EnabledMark;
	}

	public int getEnabledMark() {
		return this.EnabledMark;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public String getDescription() {
		return this.Description;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	public String getCreateDate() {
		return this.CreateDate;
	}

	public void setCreateUserID(String CreateUserID) {
		this.CreateUserID = CreateUserID;
	}

	public String getCreateUserID() {
		return this.CreateUserID;
	}

	public void setCreateUserName(String CreateUserName) {
		this.CreateUserName = CreateUserName;
	}

	public String getCreateUserName() {
		return this.CreateUserName;
	}

	public void setModifyDate(String ModifyDate) {
		this.ModifyDate = ModifyDate;
	}

	public String getModifyDate() {
		return this.ModifyDate;
	}

	public void setModifyUserID(String ModifyUserID) {
		this.ModifyUserID = ModifyUserID;
	}

	public String getModifyUserID() {
		return this.ModifyUserID;
	}

	public void setModifyUserName(String ModifyUserName) {
		this.ModifyUserName = ModifyUserName;
	}

	public String getModifyUserName() {
		return this.ModifyUserName;
	}


	/**
	 * Sets only the follow flag. concernsid has its own setter and is not cleared here when the
	 * flag goes false.
	 */
	public void setConcernstatus(boolean concernstatus) {
		this.concernstatus = concernstatus;
	}

    /**
     * Named getConcernstatus rather than isConcernstatus, although the field is a boolean.
     */
    public boolean getConcernstatus() {
        return concernstatus;
    }

    public void setConcernsid(String concernsid) {
        this.concernsid = concernsid;
    }

    public String getConcernsid() {
        return concernsid;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPostdetail.
     */
    public void setPostdetail(List<Postdetail> postdetail) {
        this.postdetail = postdetail;
    }

    /**
     * Returns the same stored reference, or null if it was never set, so callers should check
     * before iterating.
     */
    public List<Postdetail> getPostdetail() {
        return postdetail;
    }

    @Override
	public String toString() {
		// Builds name=value text with Strings in quotes and ints bare. An unset Name prints as
		// Name='null', the same as the literal text null. The label reads Projectdetail and the
		// postdetail list is not part of the output, so posts have to be logged separately.
		return "Projectdetail{" +
				"ID='" + ID + '\'' +
				", Name='" + Name + '\'' +
				", CompanyID='" + CompanyID + '\'' +
				", CompanyName='" + CompanyName + '\'' +
				", CompanyLogo='" + CompanyLogo + '\'' +
				", AQ_A='" + AQ_A + '\'' +
				", ProjectImage='" + ProjectImage + '\'' +
				", AreaID_sheng='" + AreaID_sheng + '\'' +
				", AreaID_shi='" + AreaID_shi + '\'' +
				", AreaID_xian='" + AreaID_xian + '\'' +
				", SSXAddress='" + SSXAddress + '\'' +
				", Address='" + Address + '\'' +
				", Building='" + Building + '\'' +
				", StartDate='" + StartDate + '\'' +
				", Standard='" + Standard + '\'' +
				", Contact='" + Contact + '\'' +
				", EntryDate='" + EntryDate + '\'' +
				", Cycle='" + Cycle + '\'' +
				", FocusCount=" + FocusCount +
				", SortCode=" + SortCode +
				", DeleteMark=" + DeleteMark +
				", EnabledMark=" + EnabledMark +
				", Description='" + Description + '\'' +
				", CreateDate='" + CreateDate + '\'' +
				", CreateUserID='" + CreateUserID + '\'' +
				", CreateUserName='" + CreateUserName + '\'' +
				", ModifyDate='" + ModifyDate + '\'' +
				", ModifyUserID='" + ModifyUserID + '\'' +
				", ModifyUserName='" + ModifyUserName + '\'' +
				", concernstatus=" + concernstatus +
				", concernsid='" + concernsid + '\'' +
				'}';
	}



    /**
     * Non-static inner class. Each Postdetail holds a hidden reference to an enclosing
     * CompanyDetailData and must be created through one, as in detail.new Postdetail().
     */
    public class Postdetail{
        /**
         * Each post carries its own address, project name and logo fields. Nothing copies them
         * from the enclosing object, so they can differ from its Address, Name and CompanyLogo.
         */
        private String qxaddress;
        private String postid;
        private String projectname;
        private String companylogo;
        private String name;
        private String proftypename;
        private int levelid;
        /**
         * levelid, singary and the two counts are ints that default to 0 when never set.
         */
        private int singary;
        /**
         * recruitcount and applycount are independent. The class keeps no relation between them,
         * so applycount can exceed recruitcount if it is set that way.
         */
        private int recruitcount;
        private int applycount;
        /**
         * pricingruleid is an id string only; no pricing is worked out in this class.
         */
        private String pricingruleid;
        /**
         * startdate and enddate are strings with no ordering check between them.
         */
        private String startdate;
        private String enddate;
        private int quantities;
        /**
         * postrequire, otherrequire and description are free text kept as given.
         */
        private String postrequire;
        private String otherrequire;
        private String description;
        /**
         * Stored as given; in toString, List.toString renders it in the form [a, b].
         */
        private List<String> boonname;
        //当前用户是否已经申请过这个岗位
        private int isapply;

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

        public void setCompanylogo(String companylogo) {
            this.companylogo = companylogo;
        }

        public String getCompanylogo() {
            return companylogo;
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

        public void setSingary(int singary) {
            this.singary = singary;
        }

        public int getSingary() {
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

        /**
         * isapply is an int rather than a boolean, so callers compare it against a number. The
         * class gives no meaning to particular values.
         */
        public void setIsapply(int isapply) {
            this.isapply = isapply;
        }

        public int getIsapply() {
            return isapply;
        }

        @Override
        public String toString() {
            // Includes every field of the post, with strings quoted and ints bare. boonname
            // appears in list form, and unset strings print as 'null'.
            return "Postdetail{" +
                    "qxaddress='" + qxaddress + '\'' +
                    ", postid='" + postid + '\'' +
                    ", projectname='" + projectname + '\'' +
                    ", companylogo='" + companylogo + '\'' +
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
