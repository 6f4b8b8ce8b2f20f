/*
 * Maps AccessRecord objects to the ACCESS_RECORD SQLite table for greenDAO. It creates and drops
 * the table, binds an entity's fields into insert or update statements, and builds entities back
 * from cursor rows. Column positions are fixed by Properties, and createTable, both bindValues
 * methods and both readEntity methods use that same order. After an insert, the generated row id
 * is copied back into the entity.
 */
package com.dallera.laihuoleworker.dbraletive.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dallera.laihuoleworker.dbraletive.bean.AccessRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCESS_RECORD".
*/
public class AccessRecordDao extends AbstractDao<AccessRecord, Long> {

    public static final String TABLENAME = "ACCESS_RECORD";

    /**
     * Properties of entity AccessRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor position, while statement bind indexes are one
         * higher because SQLite binding starts at 1, so Id binds at 1 and ClientType at 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property PageId = new Property(2, int.class, "pageId", false, "PAGE_ID");
        public final static Property AccessTimes = new Property(3, String.class, "accessTimes", false, "ACCESS_TIMES");
        public final static Property ResidenceTime = new Property(4, long.class, "residenceTime", false, "RESIDENCE_TIME");
        public final static Property ClientType = new Property(5, int.class, "ClientType", false, "CLIENT_TYPE");
    }


    public AccessRecordDao(DaoConfig config) {
        super(config);
    }
    
    public AccessRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a null id lets SQLite assign a key that is
        // not reused. The numeric columns are NOT NULL, while the two TEXT columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCESS_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 2: pageId
                "\"ACCESS_TIMES\" TEXT," + // 3: accessTimes
                "\"RESIDENCE_TIME\" INTEGER NOT NULL ," + // 4: residenceTime
                "\"CLIENT_TYPE\" INTEGER NOT NULL );"); // 5: ClientType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCESS_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccessRecord entity) {
        // Clearing first matters because null fields are skipped below, and a reused statement
        // would otherwise keep the previous entity's value in that slot. For example, id null,
        // userId "u1", pageId 3 and accessTimes null bind slots 2, 3, 5 and 6 only, leaving 1 and
        // 4 NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getPageId());
 
        String accessTimes = entity.getAccessTimes();
        if (accessTimes != null) {
            stmt.bindString(4, accessTimes);
        }
        stmt.bindLong(5, entity.getResidenceTime());
        stmt.bindLong(6, entity.getClientType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccessRecord entity) {
        // Same binding as the DatabaseStatement version, for the platform statement type; the two
        // must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getPageId());
 
        String accessTimes = entity.getAccessTimes();
        if (accessTimes != null) {
            stmt.bindString(4, accessTimes);
        }
        stmt.bindLong(5, entity.getResidenceTime());
        stmt.bindLong(6, entity.getClientType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor, so _id is read at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccessRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, while pageId, residenceTime and
        // ClientType are read directly because their columns are NOT NULL.
        AccessRecord entity = new AccessRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getInt(offset + 2), // pageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // accessTimes
            cursor.getLong(offset + 4), // residenceTime
            cursor.getInt(offset + 5) // ClientType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccessRecord entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageId(cursor.getInt(offset + 2));
        entity.setAccessTimes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResidenceTime(cursor.getLong(offset + 4));
        entity.setClientType(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AccessRecord entity, long rowId) {
        // Writes the SQLite row id back, so the caller's object carries the assigned key after
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AccessRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AccessRecord entity) {
        // Unlike getKey, this has no null check, so entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
