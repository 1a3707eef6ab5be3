/*
 * Holds the CollectBeanDao for one session. It clones the registered config so each session gets
 * its own identity scope, builds the DAO on that clone and registers it for CollectBean.
 * DaoMaster.newSession creates it, and callers reach the DAO through getCollectBeanDao.
 */
package com.minovik.picturebook.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.minovik.picturebook.model.entity.CollectBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectBeanDaoConfig;

    private final CollectBeanDao collectBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope out of the config shared by DaoMaster and
        // the other sessions.
        collectBeanDaoConfig = daoConfigMap.get(CollectBeanDao.class).clone();
        collectBeanDaoConfig.initIdentityScope(type);

        collectBeanDao = new CollectBeanDao(collectBeanDaoConfig, this);

        registerDao(CollectBean.class, collectBeanDao);
    }

    public CollectBeanDao getCollectBeanDao() {
        return collectBeanDao;
    }

}
