package click

import androidx.lifecycle.Observer
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity

/** Rebuilds the options menu, whose show/stop hidden files title follows the setting. */
class ShowHiddenObserver(private val activity: FileManagerActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.invalidateOptionsMenu()
    }
}
