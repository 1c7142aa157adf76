/*
 * Filters messages by enum order before passing them to the subclass's write. A message goes
 * through when the configured level is at or below the message level: at INFO, debug is dropped
 * and info is written. debugLazy builds its message only when DEBUG is enabled.
 */
package app.log

internal abstract class Logger(var level: LogLevel = LogLevel.INFO) {

    abstract fun write(level: LogLevel, msg: String)

    fun log(lvl: LogLevel, msg: String) {
        if (this.level <= lvl) write(lvl, msg)
    }

    fun debug(msg: String) = log(LogLevel.DEBUG, msg)
    fun info(msg: String) = log(LogLevel.INFO, msg)

    fun isEnabled(lvl: LogLevel): Boolean = level <= lvl

    inline fun debugLazy(msg: () -> String) {
        val lvl = LogLevel.DEBUG
        if (!isEnabled(lvl)) return
        log(lvl, msg())
    }
}
