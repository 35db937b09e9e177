/*
 * Maps D_APP_DATA objects to rows of the D__APP__DATA SQLite table through greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates and loads entities. Column order is fixed:
 * index 0 is the autoincrement key _id, followed by five TEXT columns. The bindValues overloads
 * write fields at statement positions 1 to 6, and readEntity reads them at cursor offsets offset+0
 * to offset+5. Properties, createTable, the binders and the readers must therefore change
 * together. A null field is left unbound and is stored as NULL, and a NULL column reads back as
 * null.
 */
package com.chat.assistant.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.assistant.bean.D_APP_DATA;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "D__APP__DATA".
*/
public class D_APP_DATADao extends AbstractDao<D_APP_DATA, Long> {

    public static final String TABLENAME = "D__APP__DATA";

    /**
     * Properties of entity D_APP_DATA.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal equals the column's offset in readEntity and one less than its bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each column name doubles every underscore of the field name, so APP_FUNC_FLAG is stored
         * in APP__FUNC__FLAG; queries must use these column names, not the field names.
         */
        public final static Property APP_ID = new Property(1, String.class, "APP_ID", false, "APP__ID");
        public final static Property APP_ICON = new Property(2, String.class, "APP_ICON", false, "APP__ICON");
        public final static Property APP_NAME = new Property(3, String.class, "APP_NAME", false, "APP__NAME");
        public final static Property APP_PACKAGE = new Property(4, String.class, "APP_PACKAGE", false, "APP__PACKAGE");
        public final static Property APP_FUNC_FLAG = new Property(5, String.class, "APP_FUNC_FLAG", false, "APP__FUNC__FLAG");
    }


    public D_APP_DATADao(DaoConfig config) {
        super(config);
    }
    
    public D_APP_DATADao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets schema creation run against a database that already holds the table
        // without raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that keep rising and are not reused after a row
        // is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"D__APP__DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP__ID\" TEXT," + // 1: APP_ID
                "\"APP__ICON\" TEXT," + // 2: APP_ICON
                "\"APP__NAME\" TEXT," + // 3: APP_NAME
                "\"APP__PACKAGE\" TEXT," + // 4: APP_PACKAGE
                "\"APP__FUNC__FLAG\" TEXT);"); // 5: APP_FUNC_FLAG
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"D__APP__DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, D_APP_DATA entity) {
        // The statement may be reused for several entities, so old bindings are cleared first;
        // without this a null field would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next rowid, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String APP_ID = entity.getAPP_ID();
        if (APP_ID != null) {
            stmt.bindString(2, APP_ID);
        }
 
        String APP_ICON = entity.getAPP_ICON();
        if (APP_ICON != null) {
            stmt.bindString(3, APP_ICON);
        }
 
        String APP_NAME = entity.getAPP_NAME();
        if (APP_NAME != null) {
            stmt.bindString(4, APP_NAME);
        }
 
        String APP_PACKAGE = entity.getAPP_PACKAGE();
        if (APP_PACKAGE != null) {
            stmt.bindString(5, APP_PACKAGE);
        }
 
        String APP_FUNC_FLAG = entity.getAPP_FUNC_FLAG();
        if (APP_FUNC_FLAG != null) {
            stmt.bindString(6, APP_FUNC_FLAG);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; positions must match the DatabaseStatement
     * overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, D_APP_DATA entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String APP_ID = entity.getAPP_ID();
        if (APP_ID != null) {
            stmt.bindString(2, APP_ID);
        }
 
        String APP_ICON = entity.getAPP_ICON();
        if (APP_ICON != null) {
            stmt.bindString(3, APP_ICON);
        }
 
        String APP_NAME = entity.getAPP_NAME();
        if (APP_NAME != null) {
            stmt.bindString(4, APP_NAME);
        }
 
        String APP_PACKAGE = entity.getAPP_PACKAGE();
        if (APP_PACKAGE != null) {
            stmt.bindString(5, APP_PACKAGE);
        }
 
        String APP_FUNC_FLAG = entity.getAPP_FUNC_FLAG();
        if (APP_FUNC_FLAG != null) {
            stmt.bindString(6, APP_FUNC_FLAG);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the row start partway through the cursor, as when other columns come first
        // in a query; the key is always the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public D_APP_DATA readEntity(Cursor cursor, int offset) {
        // Column i of this entity sits at cursor index offset+i: with offset 0, APP_NAME is read
        // from index 3, and with offset 6 it is read from index 9.
        D_APP_DATA entity = new D_APP_DATA( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // APP_ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // APP_ICON
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // APP_NAME
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // APP_PACKAGE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // APP_FUNC_FLAG
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, D_APP_DATA entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor path,
        // overwriting every field, including with nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAPP_ID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAPP_ICON(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAPP_NAME(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAPP_PACKAGE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAPP_FUNC_FLAG(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(D_APP_DATA entity, long rowId) {
        // The SQLite rowid becomes the entity's id, so hasKey returns true for the entity after
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(D_APP_DATA entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(D_APP_DATA entity) {
        // Requires a non-null entity; an entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls on this table.
        return true;
    }
    
}
