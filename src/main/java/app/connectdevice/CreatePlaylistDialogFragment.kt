/*
 * Dialog fragment that asks for a name, showing a given title and an optional prefilled value.
 * onCreateView inflates the layout, checks every required view and stores them in binding.
 * onViewCreated then fills the text and wires the controls, including a ClearTextWatcher that
 * reads binding back. Saving passes the trimmed text to onConfirm and then closes the dialog.
 * Dismissal also adjusts the soft keyboard.
 */
package app.connectdevice

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.SearchBarBinding
import app.util.KeyboardUtils
import com.drarirel.casttotv.screenmirroring.R

class CreatePlaylistDialogFragment(val title: String, val defaultName: String? = null) :
    DialogFragment() {
    /**
     * Set by the caller before the save button is tapped; when it is null, saving just closes the
     * dialog.
     */
    var onConfirm: ((String) -> Unit)? = null
    /**
     * Assigned in onCreateView and used by onViewCreated and ClearTextWatcher, so neither may run
     * before it.
     */
    lateinit var binding: SearchBarBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_create_playlist, null, false)
        // Every child view of the layout is required for the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // tv_cancel becomes label and closes the dialog; tv_save becomes hint and saves; tv_title
        // becomes counter and shows the title.
        val input = rootView.findViewById<AppCompatEditText>(R.id.edt_name) ?: missingView(R.id.edt_name)
        val clearIcon = rootView.findViewById<AppCompatImageView>(R.id.iv_clean) ?: missingView(R.id.iv_clean)
        val label = rootView.findViewById<AppCompatTextView>(R.id.tv_cancel) ?: missingView(R.id.tv_cancel)
        val hint = rootView.findViewById<AppCompatTextView>(R.id.tv_save) ?: missingView(R.id.tv_save)
        val counter = rootView.findViewById<AppCompatTextView>(R.id.tv_title) ?: missingView(R.id.tv_title)
        binding = SearchBarBinding(
            rootView as ConstraintLayout,
            input,
            clearIcon,
            label,
            hint,
            counter
        )
        // Transparent window background lets the layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Toggles the soft input only while an activity with a window is attached, then also calls
        // KeyboardUtils.hideKeyboard with the activity before the normal dismissal.
        if (activity != null && activity!!.window != null) {
            val inputMethodManager =
                activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
        KeyboardUtils.hideKeyboard(activity)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.counter.text = title
        // The default name is set before the watcher is attached, so this text does not trigger
        // the clear-icon update.
        defaultName?.let{
            binding.input.setText(it)
        }
        binding.input.addTextChangedListener(ClearTextWatcher(this))
        binding.clearIcon.setOnClickListener {
            // Clearing the text fires the watcher, which hides the clear icon.
            binding.input.setText("")
        }
        binding.label.setOnClickListener {
            dismiss()
        }

        binding.hint.setOnClickListener {
            // The text is trimmed, so "  Road  " arrives as "Road"; blank input still calls
            // onConfirm with "".
            onConfirm?.invoke(binding.input.text.toString().trim())
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
