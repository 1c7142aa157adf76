/*
 * Declares the playback operations that PlayerClient sends as requests: setting a media source,
 * play, pause, stop, seek, and reading media info, duration, position and status, plus adding or
 * removing a DeviceCallback. Every method may throw g_2. All except the two callback methods may
 * also throw a PlayerException read from the reply.
 */
package media.player;

import app.device.service.DeviceCallback;
import tn.g_2;

public abstract interface Player
{
    public abstract PlayerMediaInfo getMediaInfo()
        throws PlayerException, g_2;

    public abstract void seek(SeekMode paramSeekMode, long paramLong)
        throws PlayerException, g_2;

    public abstract void removeStatusCallback(DeviceCallback paramDeviceCallback)
        throws g_2;

    /**
     * PlayerClient packs these five arguments in order as source, metadataJson, autoPlay, playInBg
     * and info.
     */
    public abstract void setMediaSource(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2, String paramString3)
        throws PlayerException, g_2;

    public abstract void addStatusCallback(DeviceCallback paramDeviceCallback)
        throws g_2;

    public abstract long getDuration()
        throws PlayerException, g_2;

    public abstract long getPosition()
        throws PlayerException, g_2;

    public abstract SimplePlayerStatus getStatus()
        throws PlayerException, g_2;

    public abstract void pause()
        throws PlayerException, g_2;

    public abstract void play()
        throws PlayerException, g_2;

    public abstract void stop()
        throws PlayerException, g_2;
}
