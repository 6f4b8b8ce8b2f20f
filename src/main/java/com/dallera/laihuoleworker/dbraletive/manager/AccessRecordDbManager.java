/*
 * Binds the shared database manager to AccessRecordDao with Long keys, fetching the Dao from the
 * session on every call so that it follows day changes. It must stay in this package, because
 * getAbstractDao is package-private.
 */
package com.dallera.laihuoleworker.dbraletive.manager;

import com.dallera.laihuoleworker.dbraletive.bean.AccessRecord;

import org.greenrobot.greendao.AbstractDao;

/**
 * 页面访问记录表的操作
 */
public class AccessRecordDbManager extends AbstractDatabaseManager<AccessRecord, Long> {

    @Override
    AbstractDao<AccessRecord, Long> getAbstractDao() {
        return getSession().getAccessRecordDao();
    }
}
