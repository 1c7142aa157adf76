/*
 * Common contract for value objects that expose a single string value.
 */
package vo

interface ValueHolder {
    val value: String
}
