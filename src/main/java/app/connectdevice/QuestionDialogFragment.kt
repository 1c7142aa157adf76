/*
 * Dialog fragment that shows a title and a message with a cancel and an OK action. onCreateView
 * inflates the layout, checks the four required text views and stores them in binding.
 * onViewCreated fills the text and wires the clicks. OK closes the dialog and then calls
 * onOkListener; cancel only closes it.
 */
package app.connectdevice

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.StatsRowBinding
import com.drarirel.casttotv.screenmirroring.R

class QuestionDialogFragment(val title: String, val content: String) : DialogFragment() {

    /**
     * Takes a Unit argument, so callers receive Unit when OK is pressed; when it is null, OK only
     * dismisses.
     */
    var onOkListener: ((Unit) -> Unit)? = null

    lateinit var binding: StatsRowBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_question, null, false)
        // Every child view of the layout is required for the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val cancel = rootView.findViewById<AppCompatTextView>(R.id.tv_cancel) ?: missingView(R.id.tv_cancel)
        // These locals named content and title shadow the constructor properties only inside
        // onCreateView.
        val content = rootView.findViewById<AppCompatTextView>(R.id.tv_content) ?: missingView(R.id.tv_content)
        val ok = rootView.findViewById<AppCompatTextView>(R.id.tv_ok) ?: missingView(R.id.tv_ok)
        val title = rootView.findViewById<AppCompatTextView>(R.id.tv_title) ?: missingView(R.id.tv_title)
        binding = StatsRowBinding(
            rootView as ConstraintLayout,
            cancel,
            content,
            ok,
            title
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Here title and content are the constructor strings, not the views found in onCreateView.
        binding.fourthValue.text = title
        binding.secondValue.text = content

        binding.firstValue.setOnClickListener {
            dismiss()
        }
        // Dismisses before invoking onOkListener with Unit.
        binding.thirdValue.setOnClickListener {
            dismiss()
            onOkListener?.invoke(Unit)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
