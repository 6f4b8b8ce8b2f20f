/*
 * Every server path and local key the app uses is kept here as a public static String. Nothing is
 * final, so any code may reassign a value at run time, and later readers see the new one.
 * SERVERURL and SERVER_IWP, however, are concatenated once when the class loads, so changing
 * SERVER afterwards would not change them. Paths are plain Controller/Action strings with no
 * leading slash, joined onto a root by the caller. LOGINTYPE has no initializer and is null, not
 * an empty string, until it is assigned.
 */
package com.dallera.laihuoleworker.http;

/**
 * 服务器地址与接口路径。服务器根地址取自系统属性 laihuole.server（默认本机），
 * SERVERURL（业务接口）和 SERVER_IWP（工人/钱包接口）都由它拼出，各接口路径接在其后。
 */
public class Apn {

    /** 服务器根地址，唯一的设置 */
    private static String SERVER = System.getProperty("laihuole.server", "http://127.0.0.1:8085/");
    /**
     * The parts are joined without a separator, so the root must end in a slash: a root ending in
     * a port number would produce the port followed directly by api/.
     */
    public static String SERVERURL = SERVER + "api/";
    /**
     * Starts from the same root as SERVERURL, so at load time both point at one host and port.
     */
    public static String SERVER_IWP = SERVER + "iwp/";
    /** 图片等文件的根地址，登录后由 GETWEBURL 返回的地址覆盖 */
    public static String WEBURL = SERVER;

    // ---------- 本地存储、参数与上传目录 ----------
    public static String USERID = "userID";
    /**
     * Keys and fixed parameter values here are matched as exact strings, so renaming one loses any
     * value already stored under the old key.
     */
    public static String CITY = "city";
    public static String NEWVERSION = "newVersion";
    public static String IDCARDPHOTO = "idcardPhoto";
    public static String DEVICE = "android";
    public static String PACKAGETYPE = "laihuole";
    /**
     * Kept as the string 2, so comparisons must use equals rather than an int check.
     */
    public static String WORKER_USERTYPE = "2";
    /** 第三方登录方式（QQ / WEIXIN），手机号登录时为空 */
    public static String LOGINTYPE;
    public static String HEADICONPATH = "headicon";
    public static String SHORTVIDEOPATH = "shortvideo";
    public static String FEEDBACKIMAGE = "feedback";
    /**
     * Named recorddb, which is a different name from the db folder that CommonUtils uses for the
     * local databases.
     */
    public static String RECORDDBPATH = "recorddb";
    /**
     * Contains a slash, so it names a folder one level inside another rather than a single folder.
     */
    public static String IMAGEDOCUMENT = "laihuole/share";

    // ---------- 登录、设备、版本 ----------
    public static String GETCAPTCHA = "Login/GetCaptcha";
    /**
     * GETCAPTCHA and GETCAPTCHACODE are separate paths that differ only by the Code suffix.
     */
    public static String GETCAPTCHACODE = "Login/GetCaptchaCode";
    public static String LOGIN = "Login/Login";
    public static String LOGINBYCAPTCHA = "Login/LoginByCaptcha";
    public static String REGISTER = "Login/Register";
    /**
     * Named QQLOGIN, but its path is Login/ThirdLogin; search for the constant to find callers and
     * for the path to match the server route.
     */
    public static String QQLOGIN = "Login/ThirdLogin";
    public static String REGISTERDEVICE = "Device/Register";
    public static String GETDEVICEREGISTERINFO = "Device/GetRegisterInfo";
    public static String GETVERSIONUPDATE = "Version/GetVersionUpdate";
    public static String GETWEBURL = "Common/GetWebUrl";
    public static String UPLOADFILE = "File/Upload";
    /**
     * Each numbered constant here and below (UPLOADFILE2, GETALLSKILL2, GETPOSTBYWORKERID2,
     * GETPROJECTINFO3, INSERTACCOUNTINFO2, GETMYTEAM2) is a separate path ending in that digit,
     * not an alias of the unnumbered one.
     */
    public static String UPLOADFILE2 = "File/Upload2";
    public static String PAGEANALYSIS = "Common/PageAnalysis";
    /**
     * Mixed-case constant names such as UPLOADAccessRecord, RemovePROJECTINFO, GETBillRECORD and
     * JudgmentHasBoss must be referenced exactly as spelled.
     */
    public static String UPLOADAccessRecord = "Common/UploadAccessRecord";
    public static String UPLOADBrowseRecord = "Common/UploadBrowseRecord";
    public static String GETRULES = "Common/GetRules";
    public static String GETBANNER = "Common/GetBanner";
    public static String GETLOOPMESSAGE = "Common/GetLoopMessage";
    public static String GETKNOWLEDGEBOOKS = "Common/GetKnowledgeBooks";
    public static String GETBOOKCONTENT = "Common/GetBookContent";

