/*
 * Shared callback that accepts a Boolean result and ignores it.
 */
package listeners

val IgnoreBooleanCallback: (Boolean) -> Unit = {}
