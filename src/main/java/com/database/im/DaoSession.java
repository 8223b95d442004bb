/*
 * Builds one DAO per table from the master's configs and registers each DAO under its entity
 * class, so generic session calls find the right DAO by entity type. Each config is cloned before
 * its identity scope is set. As a result, sessions made from the same master keep separate entity
 * caches.
 */
package com.database.im;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import app.im.Conversation;
import app.im.IMUser;
import app.im.Message2;

/**
 * Holds the DAOs of the schema; entities of one session share one identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig conversationDaoConfig;
    private final DaoConfig iMMessageDaoConfig;
    private final DaoConfig iMUserDaoConfig;

    private final ConversationDao conversationDao;
    private final IMMessageDao iMMessageDao;
    private final IMUserDao iMUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's scope off the master's shared config; a class missing from
        // the map would fail here with a NullPointerException.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        iMMessageDaoConfig = daoConfigMap.get(IMMessageDao.class).clone();
        iMMessageDaoConfig.initIdentityScope(type);

        iMUserDaoConfig = daoConfigMap.get(IMUserDao.class).clone();
        iMUserDaoConfig.initIdentityScope(type);

        conversationDao = new ConversationDao(conversationDaoConfig, this);
        iMMessageDao = new IMMessageDao(iMMessageDaoConfig, this);
        iMUserDao = new IMUserDao(iMUserDaoConfig, this);

        registerDao(Conversation.class, conversationDao);
        // Message2 is the entity of IMMessageDao, so session calls with a Message2 go to the
        // IM_MESSAGE table.
        registerDao(Message2.class, iMMessageDao);
        registerDao(IMUser.class, iMUserDao);
    }

    public void clear() {
        // Only empties the cached entities: rows in the database are untouched, and objects
        // already handed out stay as they are.
        conversationDaoConfig.clearIdentityScope();
        iMMessageDaoConfig.clearIdentityScope();
        iMUserDaoConfig.clearIdentityScope();
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public IMMessageDao getIMMessageDao() {
        return iMMessageDao;
    }

    public IMUserDao getIMUserDao() {
        return iMUserDao;
    }
}
