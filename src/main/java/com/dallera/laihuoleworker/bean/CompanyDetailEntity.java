/*
 * Result code plus a list of CompanyDetailData entries; getData returns null if no list was
 * filled.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class CompanyDetailEntity {

    private int code;
    private List<CompanyDetailData> data;

    public int getCode() {
        return code;
    }

    public List<CompanyDetailData> getData() {
        return data;
    }
}
