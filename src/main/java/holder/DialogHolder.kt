package holder

/**
 * A mutable slot that several listeners share, e.g. a queue row's path.
 */
class DialogHolder<T> {
    var value: T? = null
}
