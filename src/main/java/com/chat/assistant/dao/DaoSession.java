/*
 * Builds one session over a database from a map of DAO configs. It copies the D_APP_DATADao
 * config, gives the copy the requested identity scope and creates the DAO from it. It then
 * registers the DAO for D_APP_DATA so that the session's generic entity methods reach it.
 */
package com.chat.assistant.dao;

import com.chat.assistant.bean.D_APP_DATA;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one database connection (D_APP_DATADao only).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig d_APP_DATADaoConfig;

    private final D_APP_DATADao d_APP_DATADao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that initIdentityScope only affects this session and not the
        // shared entry in the map. A map without a D_APP_DATADao entry makes this line throw
        // NullPointerException.
        d_APP_DATADaoConfig = daoConfigMap.get(D_APP_DATADao.class).clone();
        d_APP_DATADaoConfig.initIdentityScope(type);

        d_APP_DATADao = new D_APP_DATADao(d_APP_DATADaoConfig, this);

        // Registration maps the entity class to this DAO. Calls such as insert or load on the
        // session for a D_APP_DATA object rely on it.
        registerDao(D_APP_DATA.class, d_APP_DATADao);
    }

    public D_APP_DATADao getD_APP_DATADao() {
        return d_APP_DATADao;
    }
}
