/*
 * Supplies the database file name and the root db folder under the app's files directory;
 * AbstractDatabaseManager splits that folder into one subfolder per day.
 */
package com.dallera.laihuoleworker.dbraletive;

import com.dallera.laihuoleworker.MyApp;

import java.io.File;

/**
 * 访问记录数据库的存放位置：db文件夹下每天一个子文件夹，每个子文件夹里是当天的数据库文件
 */
public class CommonUtils {

    public static final String DB_NAME = "access_record.db";

    /** db文件夹 */
    public static String getDBPath() {
        return new File(MyApp.getContext().getFilesDir(), "db").getPath();
    }
}
