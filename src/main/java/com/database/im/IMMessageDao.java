/*
 * Maps Message2 objects to rows of the IM_MESSAGE table for greenDAO. Property ordinal n is bind
 * parameter n+1 and cursor column offset+n in createTable, bindValues and readEntity alike.
 * readEntity creates an empty Message2 and fills it field by field. The status field is stored
 * through a StatusConverter, which turns the entity's Status into an integer and back. The row id
 * is the key and is set on the entity after an insert.
 */
package com.database.im;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.im.Message2;
import app.im.StatusConverter;
import com.cb.rtm.im.entity.Status;

/**
 * DAO for table "IM_MESSAGE" (entity app.im.Message2).
 */
public class IMMessageDao extends AbstractDao<Message2, Long> {

    public static final String TABLENAME = "IM_MESSAGE";

    /**
     * Properties of entity Message2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key in column _id; a null id on insert lets SQLite assign the next rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * MESSAGE_ID has no UNIQUE constraint in createTable, so the same message id can be stored
         * in several rows.
         */
        public final static Property Message_id = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property Channel_id = new Property(2, String.class, "channelId", false, "CHANNEL_ID");
        /**
         * appId, auto, timeStamp and messageType are primitives. They map to NOT NULL columns and
         * are bound on every insert.
         */
        public final static Property App_id = new Property(3, int.class, "appId", false, "APP_ID");
        public final static Property Auto = new Property(4, boolean.class, "auto", false, "AUTO");
        public final static Property Time_stamp = new Property(5, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Message_type = new Property(6, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Sender_id = new Property(8, String.class, "senderId", false, "SENDER_ID");
        public final static Property Receiver_id = new Property(9, String.class, "receiverId", false, "RECEIVER_ID");
        public final static Property Sender_name = new Property(10, String.class, "senderName", false, "SENDER_NAME");
        public final static Property Receiver_name = new Property(11, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property Extra_id = new Property(12, String.class, "extraId", false, "EXTRA_ID");
        /**
         * The property type is Integer, the form after conversion, not the entity's Status type,
         * so queries on this column compare against the stored integer.
         */
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
        public final static Property Strategy_data = new Property(14, String.class, "strategyData", false, "STRATEGY_DATA");
        public final static Property Scene = new Property(15, String.class, "scene", false, "SCENE");
        public final static Property Strategy_type = new Property(16, String.class, "strategyType", false, "STRATEGY_TYPE");
    }

    /**
     * bindValues and readEntity both go through this converter, so the stored integers are read
     * back only by its mapping.
     */
    private final StatusConverter statusConverter = new StatusConverter();

    public IMMessageDao(DaoConfig config) {
        super(config);
    }

    public IMMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from _id, STATUS is the one INTEGER column without NOT NULL, matching its nullable
        // Integer property.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"CHANNEL_ID\" TEXT," + // 2: channelId
                "\"APP_ID\" INTEGER NOT NULL ," + // 3: appId
                "\"AUTO\" INTEGER NOT NULL ," + // 4: auto
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 5: timeStamp
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 6: messageType
                "\"CONTENT\" TEXT," + // 7: content
                "\"SENDER_ID\" TEXT," + // 8: senderId
                "\"RECEIVER_ID\" TEXT," + // 9: receiverId
                "\"SENDER_NAME\" TEXT," + // 10: senderName
                "\"RECEIVER_NAME\" TEXT," + // 11: receiverName
                "\"EXTRA_ID\" TEXT," + // 12: extraId
                "\"STATUS\" INTEGER," + // 13: status
                "\"STRATEGY_DATA\" TEXT," + // 14: strategyData
                "\"SCENE\" TEXT," + // 15: scene
                "\"STRATEGY_TYPE\" TEXT);"); // 16: strategyType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message2 entity) {
        // Clears the previous entity's values first. Nullable fields are skipped when null, and
        // only a cleared parameter is written as NULL.
        stmt.clearBindings();
        if (entity.id != null) stmt.bindLong(1, entity.id);
        if (entity.messageId != null) stmt.bindString(2, entity.messageId);
        if (entity.channelId != null) stmt.bindString(3, entity.channelId);
        stmt.bindLong(4, entity.appId);
        // auto is stored as 1 or 0 and read back with nonzero meaning true.
        stmt.bindLong(5, entity.auto ? 1L : 0L);
        stmt.bindLong(6, entity.timeStamp);
        stmt.bindLong(7, entity.messageType);
        if (entity.content != null) stmt.bindString(8, entity.content);
        if (entity.senderId != null) stmt.bindString(9, entity.senderId);
        if (entity.receiverId != null) stmt.bindString(10, entity.receiverId);
        if (entity.senderName != null) stmt.bindString(11, entity.senderName);
        if (entity.receiverName != null) stmt.bindString(12, entity.receiverName);
        if (entity.extraId != null) stmt.bindString(13, entity.extraId);
        // status is the one field passed through statusConverter before binding. It goes to
        // parameter 14, which matches Property Status with ordinal 13.
        stmt.bindLong(14, statusConverter.convertToDatabaseValue(entity.status));
        if (entity.strategyData != null) stmt.bindString(15, entity.strategyData);
        if (entity.scene != null) stmt.bindString(16, entity.scene);
        if (entity.strategyType != null) stmt.bindString(17, entity.strategyType);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message2 entity) {
        // Wraps the Android statement so that both paths use the binding above.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message2 readEntity(Cursor cursor, int offset) {
        // Creates an empty Message2 and fills it with the method below, so both readEntity forms
        // share one column mapping.
        Message2 entity = new Message2();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Message2 entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.messageId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.channelId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.appId = cursor.getInt(offset + 3);
        entity.auto = cursor.getShort(offset + 4) != 0;
        entity.timeStamp = cursor.getLong(offset + 5);
        entity.messageType = cursor.getInt(offset + 6);
        entity.content = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.senderId = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.receiverId = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.senderName = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.receiverName = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.extraId = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        // A NULL STATUS gives a null status without calling the converter; a stored integer is
        // turned back into a Status by convertToEntityProperty.
        entity.status = cursor.isNull(offset + 13) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 13));
        entity.strategyData = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.scene = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.strategyType = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
    }

    @Override
    protected final Long updateKeyAfterInsert(Message2 entity, long rowId) {
        // Writes the insert's rowid back into the entity so that it can be updated or deleted by
        // key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Message2 entity) {
        // A null entity gives a null key.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Message2 entity) {
        // An entity counts as stored once its id is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates, which rewrite every column from bindValues and match the row by id.
        return true;
    }
}
