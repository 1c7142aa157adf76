/*
 * Shows a title with OK and Cancel buttons, taking all text and actions from a Builder that has to
 * be set as config before the view is created. Builder.build creates the dialog and attaches
 * itself, and its many alias properties all write into the five values onCreateView reads. A click
 * runs the matching callback, if any, with the dialog itself and then dismisses it.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import callback.ActionCallback
import com.drarirel.casttotv.screenmirroring.R

/**
 * A question with OK and Cancel. Either button runs its callback, then the dialog closes.
 */
class ConfirmDialog : DialogFragment() {
    /**
     * Only build sets this, so a dialog made with the no-argument constructor, as when the system
     * recreates the fragment, has no config and onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: Builder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = config.title
        view.findViewById<TextView>(R.id.tv_ok).apply {
            text = config.okText
            setOnClickListener {
                // The callback runs before dismiss, so it still sees the dialog showing; with
                // onConfirm null the button just closes the dialog.
                config.onConfirm?.onClick(this@ConfirmDialog)
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.tv_cancel).apply {
            text = config.cancelText
            setOnClickListener {
                config.onCancel?.invoke(this@ConfirmDialog)
                dismiss()
            }
        }
        return view
    }

    fun show(manager: FragmentManager) {
        show(manager, "ConfirmDialog")
    }

    interface Callbacks {
        fun interface NegativeCallback {
            fun onNegative(dialog: ConfirmDialog)
        }
    }

    /** The callers name the same settings in three ways; each name sets the one value. */
    class Builder {
        var title: String? = null
        var okText: String? = null
        var cancelText: String? = null
        var onConfirm: ClickListener? = null
        var onCancel: ((ConfirmDialog) -> Unit)? = null

        /**
         * message is a second name for title, so setting either changes the text of the title
         * view.
         */
        var message: String?
            get() = title
            set(value) { title = value }
        var positiveText: String?
            get() = okText
            set(value) { okText = value }
        var positive: String?
            get() = okText
            set(value) { okText = value }
        var negativeText: String?
            get() = cancelText
            set(value) { cancelText = value }
        var negative: String?
            get() = cancelText
            set(value) { cancelText = value }
        /**
         * Each setter replaces onConfirm, so of onPositive, positiveAction and positiveListener
         * the last one set wins, and setting any of them to null clears onConfirm even if another
         * one set it.
         */
        var onPositive: OnConfirmListener? = null
            set(value) { field = value; onConfirm = value?.let { ClickListener(it::onConfirm) } }
        var onNegative: Callbacks.NegativeCallback? = null
            set(value) { field = value; onCancel = value?.let { it::onNegative } }
        var positiveAction: (() -> Unit)? = null
            set(value) { field = value; onConfirm = value?.let { ClickListener { _ -> it() } } }
        var negativeAction: (() -> Unit)? = null
            set(value) { field = value; onCancel = value?.let { { _ -> it() } } }
        var positiveListener: ActionCallback? = null
            set(value) { field = value; onConfirm = value?.let { ClickListener { _ -> it.onConfirm() } } }
        /**
         * The ActionCallback's onConfirm method serves Cancel here, so one callback type fits both
         * buttons.
         */
        var negativeListener: ActionCallback? = null
            set(value) { field = value; onCancel = value?.let { { _ -> it.onConfirm() } } }

        /**
         * build does not copy the Builder, so later changes to it still reach a dialog whose view
         * has not yet been created.
         */
        fun build(): ConfirmDialog = ConfirmDialog().also { it.config = this }

        fun interface ClickListener {
            fun onClick(dialog: ConfirmDialog)
        }

        fun interface OnConfirmListener {
            fun onConfirm(dialog: ConfirmDialog)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
