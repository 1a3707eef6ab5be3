/*
 * Lazily opens one greenDAO session over the collect.db SQLite file and offers list, insert and
 * delete for CollectBean rows. getDbHelper builds the instance on first use through
 * MyApplication's static context, so it must not run before the Application exists. Insert first
 * queries by title and skips the bean if that title is already stored, which makes the title the
 * effective uniqueness key.
 */
package com.minovik.picturebook.model.utils;

import android.database.sqlite.SQLiteDatabase;

import com.minovik.picturebook.dao.CollectBeanDao;
import com.minovik.picturebook.dao.DaoMaster;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.entity.CollectBean;

import java.util.List;

public class DbHelper {
    private final CollectBeanDao collectBeanDao;
    private static DbHelper dbHelper;

    public static DbHelper getDbHelper() {
        if (dbHelper == null) {
            synchronized (DbHelper.class) {
                if (dbHelper == null) {
                    dbHelper = new DbHelper();
                }
            }
        }
        return dbHelper;
    }

    /**
     * Each construction opens a new DevOpenHelper and writable database; getDbHelper keeps this to
     * one time.
     */
    public DbHelper() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getMyApplication(), "collect.db");
        //创建数据库  get返回值的是一个数据库
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        collectBeanDao = daoMaster.newSession().getCollectBeanDao();
    }

    public List<CollectBean> queryAll() {
        return collectBeanDao.queryBuilder().list();
    }

    public void insert(CollectBean bean) {
        // Titles are compared exactly, and a duplicate returns silently, so the caller is not told
        // that nothing was written.
        if (has(bean)) {
            return;
        }
        collectBeanDao.insert(bean);
    }

    /**
     * 删除一条数据
     */
    public void delete(CollectBean bean) {
        // greenDAO deletes by the entity's key, so the bean must carry the id it was loaded or
        // inserted with.
        collectBeanDao.delete(bean);
    }

    private boolean has(CollectBean bean) {
        List<CollectBean> list = collectBeanDao.queryBuilder().where(CollectBeanDao.Properties.Title.eq(bean.getTitle())).list();
        return list != null && list.size() > 0;
    }
}
