/*
 * Builds a yes/no confirmation dialog from an inflated layout and routes its two buttons to
 * caller-supplied callbacks. onCreate inflates the layout, checks that each required view exists,
 * then wraps them in a binding. It then applies an optional message, makes the window background
 * transparent and wires the click handlers. Either button closes the dialog before its callback
 * runs.
 */
package app.connectdevice

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CardTitleBinding
import com.drarirel.casttotv.screenmirroring.R

class ConfirmDialog(
    context: Context,
    val cancelListener: () -> Unit,
    val acceptListener: () -> Unit
) : AlertDialog(context, R.style.StyleDialog) {

    lateinit var binding: CardTitleBinding

    var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.dialog_confirm_device, null, false)
        // Every child view of the layout is required for the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // The btn_no and btn_yes views go into the binding's title and subtitle slots, and the
        // name view goes into action.
        val title = rootView.findViewById<TextView>(R.id.btn_no) ?: missingView(R.id.btn_no)
        val subtitle = rootView.findViewById<TextView>(R.id.btn_yes) ?: missingView(R.id.btn_yes)
        val action = rootView.findViewById<AppCompatTextView>(R.id.name) ?: missingView(R.id.name)
        // txt_content is only checked for presence and is not kept in the binding.
        if (rootView.findViewById<AppCompatTextView>(R.id.txt_content) == null) missingView(R.id.txt_content)

        binding = CardTitleBinding(
            rootView as ConstraintLayout,
            title,
            subtitle,
            action
        )
        // message is read only here, so it must be assigned before the dialog is first shown; an
        // empty message leaves the layout's own text in place.
        if(message.isNotEmpty()) binding.action.text = message

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(binding.root)

        // The cancel path dismisses first, then calls cancelListener.
        binding.title.setOnClickListener {
            dismiss()
            cancelListener()
        }
        // The accept path dismisses the same way, then calls acceptListener.
        binding.subtitle.setOnClickListener {
            dismiss()
            acceptListener()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
