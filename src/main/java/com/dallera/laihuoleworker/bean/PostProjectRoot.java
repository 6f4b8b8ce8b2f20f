/*
 * Holds a three-part record as plain mutable fields reached through setters and getters: an int
 * code, a nested PostDetailData and an errmsg text. The nested class carries about forty flat
 * fields on one post, plus a second block of fields prefixed projectInfo, and adds a toString that
 * prints them all. No method computes, checks or converts anything, so no call order is needed. A
 * getter called before its setter returns the Java default: 0 for int, false for boolean and null
 * for objects.
 */
package com.dallera.laihuoleworker.bean;

/**
 * Each of the three fields is private and has one setter and one getter, so the setters are the
 * only way to change a value. The class has no constructor beyond the implicit no-argument one.
 */
public class PostProjectRoot{

	/**
	 * Stays 0 until setCode is called; this class attaches no meaning to any value.
	 */
	private int code;
	/**
	 * Typed as the inner class declared below, not as PostRoot's class of the same simple name.
	 * The two are distinct types, so a value from one cannot be assigned to the other. It is null
	 * until setData is called.
	 */
	private PostDetailData data;
	/**
	 * The outer class has no toString of its own, so printing a PostProjectRoot shows neither this
	 * value nor code; only the nested class overrides toString.
	 */
	private String errmsg;

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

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
	 * Declared without static, so each instance is tied to an enclosing PostProjectRoot. Outside
	 * that class it must be created as root.new PostDetailData(). It reads none of the outer
	 * fields.
	 */
	public class PostDetailData {

			/**
			 * Identifiers here, including ID, ProjectId and ProfTypeID, are kept as text rather
			 * than numbers, so comparing them needs equals rather than ==.
			 */
			private String ID;
			private String ProjectId;
			private String ProjectName;
			private String CompanyLogo;
			private String Name;
			private String ProfTypeID;
			private String ProfTypeName;
			/**
			 * Int fields such as this one, RecruitCount, ApplyCount, Quantities, isapply and
			 * projectInfoFocusCount cannot hold null. An unset value and a real 0 therefore look
			 * the same to callers.
			 */
			private int LevelID;
			/**
			 * Kept as text here, while PostRoot's class of the same name keeps Singary as an int,
			 * so code moving values between the two must convert it.
			 */
			private String Singary;
			private int RecruitCount;
			private int ApplyCount;
			private String PricingRuleID;
			private int Quantities;
			private String SSXAddress;
			private String StartDate;
			private String EndDate;
			private String InDate;
			private String PostRequire;
			private String OtherRequire;
			private String Description;
			/**
			 * An int rather than a boolean, unlike concernstatus below; nothing in this class
			 * limits it to 0 or 1.
			 */
			private int isapply;
			private String concernsid;
			private boolean concernstatus;
			/**
			 * Fields from here to the end of the list repeat several post-level names under a
			 * projectInfo prefix: SSXAddress, StartDate, Description, concernstatus and
			 * concernsid. Each pair is stored separately, and setting one never changes the other.
			 */
			private String projectInfoID;
			private String projectInfoName;
			private String projectInfoCompanyID;
			private String projectInfoCompanyName;
			private String projectInfoCompanyLogo;
			private String projectInfoAQ_A;
			private String projectInfoProjectImage;
			private String projectInfoSSXAddress;
			private String projectInfoBuilding;
			private String projectInfoStartDate;
			private String projectInfoStandard;
			private String projectInfoContact;
			private String projectInfoEntryDate;
			private String projectInfoCycle;
			/**
			 * A plain int; nothing here keeps it from being negative or checks it against any
			 * other field.
			 */
			private int projectInfoFocusCount;
			private String projectInfoDescription;
			private boolean projectInfoconcernstatus;
			private String projectInfoconcernsid;

				public void setID(String ID) {
					this.ID = ID;
				}

