/*
 * Maps Conversation objects to rows of the CONVERSATION table for greenDAO. Properties names the
 * twelve columns, createTable builds them, bindValues writes an entity into an insert or update
 * statement, and the two readEntity methods turn a cursor row back into an entity. All of them
 * share one column order: Property ordinal n is bind parameter n+1 and cursor column offset+n, so
 * adding or moving a column means changing every one of them together. The row id is the key and
 * is set back on the entity after an insert.
 */
package com.database.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.im.Conversation;

/**
 * DAO for table "CONVERSATION" (entity app.im.Conversation).
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The one primary-key property. It maps to a nullable Long so that a new entity can have
         * no id yet, and its column is _id rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CHANNEL_ID is UNIQUE in createTable, so a plain insert of a second conversation with the
         * same non-null channelId violates the constraint. Rows whose channelId is null are not
         * held to it.
         */
        public final static Property Channel_id = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property Peer_id = new Property(2, String.class, "peerId", false, "PEER_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property User_id = new Property(4, String.class, "userId", false, "USER_ID");
        /**
         * Primitive types map to NOT NULL columns, and bindValues writes a value for them on every
         * insert.
         */
        public final static Property Unread = new Property(5, int.class, "unread", false, "UNREAD");
        public final static Property Priority = new Property(6, int.class, "priority", false, "PRIORITY");
        public final static Property Time_stamp = new Property(7, long.class, "timestamp", false, "TIME_STAMP");
        public final static Property Extra = new Property(8, String.class, "extra", false, "EXTRA");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back with nonzero meaning true.
         */
        public final static Property Pinned = new Property(10, boolean.class, "pinned", false, "PINNED");
        public final static Property Visible = new Property(11, boolean.class, "visible", false, "VISIBLE");
    }

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false an existing table
        // makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_ID\" TEXT UNIQUE ," + // 1: channelId
                "\"PEER_ID\" TEXT," + // 2: peerId
                "\"TITLE\" TEXT," + // 3: title
                "\"USER_ID\" TEXT," + // 4: userId
                "\"UNREAD\" INTEGER NOT NULL ," + // 5: unread
                "\"PRIORITY\" INTEGER NOT NULL ," + // 6: priority
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 7: timestamp
                "\"EXTRA\" TEXT," + // 8: extra
                "\"REMARK\" TEXT," + // 9: remark
                "\"PINNED\" INTEGER NOT NULL ," + // 10: pinned
                "\"VISIBLE\" INTEGER NOT NULL );"); // 11: visible
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // The statement is reused across entities, and a null field skips its bind. Only a cleared
        // parameter is therefore written as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // A null id leaves _id NULL, and SQLite then assigns the next rowid through AUTOINCREMENT.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        if (entity.channelId != null) stmt.bindString(2, entity.channelId);
        if (entity.peerId != null) stmt.bindString(3, entity.peerId);
        if (entity.title != null) stmt.bindString(4, entity.title);
        if (entity.userId != null) stmt.bindString(5, entity.userId);
        // unread, priority and timestamp are always bound. Each parameter index is the property
        // ordinal plus one; for example, Unread has ordinal 5 and goes to parameter 6.
        stmt.bindLong(6, entity.unread);
        stmt.bindLong(7, entity.priority);
        stmt.bindLong(8, entity.timestamp);
        if (entity.extra != null) stmt.bindString(9, entity.extra);
        if (entity.remark != null) stmt.bindString(10, entity.remark);
        stmt.bindLong(11, entity.pinned ? 1L : 0L);
        stmt.bindLong(12, entity.visible ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Wraps the Android statement so that both bindValues paths share the single mapping
        // above.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-field constructor, whose parameter order must follow
        // the column order. NOT NULL columns are read without a null check.
        return new Conversation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // peerId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
                cursor.getInt(offset + 5), // unread
                cursor.getInt(offset + 6), // priority
                cursor.getLong(offset + 7), // timestamp
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extra
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
                cursor.getShort(offset + 10) != 0, // pinned
                cursor.getShort(offset + 11) != 0 // visible
        );
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // call above.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.channelId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.peerId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.title = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.userId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.unread = cursor.getInt(offset + 5);
        entity.priority = cursor.getInt(offset + 6);
        entity.timestamp = cursor.getLong(offset + 7);
        entity.extra = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.remark = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.pinned = cursor.getShort(offset + 10) != 0;
        entity.visible = cursor.getShort(offset + 11) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Copies the rowid that SQLite gave the insert into the entity, so later updates and
        // deletes can find the row by it.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        // A null entity gives a null key.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // An entity counts as stored once its id is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates, which rewrite every column through bindValues and match the row by id.
        return true;
    }
}
