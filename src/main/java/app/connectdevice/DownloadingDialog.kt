/*
 * Shows a progress dialog with five icons that ConnectionAnimTimer animates. onCreate inflates the
 * layout, checks the required views, binds the five images and makes the window transparent. It
 * then starts the timer. The timer reads and writes animationState and this binding on each tick,
 * so binding must be set before the timer starts.
 */
package app.connectdevice

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IconGridBinding
import com.drarirel.casttotv.screenmirroring.R

class DownloadingDialog(context: Context) : AlertDialog(context) {

    lateinit var binding: IconGridBinding
    /**
     * Current animation step, kept in the range 0–2 by ConnectionAnimTimer; it starts at 0.
     */
    var animationState: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.dialog_downloading, null, false)
        // Every child view of the layout is required for the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val img1 = rootView.findViewById<AppCompatImageView>(R.id.dot_1) ?: missingView(R.id.dot_1)
        val img2 = rootView.findViewById<AppCompatImageView>(R.id.ic_dot_2) ?: missingView(R.id.ic_dot_2)
        val img3 = rootView.findViewById<AppCompatImageView>(R.id.ic_phone) ?: missingView(R.id.ic_phone)
        val img4 = rootView.findViewById<AppCompatImageView>(R.id.ic_tv) ?: missingView(R.id.ic_tv)
        val img5 = rootView.findViewById<AppCompatImageView>(R.id.ic_wifi) ?: missingView(R.id.ic_wifi)
        // txt_title is only checked for presence and is not bound.
        if (rootView.findViewById<AppCompatTextView>(R.id.txt_title) == null) missingView(R.id.txt_title)

        binding = IconGridBinding(rootView as ConstraintLayout, img1, img2, img3, img4, img5)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        // A new timer is started each time onCreate runs, and it holds a reference to this dialog.
        ConnectionAnimTimer(this).start()
    }
}