    // ---------- 用户、认证、技能 ----------
    public static String GETUSERINFO = "User/GetUserInfo";
    public static String GETUSERMSGINFO = "User/GetUserMsgInfo";
    public static String MODIFYUSERINFO = "User/ModifyUserInfo";
    public static String GETEXTUSERINFO = "User/GetExtUserInfo";
    public static String SAVEEXTUSERINFO = "User/SaveExtUserInfo";
    public static String GETMEMBERINFO = "User/GetMemberInfo";
    public static String GETINVITECOUNT = "User/GetInviteCount";
    public static String GETGROWTHTRACE = "User/GetGrowthTrace";
    public static String GETRATERECORD = "User/GetRateRecord";
    public static String GETEVALTAGS = "User/GetEvalTags";
    public static String GETEXPECTSALARY = "User/GetExpectSalary";
    public static String GETWORKEXPERIENCE = "User/GetWorkExperience";
    public static String SAVEWORKEREXPERIENCE = "User/SaveWorkerExperience";
    public static String UPDATEWORKERINFO = "User/UpdateWorkerInfo";
    public static String CERTIFICAUDIT = "Certificate/Audit";
    public static String GETUSERCERTIFICATEINFO = "Certificate/GetUserCertificateInfo";
    public static String SAVEUSERCERTIFICATE = "Certificate/SaveUserCertificate";
    public static String DELETECERTIFICATE = "Certificate/Delete";
    public static String GETALLSKILL = "Skill/GetAllSkill";
    public static String GETALLSKILL2 = "Skill/GetAllSkill2";
    public static String GETWORKERSKILL = "Skill/GetWorkerSkill";
    public static String SUBMITWORKERSKILL = "Skill/SubmitWorkerSkill";
    public static String DELWORKERSKILL = "Skill/DelWorkerSkill";
    public static String SKILLEXIST = "Skill/SkillExist";
    public static String GETBIGPROFESSIONTYPE = "Skill/GetBigProfessionType";
    public static String GETSMALLPROFESSIONTYPE = "Skill/GetSmallProfessionType";

    // ---------- 职位、抢工、项目 ----------
    public static String HOME_POSITION_LIST = "Post/GetHomePositionList";
    public static String HOME_ROBWORK_LIST = "Post/GetHomeRobWorkList";
    public static String POSITION_DETAIL_INFO = "Post/GetPositionDetail";
    public static String GETNEWSPOST = "Post/GetNewsPost";
    public static String GETRECOMMENDPOST = "Post/GetRecommendPost";
    public static String GETPOSTBYWORKERID = "Post/GetPostByWorkerId";
    public static String GETPOSTBYWORKERID2 = "Post/GetPostByWorkerId2";
    public static String GETPOSTPROJECTDETAIL = "Post/GetPostProjectDetail";
    public static String APPLYPOST = "Post/ApplyPost";
    public static String UNAPPLYPOST = "Post/UnApplyPost";
    public static String COMPETEJOB = "Post/CompeteJob";
    /**
     * SETREMAIDER and CANCELREMAIDER are spelled differently from the Reminder paths they hold.
     */
    public static String SETREMAIDER = "Post/SetReminder";
    public static String CANCELREMAIDER = "Post/CancelReminder";
    /**
     * GETLUCKYDATE and GETLUCKYDATA differ by one letter and point at different paths,
     * GetLuckyDate and GetLuckyData.
     */
    public static String GETLUCKYDATE = "Lucky/GetLuckyDate";
    public static String GETLUCKYDATA = "Lucky/GetLuckyData";
    public static String GETLUCKYRESULT = "Lucky/GetLuckyResult";
    /**
     * Named GETRCUITSHAREINFO, while the path spells Recruit in full.
     */
    public static String GETRCUITSHAREINFO = "Lucky/GetRecruitShareInfo";
    public static String GETPROJECTLIST = "Project/GetProjectList";
    public static String GETPROJECTDETAIL = "Project/GetProjectDetail";
    public static String GETPROCESSPROJECT = "Project/GetProcessProject";
    public static String GETFINISHPROJECT = "Project/GetFinishProject";
    public static String FOCUSOBJECT = "Focus/FocusObject";
    public static String FOCUSCANCEL = "Focus/FocusCancel";
    public static String FOCUSLIST = "Focus/FocusList";
    /**
     * Uses the User controller even though it sits among project and focus paths.
     */
    public static String GETMYCONTENT = "User/GetMyContent";

    // ---------- 记工（项目地址、账目） ----------
    public static String GETPROJECTINFO = "Account/GetProjectInfo";
    public static String GETPROJECTINFO3 = "Account/GetProjectInfo3";
    public static String ADDPROJECTINFO = "Account/AddProjectInfo";
    public static String MODIFYPROJECTINFO = "Account/ModifyProjectInfo";
    public static String RemovePROJECTINFO = "Account/RemoveProjectInfo";
    public static String INSERTACCOUNTINFO = "Account/InsertAccountInfo";
    public static String INSERTACCOUNTINFO2 = "Account/InsertAccountInfo2";
    public static String INSERTBYPARAM = "Account/InsertByParam";
    /**
     * Named UDATEACCOUNTINFO; the path is Account/UpdateAccountInfo.
     */
    public static String UDATEACCOUNTINFO = "Account/UpdateAccountInfo";
    public static String REMOVEDAYACCOUNT = "Account/RemoveDayAccount";
    public static String FINDACCOUNTINFO = "Account/FindAccountInfo";
    public static String FINDACCOUNTBYRECORDID = "Account/FindAccountByRecordId";
    public static String GETACCOUNTBOOKINFO = "Account/GetAccountBookInfo";

