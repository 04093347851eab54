/*
 * Sets up the app's SQLite database by handing a fixed file name, version and four arrays of
 * entity classes to MyDBHelper. It also supplies seed SQL through insertInitData, which runs the
 * statements listed for each given class in initInsertSqlMap.
 */
package com.cyvadex.common.library.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvadex.common.library.ahibernate.util.MyDBHelper;
import com.cyvadex.common.library.vo.vo.UserVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据库管理类，主要用来创建数据库和更新数据库表结构
 */
public class DBHelper extends MyDBHelper {

    private static final String DBNAME = "deputies.db";
    private static final int DBVERSION = 8;

    //第一次建表时添加
    private static final Class<?>[] clazz = new Class[]{
            UserVo.class
    };
    private static final Class<?>[] modifyClazz = new Class[]{
            UserVo.class
    };
    private static final Class<?>[] updateClazz = new Class<?>[]
            {
                    UserVo.class
            };
    //全部重建表时添加
    private static final Class<?>[] dropClazz = new Class<?>[]
            {

            };
    //首次初始化插入数据，包括更新升级时初始化数据都在这里添加
    private static final HashMap<Class, List<String>> initInsertSqlMap = new HashMap<>();

    static {
        List<String> initInsertSql = new ArrayList<>();
    }

    public DBHelper(Context context) {
        // The four class arrays are passed by position, so their order here must match the
        // superclass constructor's parameters.
        super(context, DBNAME, null, DBVERSION, clazz, modifyClazz,
                updateClazz, dropClazz);
    }

    /**
     * Looks up each given class in initInsertSqlMap and runs that class's statements, in the order
     * of the array; classes without an entry are skipped.
     */
    @Override
    public void insertInitData(SQLiteDatabase db, Class<?>[] classes) {
        for (Class cls : classes) {
            if (initInsertSqlMap.containsKey(cls)) {
                List<String> initInsertSql = initInsertSqlMap.get(cls);
                execute(db, initInsertSql);
            }
        }

    }

    /**
     * Runs the statements one by one in list order; an exception from execSQL stops the loop, and
     * earlier statements stay applied unless the caller holds a transaction.
     */
    private void execute(SQLiteDatabase db, List<String> sql) {
        for (String string : sql) {
            db.execSQL(string);
        }
    }
}
