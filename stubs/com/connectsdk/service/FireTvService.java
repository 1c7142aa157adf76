// Stand-in for ConnectSDK's Fire TV service (not served; its Fling SDK is not to be had): drives one player that the
// player stack (whisper.player.WhisperPlayController) discovered, each command through the stack's PlayerDevice
// (PlayerDeviceImpl, over the WhisperLink transport). The player has no next/previous and no volume setting; those
// commands answer an error.
package com.connectsdk.service;

import api.PlayerDevice;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import java.util.concurrent.ExecutionException;
import model.PlayerStatus;

/**
 * Wraps one PlayerDevice and hands each command to the inherited send as a lambda, whose return
 * value is the command's answer. Each player call returns a future, and await blocks on it and
 * rethrows the player's own failure. A launch sets the media URL and then calls play only if the
 * status is not already Playing. Next, previous, rewind, fast-forward, volume steps and setMute
 * always fail with a ServiceCommandError naming the command.
 */
public class FireTvService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {

    private final PlayerDevice player;

    public FireTvService(PlayerDevice player) {
        this.player = player;
    }

    /** The answer of one of the player's calls; its failure as the player gave it. */
    private static <T> T await(PlayerDevice.Future<T> future) throws Exception {
        try {
            return future.get();
        } catch (ExecutionException e) {
            // A cause that is not an Exception, such as an Error, stays wrapped in the
            // ExecutionException.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private void command(ResponseListener<Object> listener, Command<Object> command) {
        send(command, listener);
    }

    private void unsupported(ResponseListener<?> listener, String command) {
        send(() -> {
            throw new ServiceCommandError(command + " is not supported by this player");
        }, listener);
    }

    private void launch(String url, String mimeType, LaunchListener listener) {
        send(() -> {
            await(player.setMediaUrl(url, mimeType));
            if (await(player.getStatus()).state != PlayerStatus.State.Playing) {
                await(player.play());
            }
            return new MediaLaunchObject(new LaunchSession(player.getId()), this);
        }, listener);
    }

    @Override
    public String getServiceName() {
        return "FireTV";
    }

    @Override
    protected void open() throws Exception {
        await(player.getStatus());
    }

    @Override
    protected void close() {
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launch(mediaInfo.getUrl(), mediaInfo.getMimeType(), listener);
    }

    @Override
    public void playMedia(String url, String mimeType, String title, String description, String iconSrc,
            boolean shouldLoop, LaunchListener listener) {
        launch(url, mimeType, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        launch(mediaInfo.getUrl(), mediaInfo.getMimeType(), listener);
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        command(listener, () -> await(player.stop()));
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        command(listener, () -> await(player.play()));
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        command(listener, () -> await(player.pause()));
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        command(listener, () -> await(player.stop()));
    }

    @Override
    public void next(ResponseListener<Object> listener) {
        unsupported(listener, "next");
    }

    @Override
    public void previous(ResponseListener<Object> listener) {
        unsupported(listener, "previous");
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        unsupported(listener, "rewind");
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        unsupported(listener, "fastForward");
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        command(listener, () -> await(player.seek(position)));
    }

    @Override
    public void getPosition(PositionListener listener) {
        send(() -> await(player.getPosition()), listener);
    }

    @Override
    public void getDuration(DurationListener listener) {
        send(() -> await(player.getDuration()), listener);
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        send(() -> {
            // ReadyToPlay counts as Paused here, and any state with no case of its own answers
            // Unknown.
            switch (await(player.getStatus()).state) {
                case Playing:
                    return PlayStateStatus.Playing;
                case Paused:
                case ReadyToPlay:
                    return PlayStateStatus.Paused;
                case Finished:
                    return PlayStateStatus.Finished;
                default:
                    return PlayStateStatus.Unknown;
            }
        }, listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        unsupported(listener, "volumeUp");
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        unsupported(listener, "volumeDown");
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        unsupported(listener, "setMute");
    }

    @Override
    public void getMute(MuteListener listener) {
        send(() -> await(player.getStatus()).mute, listener);
    }
}
