/*
 * A dialog with one text field. It inflates its own layout, checks each required child view, and
 * wraps them in the binding that BaseDialog uses for the title, OK and cancel handling.
 * bindContent puts the builder's hint and preset text into the field. OK calls submit, which
 * checks the input and passes it to onConfirm before dismissing.
 */
package app.dialog2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.R.id as Id
import v7.DialogInputNameBinding
import androidx.viewbinding.ViewBindings

class InputDialog(builder: InputDialogBuilder, context: Context) :
    BaseDialog<DialogInputNameBinding, InputDialog.InputDialogBuilder>(builder, context) {

    /**
     * Looks up the five children in a fixed order and returns a binding only when all of them are
     * found; the cast throws if the root is not a LinearLayout.
     */
    override fun createBinding(): DialogInputNameBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_input_name, null, false)

        // id of the view currently looked up, reported when it is missing
        var id = Id.edt_input
        val edtInput: TextInputEditText? = ViewBindings.findChildViewById(view, Id.edt_input)
        if (edtInput != null) {
            id = Id.ll_input_text
            val llInputText: TextInputLayout? = ViewBindings.findChildViewById(view, Id.ll_input_text)
            if (llInputText != null) {
                id = Id.tv_cancel
                val tvCancel: AppCompatTextView? = ViewBindings.findChildViewById(view, Id.tv_cancel)
                if (tvCancel != null) {
                    id = Id.tv_ok
                    val tvOk: AppCompatTextView? = ViewBindings.findChildViewById(view, Id.tv_ok)
                    if (tvOk != null) {
                        id = Id.tv_title
                        val tvTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, Id.tv_title)
                        if (tvTitle != null) {
                            val binding = DialogInputNameBinding(view as LinearLayout,
                                edtInput, llInputText, tvCancel, tvOk, tvTitle)

                            return binding
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. For example, if edt_input and ll_input_text exist
        // but tv_cancel does not, id holds tv_cancel here.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun submit(datas: HashMap<String, Any>) {
        // Empty input is refused only when a hint is set: the layout shows the not_empty message
        // formatted with the hint, and the dialog stays open. With no hint, an empty string is
        // submitted.
        if (TextUtils.isEmpty(binding.edtInput.text.toString()) && builder.hint?.isNotEmpty() == true) {
            binding.llInputText.error = context.getString(R.string.not_empty, builder.hint)
        } else {
            // The input is stored under the key "data input". The map comes from the OK button
            // empty, and onConfirm receives this same map.
            datas["data input"] = binding.edtInput.text.toString()

            builder.onConfirm?.invoke(this, datas)
            dismiss()
        }
    }

    override fun bindContent() {
        super.bindContent()

        if (builder?.hint?.isNotEmpty() == true) {
            binding.llInputText.hint = builder.hint
        }
        if (builder?.text?.isNotEmpty() == true) {
            binding.edtInput.setText(builder.text)
            // The preset text is fully selected, so typing replaces it.
            binding.edtInput.selectAll()
        }
    }

    override fun getCancelView(): TextView {
        return binding.tvCancel
    }

    override fun getOkView(): TextView {
        return binding.tvOk
    }

    override fun getTitleView(): TextView {
        return binding.tvTitle
    }

    override fun setupViews() {}

    class InputDialogBuilder(context: Context) : DialogBuilder(context) {
        var hint: String? = null
        var text: String? = null
    }

    companion object {
    }
}
