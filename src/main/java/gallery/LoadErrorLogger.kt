/*
 * Logs a fixed error line under the tag LoadImage and returns the result of Log.e.
 */
package gallery

import android.util.Log

object LoadErrorLogger : () -> Int {
    override fun invoke(): Int {
        return Log.e("LoadImage", "Error")
    }
}
