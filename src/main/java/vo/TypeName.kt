/*
 * A ValueHolder that names a Kotlin class by its Koin full name. Equality and hash use only that
 * name, and toString quotes it after a q: prefix.
 */
package vo

import org.koin.ext.getFullName
import kotlin.reflect.KClass

class TypeName(val type: KClass<*>) : ValueHolder {
    val name: String = type.getFullName()

    override val value: String
        get() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TypeName

        if (this.name != other.name) return false

        return true
    }

    override fun hashCode() = name.hashCode()

    override fun toString() = "q:'$name'"
}
