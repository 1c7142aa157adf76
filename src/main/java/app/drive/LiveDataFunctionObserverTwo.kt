package app.drive

import androidx.lifecycle.Observer

/**
 * Observer that forwards every value to [function].
 */
class LiveDataFunctionObserverTwo(val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every emitted value, null included, is passed through unchanged.
        function.invoke(value)
    }
}
