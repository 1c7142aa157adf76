/*
 * Shows an image in ShowImageActivity and casts it. Invoking the coroutine loads the image path
 * into the menuIcon view with Glide, shows the loading dialog and asks CastServer.startCast to
 * serve the path, reporting to CastImageCallback. In web cast mode the callback plays the file
 * through the view model as a URL with a MIME type built from the extension. Otherwise it sends
 * built media info to the view model's media player. Errors, a missing player and onUnavailable
 * all dismiss the loading dialog.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.util.Log
import media.server.CastCallback
import media.server.CastServer
import com.bumptech.glide.Glide
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import kotlinx.coroutines.CoroutineScope
import main.DebugLogger
import app.viewmodel.ImageDisplayListener

class LoadImageCoroutine(
    private val showImageActivity: ShowImageActivity,
    private val imageModel: ImageModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Glide.with(showImageActivity).load(imageModel.path)
            .into(showImageActivity.binding.menuIcon)
        DebugLogger.log(CastServer::class.java, "Call lai setFileToCast")
        showImageActivity.loadingDialog.show()
        CastServer.startCast(showImageActivity, imageModel.path, CastImageCallback(
            showImageActivity,
            imageModel
        )
        )
    }

    class CastImageCallback(
        private val showImageActivity: ShowImageActivity,
        private val imageModel: ImageModel
    ) : CastCallback {
        override fun onReady(ip: String) {
            // The media URL is the server ip with the image path appended unchanged, and mediaInfo
            // is used only in the non-web branch.
            val mediaInfo = showImageActivity.buildMediaInfo(
                imageModel.name.toString(),
                ip + imageModel.path,
                "TYPE_IMAGE"
            )
            if (showImageActivity.isCastWeb) {
                imageModel.path?.let {
                    // MIME type taken from the file extension
                    showImageActivity.viewModel.playUrl(it,
                        "image/" +
                                try {
                                    // For example, a path ending in "photo.png" gives the type
                                    // "image/png".
                                    it.substring(it.lastIndexOf(".")+1)
                                } catch (e:Exception) {
                                     Log.e("Err",""+e)
                                    ""
                                },
                        ::dismissDownloadDialog,::dismissDownloadDialog)

                }
            } else {
                try{
                    val viewModel = showImageActivity.viewModel
                    Log.d("MediaPlayer", "Show Image")
                    viewModel.getMediaPlayer()?.displayImage(
                        mediaInfo,
                        ImageDisplayListener(::dismissDownloadDialog, viewModel, ::dismissDownloadDialog)
                    )
                    // With no media player, displayImage is never called and its listener cannot
                    // close the dialog, so this line closes it.
                    if (viewModel.getMediaPlayer() == null) dismissDownloadDialog()

                }catch (e:Exception){
                    e.printStackTrace()
                    dismissDownloadDialog()
                }
            }

        }

        override fun onServed(address: String?) {
        }

        override fun onUnavailable() {
            DebugLogger.log(ShowImageActivity::class.java, "Chua start server")
            dismissDownloadDialog()
        }

        /**
         * The success and error callbacks both point here, so the loading dialog shown in invoke
         * closes whichever way the cast ends.
         */
        private fun dismissDownloadDialog() {
            showImageActivity.loadingDialog.dismiss()
        }
    }
}
