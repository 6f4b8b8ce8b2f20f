/*
 * Eagerly created singleton whose methods read and write AccessRecord rows by delegating to an
 * AccessRecordDbManager. Several methods only write their results to the log through KLog.
 * getAccessRecordDao builds a new manager on every call, so no manager object is kept between
 * calls. Records built here from separate values always get ClientType 1.
 */
package com.dallera.laihuoleworker.dbraletive;

import com.socks.library.KLog;
import com.dallera.laihuoleworker.dbraletive.bean.AccessRecord;
import com.dallera.laihuoleworker.dbraletive.dao.AccessRecordDao;
import com.dallera.laihuoleworker.dbraletive.manager.AccessRecordDbManager;

import java.util.List;

public class JDBCUtils {

    //单例
    private static final JDBCUtils instance = new JDBCUtils();

    public static JDBCUtils getInstance() {
        return instance;
    }

    public void getuserById() {
        // Looks up the row with primary key 11 and logs its id, user, access time and residence
        // time.
        AccessRecord st = new AccessRecordDbManager().selectByPrimaryKey(Long.valueOf(11));
        KLog.i("tag", "结果：" + st.getId() + "," + st.getUserId() + "," + st.getAccessTimes() + "," + st.getResidenceTime() + ";");
    }

    public void insertdata(long id, String userId,
                           int pageId, String accessTimes, long residenceTime) {

        // The trailing 1 is the ClientType argument of the AccessRecord constructor.
        AccessRecord st = new AccessRecord(Long.valueOf(id), userId, pageId, accessTimes, residenceTime, 1);
        new AccessRecordDbManager().insert(st);
    }

    public void updatadata(long id, String userId,
                           int pageId, String accessTimes, long residenceTime) {
        //先检索
        getAccessRecordDao().loadAll();
        AccessRecord st = new AccessRecord(Long.valueOf(id), userId, pageId, accessTimes, residenceTime, 1);

        new AccessRecordDbManager().update(st);
    }

    public void querydata() {
        List<AccessRecord> list = getAccessRecordDao().loadAll();
        StringBuffer buf = new StringBuffer();
        KLog.i("tag", "当前数量：" + list.size());

        for (int i = 0; i < list.size(); i++) {
            // One line per record is appended to buf, and the whole buffer is logged after each
            // append, so the third log line holds three records.
            buf.append(list.get(i).getId() + "," + list.get(i).getUserId() + "," + list.get(i).getPageId() + "," + list.get(i).getAccessTimes() + "," + list.get(i).getResidenceTime() + ";\n");
            KLog.i(buf.toString());
        }
    }

    public void querydataBy(String s) {
        // Keeps only rows whose USER_ID equals s, ordered by ACCESS_TIMES ascending; that column
        // is TEXT, so the order is by string comparison.
        List<AccessRecord> list = getAccessRecordDao().getQueryBuilder().where(AccessRecordDao.Properties.UserId.eq(s)).orderAsc(AccessRecordDao.Properties.AccessTimes).build().list();
        KLog.i("tag", "当前数量：" + list.size());
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            KLog.i("tag", "结果：" + list.get(i).getId() + ";");
            buf.append(list.get(i).getId() + "," + list.get(i).getUserId() + "," + list.get(i).getAccessTimes() + "," + list.get(i).getResidenceTime() + ";\n");
        }
    }

    /**
     * 查询访问记录
     *
     * @param where 条件
     * @param value 值
     */
    public List<AccessRecord> queryN(String where, String... value) {
        // Passes the condition text and its argument values straight through without checking
        // them.
        return getAccessRecordDao().queryRaw(where, value);
    }

    /**
     * 保存访问记录
     *
     * @param note 访问记录
     */
    public boolean saveN(AccessRecord note) {
        return getAccessRecordDao().insertOrReplace(note);
    }

    /**
     * 保存 或更新List
     *
     * @param notes
     */
    public void saveNLists(final List<AccessRecord> notes) {

        // A null or empty list returns here, before any manager is created.
        if (notes == null || notes.isEmpty()) {
            return;
        }

        // notes is final so the anonymous Runnable can read it; each element is written by
        // insertOrReplace, and a new manager is created for every element.
        getAccessRecordDao().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < notes.size(); i++) {
                    AccessRecord note = notes.get(i);
                    getAccessRecordDao().insertOrReplace(note);
                }

            }
        });

    }

    /**
     * 删除所有访问记录
     */
    public void deleteAllNote() {
        getAccessRecordDao().deleteAll();
    }

    /**
     * 删除对应访问记录
     */
    public void deleteNote(AccessRecord note) {
        getAccessRecordDao().delete(note);
    }


    public AccessRecordDbManager getAccessRecordDao() {
        return new AccessRecordDbManager();
    }
}
