/*
 * Looks up and writes conversation rows through daoSession, which must be assigned before any
 * call, or dao() throws UninitializedPropertyAccessException.
 */
package com.cb.rtm.im.db

import app.im.Conversation
import com.database.im.ConversationDao
import com.database.im.DaoSession

/**
 * Conversation table access over the session IMDatabaseInitializer opens.
 */
class ConversationDbManager private constructor() {
    lateinit var daoSession: DaoSession

    fun dao(): ConversationDao = daoSession.conversationDao

    fun findConversation(channelId: String?): Conversation? {
        // A null or empty channel id returns null without a query.
        if (channelId.isNullOrEmpty()) return null
        // limit(1) has unique() return the first matching row, or null when no row matches.
        return dao().queryBuilder().where(ConversationDao.Properties.Channel_id.eq(channelId)).limit(1).unique()
    }

    fun saveConversation(conversation: Conversation?) {
        conversation ?: return
        dao().insertOrReplace(conversation)
    }

    companion object {
        private val manager by lazy { ConversationDbManager() }

        @JvmStatic
        fun getInstance(): ConversationDbManager = manager
    }
}