    // ---------- 工友圈 ----------
    public static String EXPLORELIST = "BBS/ExploreList";
    public static String MYEXPLORELIST = "BBS/MyExploreList";
    public static String GETSECRETDETAIL = "BBS/GetSecretDetail";
    public static String LOOPSECRETMESSAGE = "BBS/LoopSecretMessage";
    public static String PUBLISHNEWS = "BBS/PublishNews";
    public static String SENDCOMMENT = "BBS/SendComment";
    /**
     * The constant names SENDFABCODE, GETBBSIDENTITL and SETBBSIDENTITL are spelled differently
     * from the paths they hold, SendFab, GetIdentity and SetIdentity; use the constant name in
     * code.
     */
    public static String SENDFABCODE = "BBS/SendFab";
    public static String GETBBSIDENTITL = "BBS/GetIdentity";
    public static String SETBBSIDENTITL = "BBS/SetIdentity";
    /**
     * Named NICKIFORM; the path is BBS/NickInform.
     */
    public static String NICKIFORM = "BBS/NickInform";

    // ---------- 当老板、钱包、金币商城 ----------
    public static String GETBOSSINFO = "Boss/GetBossInfo";
    public static String GETMYBOSSINFO = "Boss/GetMyBossInfo";
    public static String JudgmentHasBoss = "Boss/JudgmentHasBoss";
    public static String GETMYTEAM = "Boss/GetMyTeam";
    public static String GETMYTEAM2 = "Boss/GetMyTeam2";
    public static String GETTEAMNUM = "Boss/GetTeamNum";
    /**
     * Named GETINCOMRECORD, with the path Gold/GetIncomeRecord; likewise ADDGOLDINCOMRECORD holds
     * Gold/AddIncomeRecord.
     */
    public static String GETINCOMRECORD = "Gold/GetIncomeRecord";
    public static String ADDGOLDINCOMRECORD = "Gold/AddIncomeRecord";
    public static String GETBillRECORD = "Gold/GetBillRecord";
    public static String GETSTORELIST = "Store/GetStoreList";
    public static String STOREENTITY = "Store/StoreEntity";
    public static String EXCHANGE = "Store/Exchange";
    public static String VOUCHER = "Store/Voucher";
    public static String GETRECEIVEADDRESS = "Store/GetReceiveAddress";
    public static String ADDADDRESS = "Store/AddAddress";
    public static String UPDATEADDRESS = "Store/UpdateAddress";
    /**
     * ADDWORKER and GETWORKEREXIST are Boss paths, separate from ADDNEWWORKER and the other Worker
     * paths in the SERVER_IWP group.
     */
    public static String ADDWORKER = "Boss/AddWorker";
    public static String GETWORKEREXIST = "Boss/GetWorkerExist";

    // ---------- 意见反馈 ----------
    public static String GETFEEDBACKTAGSLIST = "Feedback/GetTagsList";
    public static String SUBMITFEEDBACK = "Feedback/Submit";
    public static String SUBMITFEEDBACKIMAGE = "Feedback/SubmitImage";

    // ---------- 网页 ----------
    public static String ANSWERPAGE = "Page/Answer";
    /**
     * These page paths, like ANSWERPAGE, are only the part after a root, and which root they join
     * is left to the caller.
     */
    public static String CHARGEPAGE = "Page/Charge";
    public static String COMMENTPAGE = "Page/Comment";
    public static String INFOPAGE = "Page/Info";
    public static String SIGNUPPAGE = "Page/SignUp";

    // ---------- SERVER_IWP：工人、班组、消费 ----------
    public static String GETBALANCE = "Wallet/GetBalance";
    public static String CHARGEFOROTHER = "Wallet/ChargeForOther";
    public static String GETCHARGELIST = "Wallet/GetChargeList";
    public static String GETEXPENSELIST = "Wallet/GetExpenseList";
    public static String MYEXPENSEDETAIL = "Wallet/MyExpenseDetail";
    public static String OTHEREXPENSEDETAIL = "Wallet/OtherExpenseDetail";
    public static String ADDNEWWORKER = "Worker/AddNewWorker";
    public static String JOINWORKER = "Worker/JoinWorker";
    public static String GETWORKERINFORM = "Worker/GetWorkerInform";
    public static String GETWORKERLIST = "Worker/GetWorkerList";
    public static String DISMISSWORKER = "Worker/DismissWorker";
    public static String GETTEAMINFORM = "Worker/GetTeamInform";
    public static String SUBMITCOOK = "Worker/SubmitCook";
    public static String DISMISSCOOK = "Worker/DismissCook";
    public static String ADDWORKERFACE = "Worker/AddWorkerFace";
}
