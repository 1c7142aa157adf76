package app.base

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * Registers the contract with its caller once; each launch hands its result to the callback given with it.
 */
class ActivityLauncher<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {
    var callback: Callback<O>? = null
    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) { result ->
        callback?.onResult(result)
    }

    fun launch(input: I, callback: Callback<O>? = null) {
        this.callback = callback
        launcher.launch(input)
    }

    interface Callback<O> {
        fun onResult(result: O)
    }
}
