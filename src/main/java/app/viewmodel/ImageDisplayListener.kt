package app.viewmodel

import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError

/**
 * Hears the TV's answer to displayImage: on success the view model keeps the launch session and the media
 * control, as it does for media, then success runs; an error runs failure.
 */
class ImageDisplayListener(
    private val success: () -> Unit,
    private val viewModel: MainViewModel,
    private val failure: () -> Unit
) : MediaPlayer.LaunchListener {
    override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject?) {
        viewModel.launchSession = launchObject?.launchSession
        viewModel.mediaControl = launchObject?.mediaControl
        success()
    }

    override fun onError(error: ServiceCommandError?) {
        failure()
    }
}
