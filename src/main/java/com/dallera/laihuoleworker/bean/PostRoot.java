/*
 * Holds the same three-part shape as PostProjectRoot (an int code, a nested PostDetailData and an
 * errmsg text) but with a different set of nested fields. These include address and area parts,
 * create and modify fields, and sort and mark ints, with no projectInfo block. Every type here
 * only stores and returns values. The only behaviour is the two toString methods, where the outer
 * one embeds the nested one's output through string concatenation. No call order is needed, and
 * unset fields keep Java defaults.
 */
package com.dallera.laihuoleworker.bean;

public class PostRoot {

	/**
	 * Defaults to 0; nothing in this class gives any value a meaning.
	 */
	private int code;
	/**
	 * Public, unlike code and errmsg, so callers may read or replace it directly without setData.
	 * Both paths write the same field, and no check runs on either.
	 */
	public PostDetailData data;
	private String errmsg;

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Accepts null, after which the outer toString prints data=null.
	 */
	public void setData(PostDetailData data) {
		this.data = data;
	}

	public PostDetailData getData() {
		return data;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getErrmsg() {
		return errmsg;
	}




	/**
	 * A non-static inner class, so each instance needs an enclosing PostRoot and is created
	 * outside it as root.new PostDetailData(). It is a separate type from PostProjectRoot's class
	 * of the same simple name, even where field names match.
	 */
	public class PostDetailData {

		/**
		 * Address is stored apart from SSXAddress. Neither is derived from the other or from the
		 * three AreaID fields, and a setter on one leaves the rest as they were.
		 */
		private String Address;
		private int ApplyCount;
		private String AreaID_sheng;
		private String AreaID_shi;
		private String AreaID_xian;
		private String CompanyLogo;
		private String CreateDate;
		private String CreateUserID;
		private String CreateUserName;
		/**
		 * DeleteMark and Enabledmark are plain ints with no range check, so any value passed to
		 * their setters is kept as given; an unset one reads 0.
		 */
		private int DeleteMark;
		private String Description;
		private int Enabledmark;
		private String EndDate;
		private String ID;
		private String InDate;
		private int LevelID;
		private String ModifyDate;
		private String ModifyUserID;
		private String ModifyUserName;
		private String Name;
		private String OtherRequire;
		private String PostRequire;
		private String PricingRuleID;
		private String ProfTypeID;
		private String ProfTypeName;
		private String ProjectId;
		private String ProjectName;
		private int Quantities;
		private int RecruitCount;
		private String SSXAddress;
		/**
		 * An int here but a String in PostProjectRoot's nested class, so copying between the two
		 * needs a conversion.
		 */
		private int Singary;
		/**
		 * Nothing here sorts by this value, and it has no link to the order in which toString
		 * prints fields.
		 */
		private int SortCode;
		private String StartDate;
		private String concernsid;
		/**
		 * Read through isConcernstatus rather than a get-prefixed getter, and false until set.
		 */
		private boolean concernstatus;
		private int isapply;

		public void setAddress(String Address) {
			this.Address = Address;
		}

		public String getAddress() {
			return Address;
		}

		public void setApplyCount(int ApplyCount) {
			this.ApplyCount = ApplyCount;
		}

		public int getApplyCount() {
			return ApplyCount;
		}

		public void setAreaID_sheng(String AreaID_sheng) {
			this.AreaID_sheng = AreaID_sheng;
		}

		public String getAreaID_sheng() {
			return AreaID_sheng;
		}

		public void setAreaID_shi(String AreaID_shi) {
			this.AreaID_shi = AreaID_shi;
		}

		public String getAreaID_shi() {
			return AreaID_shi;
		}

		public void setAreaID_xian(String AreaID_xian) {
			this.AreaID_xian = AreaID_xian;
		}

		public String getAreaID_xian() {
			return AreaID_xian;
		}

		public void setCompanyLogo(String CompanyLogo) {
			this.CompanyLogo = CompanyLogo;
		}

		public String getCompanyLogo() {
			return CompanyLogo;
		}

		public void setCreateDate(String CreateDate) {
			this.CreateDate = CreateDate;
		}

		public String getCreateDate() {
			return CreateDate;
		}

		public void setCreateUserID(String CreateUserID) {
			this.CreateUserID = CreateUserID;
		}

		public String getCreateUserID() {
			return CreateUserID;
		}

		public void setCreateUserName(String CreateUserName) {
			this.CreateUserName = CreateUserName;
		}

		public String getCreateUserName() {
			return CreateUserName;
		}

		public void setDeleteMark(int DeleteMark) {
			this.DeleteMark = DeleteMark;
		}

		public int getDeleteMark() {
			return DeleteMark;
		}

		public void setDescription(String Description) {
			this.Description = Description;
		}

		public String getDescription() {
			return Description;
		}

		public void setEnabledmark(int Enabledmark) {
			this.Enabledmark = Enabledmark;
		}

		public int getEnabledmark() {
			return Enabledmark;
		}

		public void setEndDate(String EndDate) {
			this.EndDate = EndDate;
		}

		public String getEndDate() {
			return EndDate;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public String getID() {
			return ID;
		}

		public void setInDate(String InDate) {
			this.InDate = InDate;
		}

		public String getInDate() {
			return InDate;
		}

		public void setLevelID(int LevelID) {
			this.LevelID = LevelID;
		}

		public int getLevelID() {
			return LevelID;
		}

		public void setModifyDate(String ModifyDate) {
			this.ModifyDate = ModifyDate;
		}

		public String getModifyDate() {
			return ModifyDate;
		}

		public void setModifyUserID(String ModifyUserID) {
			this.ModifyUserID = ModifyUserID;
		}

		public String getModifyUserID() {
			return ModifyUserID;
		}

		public void setModifyUserName(String ModifyUserName) {
			this.ModifyUserName = ModifyUserName;
		}

		public String getModifyUserName() {
			return ModifyUserName;
		}

		public void setName(String Name) {
			this.Name = Name;
		}

		public String getName() {
			return Name;
		}

		public void setOtherRequire(String OtherRequire) {
			this.OtherRequire = OtherRequire;
		}

		public String getOtherRequire() {
			return OtherRequire;
		}

		public void setPostRequire(String PostRequire) {
			this.PostRequire = PostRequire;
		}

		public String getPostRequire() {
			return PostRequire;
		}

		public void setPricingRuleID(String PricingRuleID) {
			this.PricingRuleID = PricingRuleID;
		}

		public String getPricingRuleID() {
			return PricingRuleID;
		}

		public void setProfTypeID(String ProfTypeID) {
			this.ProfTypeID = ProfTypeID;
		}

		public String getProfTypeID() {
			return ProfTypeID;
		}

		public void setProfTypeName(String ProfTypeName) {
			this.ProfTypeName = ProfTypeName;
		}

		public String getProfTypeName() {
			return ProfTypeName;
		}

		public void setProjectId(String ProjectId) {
			this.ProjectId = ProjectId;
		}

		public String getProjectId() {
			return ProjectId;
		}

		public void setProjectName(String ProjectName) {
			this.ProjectName = ProjectName;
		}

		public String getProjectName() {
			return ProjectName;
		}

		public void setQuantities(int Quantities) {
			this.Quantities = Quantities;
		}

		public int getQuantities() {
			return Quantities;
		}

		public void setRecruitCount(int RecruitCount) {
			this.RecruitCount = RecruitCount;
		}

		public int getRecruitCount() {
			return RecruitCount;
		}

		public void setSSXAddress(String SSXAddress) {
			this.SSXAddress = SSXAddress;
		}

		public String getSSXAddress() {
			return SSXAddress;
		}

		public void setSingary(int Singary) {
			this.Singary = Singary;
		}

		public int getSingary() {
			return Singary;
		}

		public void setSortCode(int SortCode) {
			this.SortCode = SortCode;
		}

		public int getSortCode() {
			return SortCode;
		}

		public void setStartDate(String StartDate) {
			this.StartDate = StartDate;
		}

		public String getStartDate() {
			return StartDate;
		}

		public void setConcernsid(String concernsid) {
			this.concernsid = concernsid;
		}

		public String getConcernsid() {
			return concernsid;
		}

		public void setConcernstatus(boolean concernstatus) {
			this.concernstatus = concernstatus;
		}

		public boolean isConcernstatus() {
			return concernstatus;
		}

		public void setIsapply(int isapply) {
			this.isapply = isapply;
		}

		public int getIsapply() {
			return isapply;
		}


		/**
		 * Prints every field, but in a different order from the declarations. ID and the project
		 * and post fields come first, then the area parts and both addresses, the dates, the
		 * requirements, and the sort and mark ints. Description and the create and modify fields
		 * follow, with concernstatus, concernsid and isapply last. Text fields are single-quoted
		 * while numbers and booleans are bare, so Singary 3 and concernstatus true appear as
		 * Singary=3 and concernstatus=true.
		 */
		@Override
		public String toString() {
			return "PostDetailData{" +
					"ID='" + ID + '\'' +
					", ProjectId='" + ProjectId + '\'' +
					", ProjectName='" + ProjectName + '\'' +
					", CompanyLogo='" + CompanyLogo + '\'' +
					", Name='" + Name + '\'' +
					", ProfTypeID='" + ProfTypeID + '\'' +
					", ProfTypeName='" + ProfTypeName + '\'' +
					", LevelID=" + LevelID +
					", Singary=" + Singary +
					", RecruitCount=" + RecruitCount +
					", ApplyCount=" + ApplyCount +
					", PricingRuleID='" + PricingRuleID + '\'' +
					", Quantities=" + Quantities +
					", AreaID_sheng='" + AreaID_sheng + '\'' +
					", AreaID_shi='" + AreaID_shi + '\'' +
					", AreaID_xian='" + AreaID_xian + '\'' +
					", SSXAddress='" + SSXAddress + '\'' +
					", Address='" + Address + '\'' +
					", StartDate='" + StartDate + '\'' +
					", EndDate='" + EndDate + '\'' +
					", InDate='" + InDate + '\'' +
					", PostRequire='" + PostRequire + '\'' +
					", OtherRequire='" + OtherRequire + '\'' +
					", SortCode=" + SortCode +
					", DeleteMark=" + DeleteMark +
					", Enabledmark=" + Enabledmark +
					", Description='" + Description + '\'' +
					", CreateDate='" + CreateDate + '\'' +
					", CreateUserID='" + CreateUserID + '\'' +
					", CreateUserName='" + CreateUserName + '\'' +
					", ModifyDate='" + ModifyDate + '\'' +
					", ModifyUserID='" + ModifyUserID + '\'' +
					", ModifyUserName='" + ModifyUserName + '\'' +
					", concernstatus=" + concernstatus +
					", concernsid='" + concernsid + '\'' +
					", isapply=" + isapply +
					'}';
		}
	}

	/**
	 * Builds its text by concatenation, so data's own toString supplies the middle part. With code
	 * 0, a null data and errmsg "x", the result contains code=0, data=null, errmsg='x'.
	 */
	@Override
	public String toString() {
		return "PostDetailData{" +
				"code=" + code +
				", data=" + data +
				", errmsg='" + errmsg + '\'' +
				'}';
	}
}
