/*
 * Severity order for Logger, lowest first: DEBUG, INFO, ERROR, NONE.
 */
package app.log

internal enum class LogLevel { DEBUG, INFO, ERROR, NONE }
