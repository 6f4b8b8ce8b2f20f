package com.dallera.laihuoleworker.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Wraps a SecretData entry for a multi-type list adapter and reports which view type it should
 * use.
 */
public class MultiSecretData implements MultiItemEntity{

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_AD = 2;


    private int itemType;


    public SecretData normalEntity;

    public SecretData getNormalEntity() {
        return normalEntity;
    }

    public void setNormalEntity(SecretData normalEntity) {
        this.normalEntity = normalEntity;
    }

    /**
     * A nonzero itemType wins. Otherwise an entry with normalEntity set reports TYPE_NORMAL (1),
     * and one without reports TYPE_AD (2).
     */
    @Override
    public int getItemType() {
        if (itemType != 0) {
            return itemType;
        }
        return normalEntity != null ? TYPE_NORMAL : TYPE_AD;
    }
}
