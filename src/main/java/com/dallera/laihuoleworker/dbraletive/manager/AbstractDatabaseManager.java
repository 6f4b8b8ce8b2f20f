/*
 * Keeps one greenDAO session, shared by every subclass, over a database file in a folder named for
 * the current day. Subclasses get insert, update, delete and query calls on the Dao they return.
 * Each call reaches the Dao through getSession, which reopens the database when the file is gone
 * or the day has changed, so callers need not open it first. The five write calls catch
 * android.database.SQLException, log it and return false, while the read and transaction calls
 * pass every exception on to the caller.
 */
package com.dallera.laihuoleworker.dbraletive.manager;

import android.content.Context;
import android.database.SQLException;

import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.dbraletive.CommonUtils;
import com.dallera.laihuoleworker.dbraletive.dao.DaoMaster;
import com.dallera.laihuoleworker.dbraletive.dao.DaoSession;
import com.socks.library.KLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 数据库操作的基类：打开当天的数据库，子类给出要操作的Dao
 *
 * @param <M> 实体类
 * @param <K> 主键类型
 */
public abstract class AbstractDatabaseManager<M, K> {

    /**
     * Static, so all managers share one helper and one session; initOpenHelper closes the old
     * helper before replacing both.
     */
    private static DaoMaster.DevOpenHelper mHelper;
    private static DaoSession daoSession;

    /**
     * 打开数据库，库文件放在 db文件夹/当天日期/ 下
     */
    public static void initOpenHelper(Context context) {
        // The folder is named from the current date in the default time zone, as eight digits of
        // year, month and day.
        File dir = new File(CommonUtils.getDBPath(),
                new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
        dir.mkdirs();
        String name = new File(dir, CommonUtils.DB_NAME).getPath();
        // The open helper is reused only when it points at today's file and that file still
        // exists. A deleted file forces a new helper, whose onCreate builds the tables again.
        if (mHelper != null && name.equals(mHelper.getDatabaseName()) && new File(name).exists()) {
            return;
        }
        if (mHelper != null) {
            mHelper.close();
        }
        // Passing the application context keeps the static helper from holding on to the caller's
        // own context.
        mHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), name);
        daoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    /**
     * Example: a session opened late one day and used after midnight finds its parent folder named
     * for the old day, so initOpenHelper opens a new file in the new day's folder. A null session
     * short-circuits before mHelper is read.
     */
    private static DaoSession getDaoSession() {
        // 上传后库文件被删除时重新打开（新建）当天的库
        if (daoSession == null || !new File(mHelper.getDatabaseName()).exists()
                || !new File(mHelper.getDatabaseName()).getParentFile().getName()
                .equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()))) {
            initOpenHelper(MyApp.getContext());
        }
        return daoSession;
    }

    protected DaoSession getSession() {
        return getDaoSession();
    }

    /** 子类返回要操作的Dao */
    abstract AbstractDao<M, K> getAbstractDao();

    public boolean insert(M m) {
        try {
            getAbstractDao().insert(m);
            return true;
        } catch (SQLException e) {
            KLog.w("AbstractDatabaseManager", e.toString());
            return false;
        }
    }

    /**
     * Unlike insert, which returns false on a primary key clash, this replaces the row that has
     * the same key.
     */
    public boolean insertOrReplace(M m) {
        try {
            getAbstractDao().insertOrReplace(m);
            return true;
        } catch (SQLException e) {
            KLog.w("AbstractDatabaseManager", e.toString());
            return false;
        }
    }

    public boolean update(M m) {
        try {
            getAbstractDao().update(m);
            return true;
        } catch (SQLException e) {
            KLog.w("AbstractDatabaseManager", e.toString());
            return false;
        }
    }

    public boolean delete(M m) {
        try {
            getAbstractDao().delete(m);
            return true;
        } catch (SQLException e) {
            KLog.w("AbstractDatabaseManager", e.toString());
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            getAbstractDao().deleteAll();
            return true;
        } catch (SQLException e) {
            KLog.w("AbstractDatabaseManager", e.toString());
            return false;
        }
    }

    public M selectByPrimaryKey(K key) {
        return getAbstractDao().load(key);
    }

    public List<M> loadAll() {
        return getAbstractDao().loadAll();
    }

    /** where为WHERE之后的条件，用?占位，值由params给出 */
    public List<M> queryRaw(String where, String... params) {
        return getAbstractDao().queryRaw(where, params);
    }

    public QueryBuilder<M> getQueryBuilder() {
        return getAbstractDao().queryBuilder();
    }

    public void runInTx(Runnable runnable) {
        getDaoSession().runInTx(runnable);
    }
}
