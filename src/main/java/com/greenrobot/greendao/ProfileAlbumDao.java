/*
 * Reads and writes ProfileAlbum objects in the PROFILE_ALBUM table for greenDAO. Both overridden
 * bindValues methods clear the statement and pass it to one private routine that binds the six
 * fields by position. readEntity builds or fills an entity from a cursor row in the same column
 * order. imageId is the key: updateKeyAfterInsert stores the new row id in it, and getKey and
 * hasKey read it.
 */
package com.greenrobot.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.db.database.entity.ProfileAlbum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of the PROFILE_ALBUM table (greenDAO's generated form). */
public class ProfileAlbumDao extends AbstractDao<ProfileAlbum, Long> {

    public static final String TABLENAME = "PROFILE_ALBUM";

    public static class Properties {
        public final static Property ImageId = new Property(0, Long.class, "imageId", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        /**
         * isVideo and size are primitives, so their columns are NOT NULL; isVideo is stored as 1
         * or 0 in an INTEGER column.
         */
        public final static Property IsVideo = new Property(3, boolean.class, "isVideo", false, "IS_VIDEO");
        public final static Property Size = new Property(4, long.class, "size", false, "SIZE");
        public final static Property Uid = new Property(5, String.class, "uid", false, "UID");
    }

    public ProfileAlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks a row id when imageId
        // is null and may reuse the id of a deleted last row.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_ALBUM\" (\"_id\" INTEGER PRIMARY KEY ,\"PATH\" TEXT,"
                + "\"URL\" TEXT,\"IS_VIDEO\" INTEGER NOT NULL ,\"SIZE\" INTEGER NOT NULL ,\"UID\" TEXT);");
    }

    private void bindValues(ProfileAlbum entity, Object stmt) {
        DatabaseStatement ds = stmt instanceof DatabaseStatement ? (DatabaseStatement) stmt : null;
        SQLiteStatement ss = stmt instanceof SQLiteStatement ? (SQLiteStatement) stmt : null;
        // The array follows column order, so element i binds to parameter i + 1, and isVideo
        // becomes 1L or 0L so every non-string value is a Long. For example, a video with imageId
        // 7, a null url and size 2048 binds 7, path, nothing, 1, 2048 and uid, which leaves URL as
        // NULL.
        Object[] values = {entity.getImageId(), entity.getPath(), entity.getUrl(), entity.getIsVideo() ? 1L : 0L, entity.getSize(), entity.getUid()};
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            // A skipped null stays NULL only because both callers clear the bindings first.
            if (v == null) continue;
            if (v instanceof String) {
                if (ds != null) ds.bindString(i + 1, (String) v); else ss.bindString(i + 1, (String) v);
            } else {
                if (ds != null) ds.bindLong(i + 1, (Long) v); else ss.bindLong(i + 1, (Long) v);
            }
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileAlbum entity) {
        stmt.clearBindings();
        bindValues(entity, stmt);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileAlbum entity) {
        stmt.clearBindings();
        bindValues(entity, stmt);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ProfileAlbum readEntity(Cursor cursor, int offset) {
        return new ProfileAlbum(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getShort(offset + 3) != 0,
                cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, ProfileAlbum entity, int offset) {
        // Reads into a temporary object and copies its fields over, so the caller's instance keeps
        // its identity while taking every column of the row.
        ProfileAlbum e = readEntity(cursor, offset);
        entity.setImageId(e.getImageId());
        entity.setPath(e.getPath());
        entity.setUrl(e.getUrl());
        entity.setIsVideo(e.getIsVideo());
        entity.setSize(e.getSize());
        entity.setUid(e.getUid());
    }

    @Override
    protected final Long updateKeyAfterInsert(ProfileAlbum entity, long rowId) {
        // Stores the row id SQLite assigned, so the saved object now carries its key.
        entity.setImageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProfileAlbum entity) {
        // Accepts null and returns null, whereas hasKey calls a getter on its argument.
        return entity == null ? null : entity.getImageId();
    }

    @Override
    public boolean hasKey(ProfileAlbum entity) {
        return entity.getImageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
