/*
 * Loads audio buckets from the media provider, then delivers them to a callback on the main
 * thread.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarirel.casttotv.screenmirroring.model.Bucket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class LoadAudioBucketLambda(
    private val viewModel: MainViewModel,
    private val callback: (List<Bucket>) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val buckets = viewModel.mediaProvider.loadAudioBuckets()
        // Delivery is launched in viewModelScope, not the passed scope, so it is cancelled when
        // the view model is cleared.
        viewModel.viewModelScope
            .launch(Dispatchers.Main) { LoadAudioBucketResult(callback, buckets)() }
    }
}
