/*
 * Base view model that exposes a loading flag starting at false; the final empty onCleared cannot
 * be overridden by subclasses.
 */
package app.viewmodel.state

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class StateViewModel(application: Application) : AndroidViewModel(application) {
    val isLoading = MutableLiveData<Boolean>(false)

    final override fun onCleared() {
    }
}
