package database

import org.greenrobot.greendao.AbstractDao

/**
 * The DAO classes whose tables a [DbOpenHelper] keeps.
 */
interface DatabaseConfig {
    fun daoClasses(): MutableList<Class<out AbstractDao<*, *>>>
}
