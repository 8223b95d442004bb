/*
 * Maps IMUser objects to rows of the IMUSER table for greenDAO. createTable and dropTable manage
 * the table. The two bindValues methods write an entity's fields into a statement's parameters,
 * and readKey and the two readEntity methods read a cursor row back, all in the column order that
 * the Properties ordinals follow. After an insert, updateKeyAfterInsert copies the row id into the
 * entity, and that id is the key that getKey and hasKey report.
 */
package com.database.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.im.IMUser;

/**
 * DAO for table "IMUSER" (entity app.im.IMUser).
 */
public class IMUserDao extends AbstractDao<IMUser, Long> {

    public static final String TABLENAME = "IMUSER";

    /**
     * Properties of entity IMUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, kept in column _id; the other properties use
         * upper-case column names, and Extra maps the field extraJson to column EXTRA.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        /**
         * time is a primitive long, so its column is NOT NULL and it is bound and read without a
         * null check.
         */
        public final static Property Time = new Property(4, long.class, "time", false, "TIME");
        public final static Property Extra = new Property(5, String.class, "extraJson", false, "EXTRA");
    }

    public IMUserDao(DaoConfig config) {
        super(config);
    }

    public IMUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table instead of
        // failing. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, and UNIQUE on
        // UID makes a second row with the same uid violate the constraint.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT UNIQUE ," + // 1: uid
                "\"NAME\" TEXT," + // 2: name
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"EXTRA\" TEXT);"); // 5: extraJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUser entity) {
        // Clearing first leaves every field skipped below as SQL NULL rather than a value left
        // over from an earlier entity on the same statement; parameters are 1-based, so parameter
        // n is the property with ordinal n-1.
        stmt.clearBindings();
        if (entity.id != null) stmt.bindLong(1, entity.id);
        if (entity.uid != null) stmt.bindString(2, entity.uid);
        if (entity.name != null) stmt.bindString(3, entity.name);
        if (entity.avatar != null) stmt.bindString(4, entity.avatar);
        stmt.bindLong(5, entity.time);
        if (entity.extraJson != null) stmt.bindString(6, entity.extraJson);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUser entity) {
        // Wraps the platform statement so both statement kinds share the one binding routine
        // above.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IMUser readEntity(Cursor cursor, int offset) {
        // Property i is read at cursor index offset + i; when the IMUser columns start at 0, uid
        // comes from index 1 and time from index 4.
        return new IMUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
                cursor.getLong(offset + 4), // time
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // extraJson
        );
    }

    @Override
    public void readEntity(Cursor cursor, IMUser entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.avatar = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.time = cursor.getLong(offset + 4);
        entity.extraJson = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(IMUser entity, long rowId) {
        // A null id on insert lets SQLite choose the row id, and writing it here gives the same
        // object its new key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(IMUser entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(IMUser entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
