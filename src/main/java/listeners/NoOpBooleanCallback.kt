/*
 * Shared Boolean callback with an empty body, for callers ignoring the outcome.
 */
package listeners

val NoOpBooleanCallback: (Boolean) -> Unit = {}
