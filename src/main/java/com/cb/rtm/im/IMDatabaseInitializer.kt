/*
 * Opens a writable database through DbOpenHelper for the three DAO classes listed in
 * DaoClassProvider, builds one greenDAO session from it, and gives that same session to the
 * conversation, message and user database managers. Because the session is shared, all three
 * managers work over one database connection, and none of them has a session until create has run.
 */
package com.cb.rtm.im

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.cb.rtm.im.db.ConversationDbManager
import com.cb.rtm.im.db.IMMessageDbManager
import com.cb.rtm.im.db.IMUserDbManager
import com.database.im.ConversationDao
import com.database.im.DaoMaster
import com.database.im.IMMessageDao
import com.database.im.IMUserDao
import database.DatabaseConfig
import database.DbOpenHelper
import org.greenrobot.greendao.AbstractDao

/**
 * 数据库初始化器
 */
class IMDatabaseInitializer : Initializer<Boolean> {


    override fun create(context: Context): Boolean {
        Log.i("IMInitializer", "create")
        val db = DbOpenHelper(context, DaoClassProvider()).writableDb
        DaoMaster(db).newSession().let { session ->
            ConversationDbManager.getInstance().let {
                it.daoSession = session
            }
            IMMessageDbManager.getInstance().let {
                it.daoSession = session
            }
            IMUserDbManager.getInstance().let {
                it.daoSession = session
            }
        }
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // An empty list means androidx.startup can run this initializer without first running any
        // other.
        return ArrayList()
    }

    class DaoClassProvider : DatabaseConfig {
        override fun daoClasses(): MutableList<Class<out AbstractDao<*, *>>> {
            return mutableListOf(
                ConversationDao::class.java,
                IMMessageDao::class.java,
                IMUserDao::class.java
            )
        }

    }
}
