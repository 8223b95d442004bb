/*
 * Reads and writes cached user rows through daoSession, which must be assigned before use.
 */
package com.cb.rtm.im.db

import app.im.IMUser
import com.database.im.DaoSession
import com.database.im.IMUserDao

/**
 * User cache table access over the session IMDatabaseInitializer opens.
 */
class IMUserDbManager private constructor() {
    lateinit var daoSession: DaoSession

    fun dao(): IMUserDao = daoSession.imUserDao

    fun findUser(uid: String?): IMUser? {
        // A null or empty uid returns null without a query; otherwise the result is the first row
        // with that uid, or null.
        if (uid.isNullOrEmpty()) return null
        return dao().queryBuilder().where(IMUserDao.Properties.Uid.eq(uid)).limit(1).unique()
    }

    fun saveUser(user: IMUser?) {
        user ?: return
        dao().insertOrReplace(user)
    }

    companion object {
        private val manager by lazy { IMUserDbManager() }

        @JvmStatic
        fun getInstance(): IMUserDbManager = manager
    }
}
