/*
 * Forwards a picked video to the VideoPickerSheet's callback, then dismisses that sheet.
 */
package app.filemenu

import com.drarirel.casttotv.screenmirroring.model.VideoModel

class VideoPickHandler(
    val sheet: VideoPickerSheet
) : Function1<VideoModel, Unit> {
    override fun invoke(video: VideoModel) {
        sheet.callback.invoke(video)
        sheet.dismiss()
    }
}
