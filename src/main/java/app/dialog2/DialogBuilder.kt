/*
 * Holds the mutable settings a BaseDialog reads: the title and button labels, and callbacks for
 * confirm (given the submitted data map), cancel and dismiss.
 */
package app.dialog2

import android.content.Context

abstract class DialogBuilder(var context: Context) {
    var okText: String? = null
    var cancelText: String? = null
    var title: String? = null
    var onConfirm: ((BaseDialog<*, *>, HashMap<String, Any>) -> Unit)? = null
    var onCancel: ((BaseDialog<*, *>) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
}
