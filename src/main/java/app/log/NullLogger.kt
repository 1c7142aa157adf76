/*
 * Logger at level NONE whose write discards every message.
 */
package app.log

internal class NullLogger : Logger(
LogLevel.NONE) {
    override fun write(level: LogLevel, msg: String) = Unit
}
