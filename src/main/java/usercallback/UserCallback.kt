package usercallback

import app.im.IMUser

/** Gets a user of the IM user cache (null when unknown). */
abstract class UserCallback {
    abstract fun onResult(user: IMUser?)
}
