package database

import android.content.Context
import com.database.im.DaoMaster
import org.greenrobot.greendao.database.Database

/**
 * Opens the IM database. On a schema upgrade the tables of the configured DAOs are dropped and
 * made again through their generated dropTable/createTable.
 */
class DbOpenHelper(context: Context, private val config: DatabaseConfig) :
    DaoMaster.OpenHelper(context, "im.db") {

    override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
        for (dao in config.daoClasses()) {
            dao.getMethod("dropTable", Database::class.java, Boolean::class.javaPrimitiveType).invoke(null, db, true)
            dao.getMethod("createTable", Database::class.java, Boolean::class.javaPrimitiveType).invoke(null, db, false)
        }
    }
}
