/*
 * Wraps a String with an item type, ONE or TWO, that a multi-type list adapter reads through
 * getItemType to pick the layout for each row.
 */
package com.dallera.laihuoleworker.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChargeItemType implements MultiItemEntity{

    public int type = ONE;
    public String data;

    public static final int ONE = 1;
    public static final int TWO = 2;

    public ChargeItemType(int type,String data){
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getData(){
        return data;
    }
}
