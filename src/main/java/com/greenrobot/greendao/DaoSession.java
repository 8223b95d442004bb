/*
 * Gives one session its own ProfileAlbumDao over the shared database, with an identity scope
 * private to the session that clear empties.
 */
package com.greenrobot.greendao;

import com.db.database.entity.ProfileAlbum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The session over the album database's DAOs (greenDAO's generated form). */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig profileAlbumDaoConfig;
    private final ProfileAlbumDao profileAlbumDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning the registered config keeps this session's identity scope apart from those of
        // other sessions made by the same DaoMaster.
        profileAlbumDaoConfig = daoConfigMap.get(ProfileAlbumDao.class).clone();
        profileAlbumDaoConfig.initIdentityScope(type);
        profileAlbumDao = new ProfileAlbumDao(profileAlbumDaoConfig, this);
        registerDao(ProfileAlbum.class, profileAlbumDao);
    }

    public void clear() {
        // Drops the cached ProfileAlbum objects, so later loads read fresh rows instead of
        // returning earlier instances.
        profileAlbumDaoConfig.clearIdentityScope();
    }

    public ProfileAlbumDao getProfileAlbumDao() {
        return profileAlbumDao;
    }
}
