package com.obvizo.v2.core.common.utils

import android.util.Log

object GBLog {

    /** Tag and message may be null; android.util.Log refuses a null message. */
    fun e(tag: String?, message: String?) {
        // A null message reaches Log.e as the text "null", since Kotlin's toString on null gives
        // that.
        Log.e(tag, message.toString())
    }
}
