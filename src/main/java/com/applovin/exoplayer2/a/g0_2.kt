package com.applovin.exoplayer2.a

import io.reactivex.rxjava3.functions.Action

import app.upload2.CloudUploadViewModel

/**
 * Ends a OneDrive request: the view model's loading flag goes off; kind is not read.
 */
class g0_2(@JvmField val source: Any, @JvmField val kind: Int) : Action {

    override fun run() {
        with(source as CloudUploadViewModel) {
            isLoading.value = false
        }
    }
}
