/*
 * Top-level answer whose data is a list of BranchEntity groups, alongside an int code and an
 * errmsg.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class BookRoot {

    private int code;
    private List<BranchEntity> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public List<BranchEntity> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
