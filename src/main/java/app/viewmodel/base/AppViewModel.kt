/*
 * Base Android view model that gives subclasses the Application through getAppContext; onCleared
 * does nothing.
 */
package app.viewmodel.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class AppViewModel(application: Application) : AndroidViewModel(application) {
    override fun onCleared() {
    }

    fun getAppContext(): Application = getApplication()
}
