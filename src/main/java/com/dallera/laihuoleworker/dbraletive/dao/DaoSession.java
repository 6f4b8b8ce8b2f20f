/*
 * Wires AccessRecordDao to a database. The constructor copies that DAO's config from the map,
 * gives the copy an identity scope of the requested type, and registers the DAO for the
 * AccessRecord class.
 */
package com.dallera.laihuoleworker.dbraletive.dao;

import com.dallera.laihuoleworker.dbraletive.bean.AccessRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accessRecordDaoConfig;

    private final AccessRecordDao accessRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for AccessRecordDao, because a missing key returns null and
        // clone would then throw.
        accessRecordDaoConfig = daoConfigMap.get(AccessRecordDao.class).clone();
        accessRecordDaoConfig.initIdentityScope(type);

        accessRecordDao = new AccessRecordDao(accessRecordDaoConfig, this);

        registerDao(AccessRecord.class, accessRecordDao);
    }
    
    public void clear() {
        // Empties this session's cached entities and leaves the database rows untouched.
        accessRecordDaoConfig.clearIdentityScope();
    }
    
    public AccessRecordDao getAccessRecordDao() {
        return accessRecordDao;
    }

}
