package com.cyvadex.common.library.db.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvadex.common.library.ahibernate.annotation.Id;
import com.cyvadex.common.library.ahibernate.util.MyDBHelper;
import com.cyvadex.common.library.db.DBHelper;
import com.cyvadex.common.library.vo.vo.UserVo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 人员信息表(t_user)的读写，列与UserVo字段的对应取自@Column注解
 */
public class UserDAOImpl {

    private DBHelper dbHelper;

    public UserDAOImpl(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * 插入一条记录；isAutoId为true时不写入@Id列，由数据库生成id并回写到vo
     */
    public long insert(UserVo vo, boolean isAutoId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : MyDBHelper.getColumnFields(UserVo.class)) {
                if (field.isAnnotationPresent(Id.class)) {
                    idField = field;
                    if (isAutoId) {
                        continue;
                    }
                }
                putValue(values, MyDBHelper.getColumnName(field), field.get(vo));
            }
            long id = db.insert(MyDBHelper.getTableName(UserVo.class), null, values);
            if (isAutoId && idField != null && id != -1) {
                setValue(idField, vo, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
    }

    /**
     * 按where条件更新记录，只写入字段类型为type的列（如String.class时不改动int型的id）
     */
    public int update(UserVo vo, Class<?> type, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            for (Field field : MyDBHelper.getColumnFields(UserVo.class)) {
                if (field.getType() == type) {
                    putValue(values, MyDBHelper.getColumnName(field), field.get(vo));
                }
            }
            return db.update(MyDBHelper.getTableName(UserVo.class), values, where, whereArgs);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
    }

    public int delete(UserVo vo, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            return db.delete(MyDBHelper.getTableName(vo.getClass()), where, whereArgs);
        } finally {
            db.close();
        }
    }

    /**
     * 全部记录
     */
    public List<UserVo> find() {
        return query(UserVo.class, null, null, null);
    }

    /**
     * 按列值查找第一条记录，columns与values一一对应，值为null时匹配空列；没有时返回null
     */
    public <T> T getByColumn(String[] columns, String[] values, Class<T> clazz) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                where.append(" AND ");
            }
            if (values[i] == null) {
                where.append(columns[i]).append(" IS NULL");
            } else {
                where.append(columns[i]).append("=?");
                args.add(values[i]);
            }
        }
        List<T> list = query(clazz, where.toString(), args.toArray(new String[0]), "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> clazz, String where, String[] whereArgs, String limit) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(MyDBHelper.getTableName(clazz), null, where, whereArgs, null, null, null, limit);
            List<Field> fields = MyDBHelper.getColumnFields(clazz);
            while (cursor.moveToNext()) {
                T item = clazz.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(MyDBHelper.getColumnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        readValue(cursor, index, field, item);
                    }
                }
                list.add(item);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else {
            values.put(column, value.toString());
        }
    }

    private static void setValue(Field field, Object target, long id) throws IllegalAccessException {
        if (field.getType() == int.class || field.getType() == Integer.class) {
            field.set(target, (int) id);
        } else if (field.getType() == long.class || field.getType() == Long.class) {
            field.set(target, id);
        }
    }

    private static void readValue(Cursor cursor, int index, Field field, Object target) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(target, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(target, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(target, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(target, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(target, cursor.getFloat(index));
        } else {
            field.set(target, cursor.getString(index));
        }
    }
}
