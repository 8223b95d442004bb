package userconfig

import app.im.IMUser

/** Where the IM user cache gets fresh users from, and how long a cached one stays fresh. */
interface UserConfig {
    /** Seconds a cached user stays fresh. */
    fun refreshInterval(): Int

    /** Reads the user from the server; called off the main thread. */
    fun findUser(uid: String?): IMUser?
}
