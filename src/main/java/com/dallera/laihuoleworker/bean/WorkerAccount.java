/*
 * Holds code, errmsg and one account summary with sumCount, unSettlement and monthAccount, plus a
 * list of strings in the field named string, read through getString. The three amounts are
 * strings, so they need parsing before any arithmetic.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class WorkerAccount {

    private int code;
    private Data data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class Data {

        private String sumCount;
        private String unSettlement;
        private String monthAccount;
        private List<String> string;

        public String getSumCount() {
            return sumCount;
        }

        public String getUnSettlement() {
            return unSettlement;
        }

        public String getMonthAccount() {
            return monthAccount;
        }

        public List<String> getString() {
            return string;
        }
    }
}
