/*
 * A ValueHolder that wraps a plain string; toString returns the bare value.
 */
package vo

data class StringValue(override val value: String) : ValueHolder {
    override fun toString() = value
}
