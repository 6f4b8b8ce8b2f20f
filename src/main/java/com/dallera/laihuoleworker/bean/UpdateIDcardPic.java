package com.dallera.laihuoleworker.bean;

/** The same answer as BaseInfo (code, a String data, errmsg). */
public class UpdateIDcardPic extends BaseInfo {
}
