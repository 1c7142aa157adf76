/*
 * Shows a loading indicator in a dialog: createBinding inflates the layout and checks that the
 * progress bar exists before wrapping it, and initViews adds nothing beyond what BaseDialog sets
 * up.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.LoadingBinding
import com.drarirel.casttotv.screenmirroring.R
import fr.castorflex.android.circularprogressbar.CircularProgressBar

class LoadingDialog(
    context: Context,
    builder: Builder
) : BaseDialog<LoadingBinding, LoadingDialog.Builder>(builder, context) {
    override fun createBinding(): LoadingBinding {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null, false)
        // A layout without circularProgressBar fails at once, with the missing ID's resource name
        // in the message.
        if (ViewBindings.findChildViewById<CircularProgressBar>(view, R.id.circularProgressBar) == null) {
            val resourceName = view.resources.getResourceName(R.id.circularProgressBar)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The inflated root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        return LoadingBinding(view as LinearLayout)
    }

    override fun initViews() {}
    class Builder(context: Context) : DialogBuilder(context)
}
