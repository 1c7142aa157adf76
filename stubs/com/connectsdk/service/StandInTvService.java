// Stand-in for ConnectSDK's TV services (not served): drives one stand-in TV (tvstandin.StandInTv) on this machine over
// its HTTP/JSON protocol: POST http://host:port/<command>?<params> answers a JSON object, or an HTTP error with
// {"error": ...}. The getters read the TV's "state" answer.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/**
 * Sends one POST per call, where request joins the command and its name/value pairs into the URL.
 * The body is read as a JSON object from the input stream, or from the error stream for codes of
 * 400 and up, and an error body becomes a ServiceCommandError. Every getter makes a fresh "state"
 * request, open connects with DIALService.appId and close disconnects.
 */
public class StandInTvService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {

    private final String host;
    private final int port;

    public StandInTvService(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** The TV's own description, {"modelName": ...}; throws when no TV answers there. */
    public static JSONObject info(String host, int port) throws Exception {
        return request(host, port, 1000, "info");
    }

    /**
     * The params must come as name, value pairs, and an odd count fails on the missing value. A
     * null value is sent as empty, so a null title gives "title=".
     */
    private static JSONObject request(String host, int port, int timeout, String command, String... params)
            throws Exception {
        StringBuilder url = new StringBuilder("http://" + host + ":" + port + "/" + command);
        for (int i = 0; i < params.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        // The connect timeout is 1000 ms for the info probe and 2000 ms for commands, while the
        // read timeout is always 30 s.
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("POST");
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (code >= 400) {
                throw new ServiceCommandError(answer.optString("error", "HTTP " + code));
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    private JSONObject request(String command, String... params) throws Exception {
        return request(host, port, 2000, command, params);
    }

    private void command(String command, ResponseListener<Object> listener, String... params) {
        send(() -> request(command, params), listener);
    }

    private void launch(String kind, String url, String mimeType, String title, boolean loop, LaunchListener listener) {
        send(() -> {
            String session = request(kind, "url", url, "mime", mimeType, "title", title, "loop", String.valueOf(loop))
                    .getString("session");
            return new MediaLaunchObject(new LaunchSession(session), this);
        }, listener);
    }

    @Override
    public String getServiceName() {
        return "Stand-in TV";
    }

    @Override
    protected void open() throws Exception {
        request("connect", "app", DIALService.appId);
    }

    @Override
    protected void close() throws Exception {
        request("disconnect");
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launch("image", mediaInfo.getUrl(), mediaInfo.getMimeType(), mediaInfo.getTitle(), false, listener);
    }

    @Override
    public void playMedia(String url, String mimeType, String title, String description, String iconSrc,
            boolean shouldLoop, LaunchListener listener) {
        launch("media", url, mimeType, title, shouldLoop, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        launch("media", mediaInfo.getUrl(), mediaInfo.getMimeType(), mediaInfo.getTitle(), shouldLoop, listener);
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        command("close", listener, "session", launchSession.getSessionId());
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        command("play", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        command("pause", listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        command("stop", listener);
    }

    @Override
    public void next(ResponseListener<Object> listener) {
        command("next", listener);
    }

    @Override
    public void previous(ResponseListener<Object> listener) {
        command("previous", listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        command("rewind", listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        command("fastForward", listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        command("seek", listener, "position", String.valueOf(position));
    }

    @Override
    public void getPosition(PositionListener listener) {
        send(() -> request("state").getLong("position"), listener);
    }

    @Override
    public void getDuration(DurationListener listener) {
        send(() -> request("state").getLong("duration"), listener);
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        // The TV's state string must spell a PlayStateStatus constant exactly, otherwise valueOf
        // throws IllegalArgumentException.
        send(() -> PlayStateStatus.valueOf(request("state").getString("state")), listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        command("volumeUp", listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        command("volumeDown", listener);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        command("mute", listener, "on", String.valueOf(isMute));
    }

    @Override
    public void getMute(MuteListener listener) {
        send(() -> request("state").getBoolean("mute"), listener);
    }
}
