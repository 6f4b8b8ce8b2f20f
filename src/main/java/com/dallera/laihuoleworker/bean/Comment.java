/*
 * Holds one top-level comment with its own fields and a list of ChildNode replies, so a thread is
 * two levels deep: Comment, then ChildNode, whose own ChildNode list holds plain Strings. All
 * accessors read or write one field as is, with no checks, copies or defaults, and toString prints
 * every field in declaration order.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

/**
 * 评论
 */

public class Comment {

    private String Id;
    private String NewsId;//新闻的id
    /**
     * RefId is stored as a String with no link to any object; resolving it is left to callers.
     */
    private String RefId;
    private int UserType;//登录用户类型
    private String UserId;//登录用户uuid
    private int IsAnonymity;//是否匿名
    private String NickName;//昵称
    private String HeadIcon;//头像链接
    private String Content;//评论内容
    private int SortCode;
    private int DeleteMark;//是否删除
    private int EnabledMark;//是否启用
    private String CreateDate;//创建时间
    /**
     * ItemCommentAccount is only stored and returned; this class never changes it by itself.
     */
    private int ItemCommentAccount;//评论点赞数
    /**
     * CreateTime and ServerTime are longs kept beside the String CreateDate and TipsTime; no
     * conversion between them happens here, so each must be set on its own.
     */
    private long CreateTime;//评论时间
    private long ServerTime;//服务器时间
    private String TipsTime;//相对多久时间
    /**
     * WhoToWho is a free String with no structure enforced here.
     */
    private String WhoToWho;
    /**
     * The field name matches the ChildNode type, which Java permits; in List<ChildNode> the name
     * resolves to the type, and the setter stores the caller's list reference directly.
     */
    private List<ChildNode> ChildNode;//评论的子节点

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getId() {
        return Id;
    }

    public void setNewsId(String NewsId) {
        this.NewsId = NewsId;
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setRefId(String RefId) {
        this.RefId = RefId;
    }

    public String getRefId() {
        return RefId;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setIsAnonymity(int IsAnonymity) {
        this.IsAnonymity = IsAnonymity;
    }

    public int getIsAnonymity() {
        return IsAnonymity;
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

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return Content;
    }

    public void setSortCode(int SortCode) {
        this.SortCode = SortCode;
    }

    public int getSortCode() {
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

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setItemCommentAccount(int ItemCommentAccount) {
        this.ItemCommentAccount = ItemCommentAccount;
    }

    public int getItemCommentAccount() {
        return ItemCommentAccount;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setServerTime(long ServerTime) {
        this.ServerTime = ServerTime;
    }

    public long getServerTime() {
        return ServerTime;
    }

    public void setTipsTime(String TipsTime) {
        this.TipsTime = TipsTime;
    }

    public String getTipsTime() {
        return TipsTime;
    }

    public void setWhoToWho(String WhoToWho) {
        this.WhoToWho = WhoToWho;
    }

    public String getWhoToWho() {
        return WhoToWho;
    }

    /**
     * A null list is stored as null; getChildNode then returns null, not an empty list.
     */
    public void setChildNode(List<ChildNode> ChildNode) {
        this.ChildNode = ChildNode;
    }

    public List<ChildNode> getChildNode() {
        return ChildNode;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not; ChildNode has no toString of
        // its own, so the list part prints each reply in the default Object form, the class name
        // followed by @ and a hash.
        return "Comment{" +
                "Id='" + Id + '\'' +
                ", NewsId='" + NewsId + '\'' +
                ", RefId='" + RefId + '\'' +
                ", UserType=" + UserType +
                ", UserId='" + UserId + '\'' +
                ", IsAnonymity=" + IsAnonymity +
                ", NickName='" + NickName + '\'' +
                ", HeadIcon='" + HeadIcon + '\'' +
                ", Content='" + Content + '\'' +
                ", SortCode=" + SortCode +
                ", DeleteMark=" + DeleteMark +
                ", EnabledMark=" + EnabledMark +
                ", CreateDate='" + CreateDate + '\'' +
                ", ItemCommentAccount=" + ItemCommentAccount +
                ", CreateTime=" + CreateTime +
                ", ServerTime=" + ServerTime +
                ", TipsTime='" + TipsTime + '\'' +
                ", WhoToWho='" + WhoToWho + '\'' +
                ", ChildNode=" + ChildNode +
                '}';
    }
}
