/*
 * Registers ProfileAlbumDao's configuration under schema version 1 and hands out DaoSession
 * objects built from it; createAllTables creates the single PROFILE_ALBUM table.
 */
package com.greenrobot.greendao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Schema 1 of the album database (greenDAO's generated form). */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ProfileAlbumDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ProfileAlbumDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Without an explicit scope type, entities are cached per session, so one session returns
        // the same object for the same key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
