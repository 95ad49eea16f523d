/*
 * Process-wide wrapper around one greenDAO DaoSession. init opens the database and must run before
 * any other call, because the session is a static field that starts as null. Each data method
 * forwards to the session and catches any Exception, which includes the NullPointerException
 * thrown before init. The error is logged, and the method returns a fallback (0, null or false)
 * instead of throwing.
 */
package com.bridarex.flyhorse_operator.db;

import android.content.Context;

import com.bridarex.flyhorse_operator.gen.DaoMaster;
import com.bridarex.flyhorse_operator.gen.DaoSession;
import com.bridarex.library.Utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理类
 *
 */
public class DBManger {
    /**
     * Created lazily by getInstant and then reused.
     */
    private static DBManger instant = null;
    // 数据库的名字
    private static final String DB_NAME = "always.db";
    private static final String TAG = "DBManger";

    /**
     * Static, so every instance shares the session that the last init call set.
     */
    private static DaoSession daoSession;


    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads from each creating one.
     */
    public static DBManger getInstant() {
        if (instant == null) {
            synchronized (DBManger.class) {
                if (instant == null) {
                    instant = new DBManger();
                }
            }
        }
        return instant;
    }

    public void init(Context context) {
        // greenDAO's DevOpenHelper drops and recreates its tables when the schema version goes up,
        // so stored rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        DaoMaster daoMaster = new DaoMaster(mHelper.getWritableDatabase());
        // A second init call replaces the shared session, and later calls use the new one.
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
    /**
     * 插入一条数据
     *
     * @param object 需要插入的数据
     */
    public <T> long insert(T object) {
        // 0 is what callers get on failure. On success this holds the row id that greenDAO
        // returns.
        long result = 0;
        try {
            // Inserting a duplicate primary key throws, and the catch below turns that into a
            // result of 0.
            result = daoSession.insert(object);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 类似于插入，但是如果主键相同，就算是主键相同也是可以存储的。因为是replace，所以会把原来的删除在添加
     *
     * @param object 需要插入的数据
     */
    public < T> long insertOrReplace(T object) {
        long result = 0;
        try {
            // Overwrites any row with the same key instead of failing, so repeated saves keep a
            // single row.
            result = daoSession.insertOrReplace(object);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 根据主键获取一条数据
     *
     * @param key      主键
     * @param cls      表对应的class
     * @param <T>      任意的泛型
     * @param <Key>    任意的类型
     * @return         没有符合的返回null
     */
    public <T, Key> T load(Class<T> cls, Key key) {
        T t = null;
        try {
            t = daoSession.load(cls, key);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return t;
    }


    /**
     * Looks up by SQLite row id rather than by the entity key. The result is an unchecked cast to
     * whatever T the caller expects.
     */
    public <T> T QueryById(long key, Class cls) {
        T t = null;
        try {
            // getDao throws for a class that is not a registered entity, and the catch turns that
            // into null.
            t = (T) daoSession.getDao(cls).loadByRowId(key);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return t;
    }

    /**
     * 删除一条数据
     *
     * @param object 需要删除的数据
     */
    public < T> void delete(T object) {
        try {
            daoSession.delete(object);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }


    /**
     * 插入多条数据，在事务中操作
     *
     * @param datas 需要插入的数据
     */
    public < T> boolean insertList(final List<T> datas) {
        LogUtils.i("执行插入");
        boolean flag = false;
        try {
            // All the inserts run in one transaction. If any of them throws, greenDAO rolls back
            // the whole batch and rethrows, so flag stays false. A null list fails the same way.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T t : datas) {
                        daoSession.insert(t);
                    }
                }
            });
            // Reached only when every insert succeeded. An empty list also gives true.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 删除表中所有数据
     *
     * @param cls 表对应的class
     */
    public < T> void deleteAll(Class<T> cls) {
        try {
            daoSession.deleteAll(cls);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 更新数据
     *
     * @param object 需要更新的数据
     */
    public < T> void update(T object) {
        try {
            daoSession.update(object);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 查询所有的数据
     */
    public < T> List<T> loadAll(Class<T> cls) {
        // A null return means the query failed, which is different from an empty list meaning the
        // table has no rows.
        List<T> list = null;
        try {
            list = daoSession.loadAll(cls);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return list;
    }

    /**
     * 获得条件查询
     */
    public < T> QueryBuilder<T> queryBuilder(Class<T> cls) {
        // Returns null on failure, so callers must check before building a query.
        QueryBuilder<T> tQueryBuilder = null;
        try {
            tQueryBuilder = daoSession.queryBuilder(cls);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        LogUtils.i("tQueryBuilderLllll:"+ tQueryBuilder);
        return tQueryBuilder;
    }


}
