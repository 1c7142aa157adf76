/*
 * Confirmation dialog for disconnecting, showing the device name and two buttons on a
 * caller-chosen theme. onCreate inflates the layout, checks the required views and builds the
 * binding. It then writes deviceName into the name view and wires the buttons. One button only
 * closes the dialog; the other closes it and then runs confirmListener.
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
import app.ui.binding.TwoLabelBinding
import com.drarirel.casttotv.screenmirroring.R

class DisconnectDialog(
    context: Context,
    themeResId: Int,
    val deviceName: String
) : AlertDialog(context, themeResId) {

    lateinit var binding: TwoLabelBinding

    /**
     * Read when the button is clicked, so it can be set any time before that; null means
     * confirming only closes the dialog.
     */
    var confirmListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.dialog_disconnect_device, null, false)
        // Every child view of the layout is required for the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val title = rootView.findViewById<TextView>(R.id.btn_no) ?: missingView(R.id.btn_no)
        val subtitle = rootView.findViewById<TextView>(R.id.btn_yes) ?: missingView(R.id.btn_yes)
        val action = rootView.findViewById<AppCompatTextView>(R.id.name) ?: missingView(R.id.name)
        // txt_content only has to exist; it is not bound.
        if (rootView.findViewById<AppCompatTextView>(R.id.txt_content) == null) missingView(R.id.txt_content)

        binding = TwoLabelBinding(
            rootView as ConstraintLayout,
            title,
            subtitle,
            action
        )
        action.text = deviceName

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(binding.root)

        // This button closes the dialog without calling confirmListener.
        binding.primaryText.setOnClickListener {
            dismiss()
        }
        // Dismisses first, then invokes confirmListener if one is set.
        binding.secondaryText.setOnClickListener {
            dismiss()
            confirmListener?.invoke()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
