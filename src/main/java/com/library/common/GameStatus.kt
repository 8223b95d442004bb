package com.library.common

import androidx.lifecycle.MutableLiveData

/** Whether a game is on screen; while it is, the call manager counts the pay UI as showing. */
val gameStatus = lazy { MutableLiveData<Boolean>() }
