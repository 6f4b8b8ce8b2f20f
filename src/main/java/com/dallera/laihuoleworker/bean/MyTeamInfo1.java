/*
 * Holds a team member list response with an integer code and an error message, without any parcel
 * support. Its DataBean keeps the member fields of MyTeamInfo but types most of them as String,
 * including HasBoss, GoldNum and Contribution, and adds TeamMemberNum, Mobile and Account. Values
 * are stored exactly as set through the accessors, with no parsing or checks.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class MyTeamInfo1 {

    private int code;
    private String errmsg;
    /**
     * Null until setData is called; callers iterating it should check for null first.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Inner and non-static, so each entry needs an enclosing MyTeamInfo1 to be created, for
     * example outer.new DataBean().
     */
    public class DataBean {

        private String MemberId;
        private String RelationshipTime;
        private int MemberNum;
        private String MemberName;
        /**
         * Stored as text here, so a value like 1 or 0 comes back as a string and must be parsed
         * before numeric use.
         */
        private String HasBoss;
        private String MyBoss;
        /**
         * GoldNum and Contribution are strings in this class, while MyTeamInfo keeps them as ints,
         * so code moving values between the two must convert them.
         */
        private String GoldNum;
        private String Contribution;
        private String HeadIcon;
        /**
         * HasTeamMember, TeamMemberNum and MemberNum remain ints, unlike the string fields around
         * them.
         */
        private int HasTeamMember;
        private int TeamMemberNum;
        private String Mobile;
        private String Account;

        public void setHasTeamMember(int HasTeamMember) {
            this.HasTeamMember = HasTeamMember;
        }

        public int getHasTeamMember() {
            return HasTeamMember;
        }

        public void setTeamMemberNum(int TeamMemberNum) {
            this.TeamMemberNum = TeamMemberNum;
        }

        public int getTeamMemberNum() {
            return TeamMemberNum;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getAccount() {
            return Account;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setHeadIcon(String HeadIcon) {
            this.HeadIcon = HeadIcon;
        }

        public String getHeadIcon() {
            return HeadIcon;
        }

        public void setMemberId(String MemberId) {
            this.MemberId = MemberId;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setRelationshipTime(String RelationshipTime) {
            this.RelationshipTime = RelationshipTime;
        }

        public String getRelationshipTime() {
            return RelationshipTime;
        }

        public void setMemberNum(int MemberNum) {
            this.MemberNum = MemberNum;
        }

        public int getMemberNum() {
            return MemberNum;
        }

        public void setMemberName(String MemberName) {
            this.MemberName = MemberName;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setHasBoss(String HasBoss) {
            this.HasBoss = HasBoss;
        }

        public String getHasBoss() {
            return HasBoss;
        }

        public void setMyBoss(String MyBoss) {
            this.MyBoss = MyBoss;
        }

        public String getMyBoss() {
            return MyBoss;
        }

        public void setGoldNum(String GoldNum) {
            this.GoldNum = GoldNum;
        }

        public String getGoldNum() {
            return GoldNum;
        }

        public void setContribution(String Contribution) {
            this.Contribution = Contribution;
        }

        public String getContribution() {
            return Contribution;
        }
    }
}
