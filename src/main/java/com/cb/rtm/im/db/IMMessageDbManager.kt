/*
 * Writes message rows through daoSession, which must be assigned before messageDao() or session is
 * used.
 */
package com.cb.rtm.im.db

import app.im.Message2
import com.database.im.DaoSession
import com.database.im.IMMessageDao

/**
 * Message table access over the session IMDatabaseInitializer opens.
 */
class IMMessageDbManager private constructor() {
    lateinit var daoSession: DaoSession

    val session: DaoSession get() = daoSession

    fun messageDao(): IMMessageDao = daoSession.imMessageDao

    fun saveMessage(message: Message2?) {
        // A null message is ignored; otherwise insertOrReplace overwrites any row with the same
        // key.
        message ?: return
        messageDao().insertOrReplace(message)
    }

    companion object {
        private val manager by lazy { IMMessageDbManager() }

        @JvmStatic
        fun getInstance(): IMMessageDbManager = manager
    }
}
