package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarirel.casttotv.screenmirroring.model.Bucket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadImagesBucketLambda(
    private val viewModel: MainViewModel,
    private val callback: (List<Bucket>) -> Unit,
) {
    suspend operator fun invoke() {
        val buckets = viewModel.mediaRepository.loadImageBuckets()
        // Buckets load on the caller's context; only delivery moves to Main, so the callback can
        // update the UI.
        viewModel.viewModelScope
            .launch(Dispatchers.Main) { LoadImagesBucketResult(callback, buckets)() }
    }
}
