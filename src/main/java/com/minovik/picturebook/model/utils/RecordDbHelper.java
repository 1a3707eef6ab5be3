/*
 * Stores the play history in its own record.db SQLite file, using the same lazy singleton, list,
 * insert and delete pattern as DbHelper. It reuses the CollectBean entity and DAO, so played items
 * and collected items share one schema but live in separate databases. The first call to
 * getDbHelper opens the database through MyApplication's static context, so it must come after the
 * Application is constructed.
 */
package com.minovik.picturebook.model.utils;

import android.database.sqlite.SQLiteDatabase;

import com.minovik.picturebook.dao.CollectBeanDao;
import com.minovik.picturebook.dao.DaoMaster;
import com.minovik.picturebook.model.api.MyApplication;
import com.minovik.picturebook.model.entity.CollectBean;

import java.util.List;

/**
 * 播放记录数据库
 */
public class RecordDbHelper {
    private final CollectBeanDao collectBeanDao;
    /**
     * This singleton is separate from DbHelper's, so the two classes never share a session.
     */
    private static RecordDbHelper dbHelper;

    //单例
    public static RecordDbHelper getDbHelper() {
        if (dbHelper == null) {
            synchronized (RecordDbHelper.class) {
                if (dbHelper == null) {
                    dbHelper = new RecordDbHelper();
                }
            }
        }
        return dbHelper;
    }


    public RecordDbHelper() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getMyApplication(), "record.db");
        //得到数据库
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        collectBeanDao = daoMaster.newSession().getCollectBeanDao();

    }

    //将所有数据取出来
    public List<CollectBean> queryAll() {
        // No ordering is applied, so the list comes back in whatever order SQLite returns.
        return collectBeanDao.queryBuilder().list();
    }

    public void insert(CollectBean bean) {
        // A record whose title is already stored is skipped, so replaying an item keeps its first
        // entry rather than adding another.
        if (has(bean)) {
            return;
        }
        collectBeanDao.insert(bean);
    }

    /**
     * 删除一条数据
     */
    public void delete(CollectBean bean) {
        collectBeanDao.delete(bean);
    }

    private boolean has(CollectBean bean) {
        List<CollectBean> list = collectBeanDao.queryBuilder().where(CollectBeanDao.Properties.Title.eq(bean.getTitle())).list();
        return list != null && list.size() > 0;
    }
}
