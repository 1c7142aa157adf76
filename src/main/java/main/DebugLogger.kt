package main

import android.util.Log

/**
 * The cast screens' debug log: each message is tagged with the class that logs it.
 */
class DebugLogger {
    companion object {
        fun log(source: Class<*>, message: String?) {
            Log.d(source.simpleName, message ?: "")
        }
    }
}
