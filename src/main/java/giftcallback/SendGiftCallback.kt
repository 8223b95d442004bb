package giftcallback

/**
 * The end of one gift send: onFailure gets the server's error code (null when no answer came).
 */
interface SendGiftCallback {
    fun onSuccess()
    fun onFailure(error: String?)
}
