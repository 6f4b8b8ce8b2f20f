/*
 * Wraps a status code, an error message and a single personal record whose fields are stored and
 * returned without any checking. PersonalInfoData is a non-static inner class, so every instance
 * is tied to an enclosing PersonalInfoEntity. Most of its fields are Strings that stay null until
 * set. Gender, MaritalStatus, AuditStaus, DeleteMark and EnabledMark are ints that read 0 until
 * set, so an unset value cannot be told apart from a stored 0. The outer toString embeds the inner
 * record's toString text.
 */
package com.dallera.laihuoleworker.bean;

public class PersonalInfoEntity {

    /**
     * Reads 0 until setCode is called, which is the same value a stored 0 would give.
     */
    private int code;
    /**
     * Holds one record rather than a list. It stays null until setData is called, and getData
     * returns it unchanged, so reading fields through an unset result throws NullPointerException.
     */
    private PersonalInfoData data;
    private String errmsg;

    @Override
    public String toString() {
        return "PersonalInfoEntity{" +
                "code=" + code +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(PersonalInfoData data) {
        this.data = data;
    }

    public PersonalInfoData getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * This is a non-static inner class: it is created as outerInstance.new PersonalInfoData() and
     * carries a hidden reference to that enclosing PersonalInfoEntity. Every accessor is a plain
     * store or return of one field.
     */
    public class PersonalInfoData {

        private String Id;
        private String EnCode;
        private String Account;
        private String Password;
        private String RealName;
        private String IDCardNo;
        private String NickName;
        private String HeadIcon;
        private String QuickQuery;
        private String SimpleSpelling;
        /**
         * Gender and MaritalStatus are ints, so they start at 0 and cannot be null. Birthday,
         * between them, is a String that starts as null.
         */
        private int Gender;
        private String Birthday;
        private int MaritalStatus;
        /**
         * Mobile and Telephone are Strings, not numbers, so leading zeros or a plus sign are kept
         * exactly as stored.
         */
        private String Mobile;
        private String Telephone;
        private String Email;
        private String OICQ;
        private String WeChat;
        /**
         * RegisterTime, PerfeInfoTime, FirstWorkTime, LastVisit, CreateDate and ModifyDate are
         * held as unparsed strings. Comparing or sorting them compares text, not points in time.
         */
        private String RegisterTime;
        /**
         * The field, getAuditStaus and setAuditStaus all share this exact spelling, so a rename
         * has to cover all three together with every caller.
         */
        private int AuditStaus;
        private String PerfeInfoTime;
        private String FirstWorkTime;
        private String LastVisit;
        private String LastUseDevice;
        /**
         * WorkCount is a String, so any numeric use needs a parse first. Integer.parseInt rejects
         * null or non-digit text with NumberFormatException.
         */
        private String WorkCount;
        private String SortCode;
        /**
         * DeleteMark and EnabledMark are ints that read 0 until set. Nothing here restricts them
         * to particular values.
         */
        private int DeleteMark;
        private int EnabledMark;
        private String Description;
        private String CreateDate;
        private String CreateUserId;
        private String CreateUserName;
        private String ModifyDate;
        private String ModifyUserId;
        /**
         * nowProvinceID, nowCityID and nowCountyID begin with a lowercase letter, unlike the other
         * fields. Their setters use this. with a same-named parameter, so the assignment reaches
         * the field.
         */
        private String nowProvinceID;
        private String nowCityID;
        private String nowCountyID;
        private String NowSSXAddress;
        private String NowAddress;
        private String ModifyUserName;
        /**
         * Declared as a String, so whatever is stored here is kept as text rather than as a nested
         * object.
         */
        private String WorkerCertificateEntity;


        public void setId(String Id) {
            this.Id = Id;
        }

        public String getId() {
            return Id;
        }

        public void setEnCode(String EnCode) {
            this.EnCode = EnCode;
        }

        public String getEnCode() {
            return EnCode;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getAccount() {
            return Account;
        }

        /**
         * The setter stores the value as given, with no transformation.
         */
        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getPassword() {
            return Password;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getRealName() {
            return RealName;
        }

        public void setIDCardNo(String IDCardNo) {
            this.IDCardNo = IDCardNo;
        }

        public String getIDCardNo() {
            return IDCardNo;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setHeadIcon(String HeadIcon) {
            this.HeadIcon = HeadIcon;
        }

        public String getHeadIcon() {
            return HeadIcon;
        }

        public void setQuickQuery(String QuickQuery) {
            this.QuickQuery = QuickQuery;
        }

        public String getQuickQuery() {
            return QuickQuery;
        }

        public void setSimpleSpelling(String SimpleSpelling) {
            this.SimpleSpelling = SimpleSpelling;
        }

        public String getSimpleSpelling() {
            return SimpleSpelling;
        }

        public void setGender(int Gender) {
            this.Gender = Gender;
        }

        public int getGender() {
            return Gender;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getBirthday() {
            return Birthday;
        }

        /**
         * The getter comes before the setter here, unlike most pairs. Member order has no effect
         * on behaviour.
         */
        public int getMaritalStatus() {
            return MaritalStatus;
        }

        public void setMaritalStatus(int MaritalStatus) {
            this.MaritalStatus = MaritalStatus;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getEmail() {
            return Email;
        }

        public void setOICQ(String OICQ) {
            this.OICQ = OICQ;
        }

        public String getOICQ() {
            return OICQ;
        }

        public void setWeChat(String WeChat) {
            this.WeChat = WeChat;
        }

        public String getWeChat() {
            return WeChat;
        }

        public void setRegisterTime(String RegisterTime) {
            this.RegisterTime = RegisterTime;
        }

        public String getRegisterTime() {
            return RegisterTime;
        }

        public void setAuditStaus(int AuditStaus) {
            this.AuditStaus = AuditStaus;
        }

        public int getAuditStaus() {
            return AuditStaus;
        }

        public void setPerfeInfoTime(String PerfeInfoTime) {
            this.PerfeInfoTime = PerfeInfoTime;
        }

        public String getPerfeInfoTime() {
            return PerfeInfoTime;
        }

        public void setFirstWorkTime(String FirstWorkTime) {
            this.FirstWorkTime = FirstWorkTime;
        }

        public String getFirstWorkTime() {
            return FirstWorkTime;
        }

        public void setLastVisit(String LastVisit) {
            this.LastVisit = LastVisit;
        }

        public String getLastVisit() {
            return LastVisit;
        }

        public void setLastUseDevice(String LastUseDevice) {
            this.LastUseDevice = LastUseDevice;
        }

        public String getLastUseDevice() {
            return LastUseDevice;
        }

        public void setWorkCount(String WorkCount) {
            this.WorkCount = WorkCount;
        }

        public String getWorkCount() {
            return WorkCount;
        }

        public void setSortCode(String SortCode) {
            this.SortCode = SortCode;
        }

        public String getSortCode() {
            return SortCode;
        }

        public void setDeleteMark(int DeleteMark) {
            this.DeleteMark = DeleteMark;
        }

        public int getDeleteMark() {
            return DeleteMark;
        }

        public void setEnabledMark(int EnabledMark) {
            this.EnabledMark = EnabledMark;
        }

        public int getEnabledMark() {
            return EnabledMark;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyUserId(String ModifyUserId) {
            this.ModifyUserId = ModifyUserId;
        }

        public String getModifyUserId() {
            return ModifyUserId;
        }

        /**
         * The getter and setter for the now* location fields each read or write only their own
         * field. Setting one of them never updates NowSSXAddress or NowAddress, or the reverse.
         */
        public String getNowProvinceID() {
            return nowProvinceID;
        }

        public void setNowProvinceID(String nowProvinceID) {
            this.nowProvinceID = nowProvinceID;
        }

        public String getNowCityID() {
            return nowCityID;
        }

        public void setNowCityID(String nowCityID) {
            this.nowCityID = nowCityID;
        }

        public String getNowCountyID() {
            return nowCountyID;
        }

        public void setNowCountyID(String nowCountyID) {
            this.nowCountyID = nowCountyID;
        }

        public String getNowSSXAddress() {
            return NowSSXAddress;
        }

        public void setNowSSXAddress(String NowSSXAddress) {
            this.NowSSXAddress = NowSSXAddress;
        }

        public String getNowAddress() {
            return NowAddress;
        }

        public void setNowAddress(String NowAddress) {
            this.NowAddress = NowAddress;
        }

        public void setModifyUserName(String ModifyUserName) {
            this.ModifyUserName = ModifyUserName;
        }

        public String getModifyUserName() {
            return ModifyUserName;
        }

        public void setWorkerCertificateEntity(String workerCertificateEntity) {
            // The parameter starts lowercase while the field starts uppercase, so they are
            // different names and this plain assignment reaches the field without this. If the
            // parameter were renamed to match the field, the line would assign the parameter to
            // itself and the field would stay null.
            WorkerCertificateEntity = workerCertificateEntity;
        }

        public String getWorkerCertificateEntity() {
            return WorkerCertificateEntity;
        }

        @Override
        public String toString() {
            // Prints all 41 fields in declaration order. The five int fields appear unquoted, for
            // example Gender=0, and every String is quoted, so a null one shows as 'null'. A field
            // added to the class must be appended here by hand to appear in the output.
            return "PersonalInfoData{" +
                    "Id='" + Id + '\'' +
                    ", EnCode='" + EnCode + '\'' +
                    ", Account='" + Account + '\'' +
                    ", Password='" + Password + '\'' +
                    ", RealName='" + RealName + '\'' +
                    ", IDCardNo='" + IDCardNo + '\'' +
                    ", NickName='" + NickName + '\'' +
                    ", HeadIcon='" + HeadIcon + '\'' +
                    ", QuickQuery='" + QuickQuery + '\'' +
                    ", SimpleSpelling='" + SimpleSpelling + '\'' +
                    ", Gender=" + Gender +
                    ", Birthday='" + Birthday + '\'' +
                    ", MaritalStatus=" + MaritalStatus +
                    ", Mobile='" + Mobile + '\'' +
                    ", Telephone='" + Telephone + '\'' +
                    ", Email='" + Email + '\'' +
                    ", OICQ='" + OICQ + '\'' +
                    ", WeChat='" + WeChat + '\'' +
                    ", RegisterTime='" + RegisterTime + '\'' +
                    ", AuditStaus=" + AuditStaus +
                    ", PerfeInfoTime='" + PerfeInfoTime + '\'' +
                    ", FirstWorkTime='" + FirstWorkTime + '\'' +
                    ", LastVisit='" + LastVisit + '\'' +
                    ", LastUseDevice='" + LastUseDevice + '\'' +
                    ", WorkCount='" + WorkCount + '\'' +
                    ", SortCode='" + SortCode + '\'' +
                    ", DeleteMark=" + DeleteMark +
                    ", EnabledMark=" + EnabledMark +
                    ", Description='" + Description + '\'' +
                    ", CreateDate='" + CreateDate + '\'' +
                    ", CreateUserId='" + CreateUserId + '\'' +
                    ", CreateUserName='" + CreateUserName + '\'' +
                    ", ModifyDate='" + ModifyDate + '\'' +
                    ", ModifyUserId='" + ModifyUserId + '\'' +
                    ", nowProvinceID='" + nowProvinceID + '\'' +
                    ", nowCityID='" + nowCityID + '\'' +
                    ", nowCountyID='" + nowCountyID + '\'' +
                    ", NowSSXAddress='" + NowSSXAddress + '\'' +
                    ", NowAddress='" + NowAddress + '\'' +
                    ", ModifyUserName='" + ModifyUserName + '\'' +
                    ", WorkerCertificateEntity='" + WorkerCertificateEntity + '\'' +
                    '}';
        }
    }
}
