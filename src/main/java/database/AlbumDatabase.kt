/*
 * Keeps one greenDAO session on profile_album.db. The session is built lazily by the daoSession
 * getter and rebuilt whenever AppContext.context is a different object from the one it was opened
 * for.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import base.AppContext
import com.greenrobot.greendao.DaoMaster
import com.greenrobot.greendao.DaoSession
import org.greenrobot.greendao.database.StandardDatabase

/**
 * The device's album database (profile_album.db), opened on first use by the running app.
 */
object AlbumDatabase {
    private var session: DaoSession? = null
    private var openedFor: Context? = null

    @JvmStatic
    val daoSession: DaoSession
        /**
         * Synchronized, so two threads cannot build two sessions at once.
         */
        @Synchronized get() {
            val context = AppContext.context
            // An identity check: a new context object reopens the database even if it compares
            // equal.
            if (session == null || openedFor !== context) {
                val helper = object : SQLiteOpenHelper(context, "profile_album.db", null, DaoMaster.SCHEMA_VERSION) {
                    // Runs only when the file is new. false omits the IF NOT EXISTS guard.
                    override fun onCreate(db: SQLiteDatabase) = DaoMaster.createAllTables(StandardDatabase(db), false)
                    // Empty, so a schema version change leaves the existing tables as they are.
                    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }
                session = DaoMaster(StandardDatabase(helper.writableDatabase)).newSession()
                openedFor = context
            }
            return session!!
        }
}
