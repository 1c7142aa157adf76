/*
 * Base for full-screen dialogs with a transparent background, whose views come from a view binding
 * and whose texts and callbacks come from a DialogBuilder. The final onCreate builds the binding,
 * sets it as content and styles the window, then runs bindContent and after it setupViews. The OK
 * and cancel views are wired only when the builder gives them labels; a click runs the builder
 * callback and then dismisses.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<BD : ViewBinding, B : DialogBuilder>(
    var builder: B,
    context: Context
) : Dialog(context) {

    lateinit var binding: BD

    /**
     * The confirm callback runs before dismiss, so it sees the dialog while it is still showing.
     */
    open fun submit(data: HashMap<String, Any>) {
        builder.onConfirm?.invoke(this, data)
        dismiss()
    }

    open fun bindContent() {
        getTitleView()?.text = builder.title ?: ""
        getOkView()?.let {
            val ok = builder.okText
            // A null or empty label leaves the view with its layout text and no click listener, so
            // that button does nothing.
            if (ok.isNullOrEmpty()) {
                return@let
            }

            it.text = ok
            it.setOnClickListener { submit(HashMap()) }
        }
        getCancelView()?.let {
            val cancel = builder.cancelText
            if (cancel.isNullOrEmpty()) {
                return@let
            }

            it.text = cancel
            it.setOnClickListener {
                builder.onCancel?.invoke(this)
                dismiss()
            }
        }
    }

    abstract fun setupViews()

    override fun show() {
        super.show()

        // A new listener is set on each show, replacing any dismiss listener set earlier, so
        // dismissals always go to builder.onDismiss.
        setOnDismissListener(DismissListener(this))
    }

    open fun getTitleView(): TextView? {
        return null
    }

    open fun getOkView(): TextView? {
        return null
    }

    open fun getCancelView(): TextView? {
        return null
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The binding has to be assigned before bindContent and setupViews, because subclass view
        // getters read it.
        binding = createBinding()

        setContentView(binding.root)

        window?.let {
            val layoutParams = it.attributes
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.dimAmount = 0.7F

            it.attributes = layoutParams

            setCancelable(true)
            setCanceledOnTouchOutside(true)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        bindContent()
        setupViews()
    }

    abstract fun createBinding(): BD

    companion object {
        const val FLAGS = 0
    }
}
