/*
 * Adapts a Kotlin (Any?) -> Unit function to a Play services OnSuccessListener by passing the
 * result straight through.
 */
package listeners

import com.google.android.gms.tasks.OnSuccessListener

class Function1SuccessListener(
    private val callback: (Any?) -> Unit,
    private val mode: Int,
) : OnSuccessListener<Any?> {
    override fun onSuccess(value: Any?) {
        callback(value)
    }
}
