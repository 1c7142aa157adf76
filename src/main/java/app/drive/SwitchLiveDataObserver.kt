package app.drive

import androidx.lifecycle.Observer

/**
 * Observer that forwards every value to [function]; [kind] only tells
 * which screen created it.
 */
class SwitchLiveDataObserver(
    val function: (Any?) -> Unit,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Both branches forward the value unchanged; kind does not affect what runs.
            0 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }
}
