/*
 * Holds one child entry of a Comment: ids of the entry, its news item and the referenced entry,
 * the poster's type, id, anonymity flag, nickname and head icon, the text, status marks, a count
 * and time fields. Comment keeps a list of these as its ChildNode field, but here the field of the
 * same name is a list of Strings, so nesting of ChildNode objects stops after one level. Every
 * accessor reads or writes a single field with no checks.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

//评论的对象
public class ChildNode  {

    private String Id;
    private String NewsId;
    private String RefId;
    private int UserType;
    private String UserId;
    /**
     * IsAnonymity is an int, not a boolean; this class does not interpret which values mean
     * anonymous.
     */
    private int IsAnonymity;
    private String NickName;
    private String HeadIcon;
    private String Content;
    private int SortCode;
    private int DeleteMark;
    private int EnabledMark;
    private String CreateDate;
    private int ItemCommentAccount;
    /**
     * CreateTime and ServerTime are longs stored as given; nothing here computes TipsTime from
     * them, so the three can disagree if set separately.
     */
    private long CreateTime;
    private long ServerTime;
    private String TipsTime;
    private String WhoToWho;
    /**
     * Named like the class itself, which Java allows since fields and types live in separate
     * namespaces; here it holds Strings only.
     */
    private List<String> ChildNode;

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

    public void setChildNode(List<String> ChildNode) {
        this.ChildNode = ChildNode;
    }

    /**
     * No toString is defined, so printing a ChildNode, including inside Comment.toString, shows
     * the default class name and hash form.
     */
    public List<String> getChildNode() {
        return ChildNode;
    }
}
