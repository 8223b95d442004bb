package h9

import android.os.Handler
import android.os.Looper

/**
 * A main-thread Handler whose messages go to the given callback.
 */
class CallbackHandler(callback: Handler.Callback) : Handler(Looper.getMainLooper(), callback)