				public String getID() {
					return ID;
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

				public void setCompanyLogo(String CompanyLogo) {
					this.CompanyLogo = CompanyLogo;
				}

				public String getCompanyLogo() {
					return CompanyLogo;
				}

				public void setName(String Name) {
					this.Name = Name;
				}

				public String getName() {
					return Name;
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

				public void setLevelID(int LevelID) {
					this.LevelID = LevelID;
				}

				public int getLevelID() {
					return LevelID;
				}

				public void setSingary(String Singary) {
					this.Singary = Singary;
				}

				public String getSingary() {
					return Singary;
				}

				public void setRecruitCount(int RecruitCount) {
					this.RecruitCount = RecruitCount;
				}

				public int getRecruitCount() {
					return RecruitCount;
				}

				public void setApplyCount(int ApplyCount) {
					this.ApplyCount = ApplyCount;
				}

				public int getApplyCount() {
					return ApplyCount;
				}

				public void setPricingRuleID(String PricingRuleID) {
					this.PricingRuleID = PricingRuleID;
				}

				public String getPricingRuleID() {
					return PricingRuleID;
				}

				public void setQuantities(int Quantities) {
					this.Quantities = Quantities;
				}

				public int getQuantities() {
					return Quantities;
				}

				public void setSSXAddress(String SSXAddress) {
					this.SSXAddress = SSXAddress;
				}

				public String getSSXAddress() {
					return SSXAddress;
				}

				public void setStartDate(String StartDate) {
					this.StartDate = StartDate;
				}

				public String getStartDate() {
					return StartDate;
				}

				public void setEndDate(String EndDate) {
					this.EndDate = EndDate;
				}

				public String getEndDate() {
					return EndDate;
				}

				public void setInDate(String InDate) {
					this.InDate = InDate;
				}

				public String getInDate() {
					return InDate;
				}

				public void setPostRequire(String PostRequire) {
					this.PostRequire = PostRequire;
				}

				public String getPostRequire() {
					return PostRequire;
				}

				public void setOtherRequire(String OtherRequire) {
					this.OtherRequire = OtherRequire;
				}

				public String getOtherRequire() {
					return OtherRequire;
				}

				public void setDescription(String Description) {
					this.Description = Description;
				}

				public String getDescription() {
					return Description;
				}

				public void setIsapply(int isapply) {
					this.isapply = isapply;
				}

				public int getIsapply() {
					return isapply;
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

				public void setProjectInfoID(String projectInfoID) {
					this.projectInfoID = projectInfoID;
				}

				public String getProjectInfoID() {
					return projectInfoID;
				}

				public void setProjectInfoName(String projectInfoName) {
					this.projectInfoName = projectInfoName;
				}

				public String getProjectInfoName() {
					return projectInfoName;
				}

				public void setProjectInfoCompanyID(String projectInfoCompanyID) {
					this.projectInfoCompanyID = projectInfoCompanyID;
				}

				public String getProjectInfoCompanyID() {
					return projectInfoCompanyID;
				}

				public void setProjectInfoCompanyName(String projectInfoCompanyName) {
					this.projectInfoCompanyName = projectInfoCompanyName;
				}

				public String getProjectInfoCompanyName() {
					return projectInfoCompanyName;
				}

				public void setProjectInfoCompanyLogo(String projectInfoCompanyLogo) {
					this.projectInfoCompanyLogo = projectInfoCompanyLogo;
				}

				public String getProjectInfoCompanyLogo() {
					return projectInfoCompanyLogo;
				}

				public void setProjectInfoAQ_A(String projectInfoAQ_A) {
					this.projectInfoAQ_A = projectInfoAQ_A;
				}

				public String getProjectInfoAQ_A() {
					return projectInfoAQ_A;
				}

				public void setProjectInfoProjectImage(String projectInfoProjectImage) {
					this.projectInfoProjectImage = projectInfoProjectImage;
				}

				public String getProjectInfoProjectImage() {
					return projectInfoProjectImage;
				}

				public void setProjectInfoSSXAddress(String projectInfoSSXAddress) {
					this.projectInfoSSXAddress = projectInfoSSXAddress;
				}

				public String getProjectInfoSSXAddress() {
					return projectInfoSSXAddress;
				}

				public void setProjectInfoBuilding(String projectInfoBuilding) {
					this.projectInfoBuilding = projectInfoBuilding;
				}

				public String getProjectInfoBuilding() {
					return projectInfoBuilding;
				}

				public void setProjectInfoStartDate(String projectInfoStartDate) {
					this.projectInfoStartDate = projectInfoStartDate;
				}

				public String getProjectInfoStartDate() {
					return projectInfoStartDate;
				}

				public void setProjectInfoStandard(String projectInfoStandard) {
					this.projectInfoStandard = projectInfoStandard;
				}

				public String getProjectInfoStandard() {
					return projectInfoStandard;
				}

				public void setProjectInfoContact(String projectInfoContact) {
					this.projectInfoContact = projectInfoContact;
				}

				public String getProjectInfoContact() {
					return projectInfoContact;
				}

				public void setProjectInfoEntryDate(String projectInfoEntryDate) {
					this.projectInfoEntryDate = projectInfoEntryDate;
				}

				public String getProjectInfoEntryDate() {
					return projectInfoEntryDate;
				}

				public void setProjectInfoCycle(String projectInfoCycle) {
					this.projectInfoCycle = projectInfoCycle;
				}

				public String getProjectInfoCycle() {
					return projectInfoCycle;
				}

				public void setProjectInfoFocusCount(int projectInfoFocusCount) {
					this.projectInfoFocusCount = projectInfoFocusCount;
				}

				public int getProjectInfoFocusCount() {
					return projectInfoFocusCount;
				}

				public void setProjectInfoDescription(String projectInfoDescription) {
					this.projectInfoDescription = projectInfoDescription;
				}

				public String getProjectInfoDescription() {
					return projectInfoDescription;
				}

				public void setProjectInfoconcernstatus(boolean projectInfoconcernstatus) {
					this.projectInfoconcernstatus = projectInfoconcernstatus;
				}

				/**
				 * Uses a get prefix for a boolean, unlike isConcernstatus above, so callers must
				 * use this exact name.
				 */
				public boolean getProjectInfoconcernstatus() {
					return projectInfoconcernstatus;
				}

				public void setProjectInfoconcernsid(String projectInfoconcernsid) {
					this.projectInfoconcernsid = projectInfoconcernsid;
				}

				public String getProjectInfoconcernsid() {
					return projectInfoconcernsid;
				}

		/**
		 * Prints every field in declaration order, joined by ", " inside PostDetailData{...}. Most
		 * text fields are wrapped in single quotes while numbers and booleans are not, so with
		 * Name "abc" and LevelID 2 the output contains Name='abc', LevelID=2. A null text field
		 * prints as the word null inside the quotes, e.g. Name='null', which cannot be told apart
		 * from the literal text null.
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
					", SSXAddress='" + SSXAddress + '\'' +
					", StartDate='" + StartDate + '\'' +
					", EndDate='" + EndDate + '\'' +
					", InDate='" + InDate + '\'' +
					", PostRequire='" + PostRequire + '\'' +
					", OtherRequire='" + OtherRequire + '\'' +
					", Description='" + Description + '\'' +
					", isapply=" + isapply +
					", concernsid='" + concernsid + '\'' +
					", concernstatus=" + concernstatus +
					", projectInfoID='" + projectInfoID + '\'' +
					", projectInfoName='" + projectInfoName + '\'' +
					", projectInfoCompanyID='" + projectInfoCompanyID + '\'' +
					", projectInfoCompanyName='" + projectInfoCompanyName + '\'' +
					", projectInfoCompanyLogo='" + projectInfoCompanyLogo + '\'' +
					", projectInfoAQ_A='" + projectInfoAQ_A + '\'' +
					", projectInfoProjectImage='" + projectInfoProjectImage + '\'' +
					", projectInfoSSXAddress='" + projectInfoSSXAddress + '\'' +
					", projectInfoBuilding='" + projectInfoBuilding + '\'' +
					", projectInfoStartDate='" + projectInfoStartDate + '\'' +
					", projectInfoStandard='" + projectInfoStandard + '\'' +
					", projectInfoContact='" + projectInfoContact + '\'' +
					", projectInfoEntryDate='" + projectInfoEntryDate + '\'' +
					", projectInfoCycle='" + projectInfoCycle + '\'' +
					", projectInfoFocusCount=" + projectInfoFocusCount +
					", projectInfoDescription='" + projectInfoDescription + '\'' +
					", projectInfoconcernstatus=" + projectInfoconcernstatus +
					", projectInfoconcernsid='" + projectInfoconcernsid + '\'' +
					'}';
		}
	}
}
