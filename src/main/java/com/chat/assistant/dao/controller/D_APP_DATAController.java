/*
 * A single shared controller that reads and rewrites the local app table through the DaoSession
 * given to init. init must run before any query, because getDao dereferences the stored session.
 * queryAll and queryAppId read the table, and replaceAll swaps its whole content in one
 * transaction.
 */
package com.chat.assistant.dao.controller;

import com.chat.assistant.bean.D_APP_DATA;
import com.chat.assistant.dao.D_APP_DATADao;
import com.chat.assistant.dao.DaoSession;

import java.util.List;

/**
 * The local app table (D__APP__DATA). App hands over the session when it starts.
 */
public class D_APP_DATAController {

    /**
     * Lazily created on the first getInstance call. The synchronized method keeps two threads from
     * each creating one.
     */
    private static D_APP_DATAController instance;
    private DaoSession daoSession;

    private D_APP_DATAController() {
    }

    public static synchronized D_APP_DATAController getInstance() {
        if (instance == null) {
            instance = new D_APP_DATAController();
        }
        return instance;
    }

    /**
     * A later init call replaces the session, so every query after it uses the new connection.
     */
    public void init(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Throws NullPointerException if init has not been called yet.
     */
    private D_APP_DATADao getDao() {
        return daoSession.getD_APP_DATADao();
    }

    /**
     * 查询全部应用，没有数据时返回空列表
     */
    public List<D_APP_DATA> queryAll() {
        return getDao().loadAll();
    }

    /**
     * 按应用名称查询应用id，没有则返回null
     */
    public String queryAppId(String appName) {
        if (appName == null) {
            return null;
        }
        // Only the first matching row is fetched. If two rows share a name, the id of whichever
        // the query returns first is used.
        List<D_APP_DATA> list = getDao().queryBuilder()
                .where(D_APP_DATADao.Properties.APP_NAME.eq(appName))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0).getAPP_ID();
    }

    /**
     * 用新的应用列表替换表中全部数据（同一事务）
     */
    public void replaceAll(List<D_APP_DATA> list) {
        // Delete and insert run in one transaction. If the insert throws, the deletion is rolled
        // back and the old rows remain.
        daoSession.runInTx(() -> {
            getDao().deleteAll();
            getDao().insertInTx(list);
        });
    }
}
