/*
 * A single-method callback delivering one result of type T, usable as a lambda.
 */
package callback

fun interface ResultCallback<T> {
    fun onResult(result: T)
}
