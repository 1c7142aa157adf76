package media.player;

import app.device.service.DeviceCallback;
import org.apache.thrift.TException;

/**
 * Contract met by PlayerClient. The callback methods do not declare PlayerException, because their
 * replies carry no error field.
 */
public abstract interface Player
{
    public abstract PlayerMediaInfo getMediaInfo()
        throws PlayerException, TException;

    public abstract void seek(SeekMode paramSeekMode, long paramLong)
        throws PlayerException, TException;

    public abstract void removeStatusCallback(DeviceCallback paramDeviceCallback)
        throws TException;

    public abstract void setMediaSource(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2, String paramString3)
        throws PlayerException, TException;

    public abstract void addStatusCallback(DeviceCallback paramDeviceCallback)
        throws TException;

    public abstract long getDuration()
        throws PlayerException, TException;

    public abstract long getPosition()
        throws PlayerException, TException;

    public abstract SimplePlayerStatus getStatus()
        throws PlayerException, TException;

    public abstract void pause()
        throws PlayerException, TException;

    public abstract void play()
        throws PlayerException, TException;

    public abstract void stop()
        throws PlayerException, TException;
}
