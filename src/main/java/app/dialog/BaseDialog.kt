/*
 * Gives dialog subclasses a fixed setup sequence: onCreate builds the view from createBinding,
 * stores it, sizes and styles the window, then calls initViews. Both lifecycle methods are final,
 * so subclasses shape the dialog only through those two hooks.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.viewbinding.ViewBinding

// Full-screen, cancelable dialog with a dimmed, transparent background.
abstract class BaseDialog<BD : ViewBinding, B : DialogBuilder>(
    val builder: B,
    context: Context
) : Dialog(context) {
    lateinit var binding: BD
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(1)
        // initViews runs last, after binding is assigned, so subclasses may read binding there;
        // reading it before onCreate throws because it is lateinit.
        val binding = createBinding()
        this.binding = binding
        setContentView(binding.root)
        val window = window
        window?.apply {
            val attributes = this.attributes
            setLayout(-1, -1)
            attributes.dimAmount = 0.7f
            // Assigning the attributes back is what makes the window apply the changed dim amount.
            this.attributes = attributes
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setBackgroundDrawable(ColorDrawable(0))
        }
        initViews()
    }

    final override fun show() {
        super.show()
        // The dismiss listener is set after each show, replacing any earlier one.
        setOnDismissListener(DismissListener(this))
    }

    abstract fun createBinding(): BD
    abstract fun initViews()
}
