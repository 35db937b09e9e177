/*
 * Opens a greenDAO database on process start, builds a DAO session that covers only the D_APP_DATA
 * table, and hands it to D_APP_DATAController, so the controller is usable as soon as any activity
 * starts. The session caches entities per key, and the table is created only when the database
 * file is first made. The helper is kept in a field so onTerminate can close the database it owns.
 */
package com.chat.assistant;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.chat.assistant.dao.D_APP_DATADao;
import com.chat.assistant.dao.DaoSession;
import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.net.NetBroadcastReceiver;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The Application: opens the local database and hands its session to D_APP_DATAController, and
 * registers NetBroadcastReceiver for connection changes.
 */
public class App extends Application {

    /**
     * Changing the name makes the helper open a different file, so rows kept under the old name
     * would no longer be read.
     */
    private static final String DB_NAME = "chat_assistant.db";
    private static final int DB_VERSION = 1;

    /**
     * Set in onCreate, so getInstance returns null only if called before Application.onCreate has
     * run.
     */
    private static App instance;
    private DbOpenHelper helper;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        helper = new DbOpenHelper(this);
        // Opening for writing creates the file on first use and runs DbOpenHelper.onCreate, so the
        // table exists before the session below uses it.
        Database db = helper.getWritableDb();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        // A DAO reached through the session needs a config in this map; D_APP_DATADao is the only
        // one registered.
        daoConfigMap.put(D_APP_DATADao.class, new DaoConfig(db, D_APP_DATADao.class));
        // With the Session identity scope, loading the same key twice through this session gives
        // back the same cached entity object.
        DaoSession daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
        D_APP_DATAController.getInstance().init(daoSession);
        // The receiver is registered with the application context and gets connectivity-change
        // broadcasts for as long as the process lives.
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onTerminate() {
        helper.close();
        super.onTerminate();
    }

    private static class DbOpenHelper extends DatabaseOpenHelper {

        DbOpenHelper(Context context) {
            super(context, DB_NAME, DB_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false issues a plain CREATE TABLE; this is fine because onCreate runs only
            // for a newly created database.
            D_APP_DATADao.createTable(db, false);
        }
    }
}
