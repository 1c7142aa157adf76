/*
 * Shows the playlist dialog's clear icon only while its text field holds text, by reacting to each
 * edit the fragment's input reports.
 */
package app.connectdevice

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

class ClearTextWatcher(val fragment: CreatePlaylistDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the fragment's binding, so this watcher must only be attached after onCreateView
        // has assigned it; null or empty text hides the icon.
        fragment.binding.clearIcon.visibility =
            if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
