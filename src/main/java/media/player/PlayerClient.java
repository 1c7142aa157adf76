/*
 * Implements Player as a request/reply client over two i_2 objects, one for writing requests and
 * one for reading replies. Every method follows the same sequence. It increments sequenceId,
 * passes output.G an h_2 naming the call, writes the argument struct, and then reads one reply
 * from input before returning. A reply header whose b is 3 becomes a thrown c_2, and a header
 * whose c differs from sequenceId raises c_2 code 4. Otherwise the reply struct is read field by
 * field into a per-call result object, and from that object the method returns a value, throws a
 * PlayerException or simply returns.
 */
package media.player;

import app.device.service.DeviceCallback;
import tn.c_2;
import tn.g_2;
import tn.j_2;
import tn.k_2;
import un.d_2;
import un.h_2;
import un.i_2;
import un.l_2;

/**
 * All methods share sequenceId, input and output, and each reads its own reply before returning,
 * so a reply is matched against the sequenceId its request used.
 */
public final class PlayerClient
    implements j_2, Player
{
    /**
     * Starts at 0 and is pre-incremented by every call, so the first request carries 1. Being an
     * int, it wraps from Integer.MAX_VALUE to Integer.MIN_VALUE.
     */
    public int sequenceId;
    /**
     * Every reply header and result struct is read from this object.
     */
    public i_2 input;
    /**
     * Every request header and argument struct goes to this object; Factory passes the same
     * instance for both fields.
     */
    public i_2 output;

    /**
     * Stores both protocols as given with no null check, so a null one fails with
     * NullPointerException on the first call.
     */
    public PlayerClient(i_2 paramProtocol1, i_2 paramProtocol2)
    {
        this.input = paramProtocol1;
        this.output = paramProtocol2;
    }

    @Override
    public final PlayerMediaInfo getMediaInfo()
        throws PlayerException, g_2
    {
        // The h_2 carries the method name, the byte 1 and the new sequenceId, and the reply header
        // must echo that id in its c field.
        this.output.G(new h_2("getMediaInfo", (byte) 1, ++this.sequenceId));
        new EmptyArgs();
        // With no arguments, c_2.p receives only the struct name and no field writes follow,
        // unlike seek or setMediaSource.
        android.support.v4.media.session.c_2.p("getMediaInfo_args", this.output);
        this.output.H();
        this.output.a.c();
        // The reply header is read only after the whole request has been passed to output.
        h_2 localMessageHeader = this.input.o();
        // A header with b equal to 3 carries a c_2 instead of a result. c_2.a builds it from
        // input, and p() is called before the throw, matching the normal path.
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        // Example: on the third call sequenceId is 3, so a reply header with c of 2 raises c_2
        // code 4 and the body is never read.
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "getMediaInfo failed: out of sequence response");
        // Collects whichever of the two reply fields arrive; both start null.
        StatusResult localGetMediaInfoResult = new StatusResult();
        i_2 localProtocol1 = this.input;
        localProtocol1.t();
        // Reads fields until f() returns a d_2 whose a is 0, which ends the struct.
        while (true)
        {
            d_2 localField = localProtocol1.f();
            if (localField.a == 0)
            {
                localProtocol1.u();
                this.input.p();
                // A present mediaInfo wins even if an error was also read. Next the
                // PlayerException is thrown, and a reply with neither field gives c_2 code 5.
                if (localGetMediaInfoResult.mediaInfo != null)
                    return localGetMediaInfoResult.mediaInfo;
                if (localGetMediaInfoResult.error != null)
                    throw localGetMediaInfoResult.error;
                throw new c_2(5, "getMediaInfo failed: unknown result");
            }
            // Field id 0 holds the result and id 1 the PlayerException. Each is accepted only with
            // type tag 12 and filled by its own read().
            switch (localField.b)
            {
            case 0:
                if (localField.a == 12)
                {
                    localGetMediaInfoResult.mediaInfo = new PlayerMediaInfo();
                    localGetMediaInfoResult.mediaInfo.read(localProtocol1);
                    break;
                }
                // A known id with an unexpected tag goes to l_2.a, like unknown ids, so the loop
                // moves on to the next field instead of failing.
                l_2.a(localProtocol1, localField.a);
                break;
            case 1:
                if (localField.a == 12)
                {
                    localGetMediaInfoResult.error = new PlayerException();
                    localGetMediaInfoResult.error.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            default:
                l_2.a(localProtocol1, localField.a);
                break;
            }
            // g() runs after every field, whether it was read or passed to l_2.a.
            localProtocol1.g();
        }
    }

    @Override
    public final void seek(SeekMode paramSeekMode, long paramLong)
        throws PlayerException, g_2
    {
        // Same header and reply checks as getMediaInfo, but with two argument fields.
        this.output.G(new h_2("seek", (byte) 1, ++this.sequenceId));
        SeekArgs localSeekArgs = new SeekArgs(paramSeekMode, paramLong);
        android.support.v4.media.e_2.v("seek_args", this.output);
        // A null seekMode is left out of the request entirely; otherwise its int value is passed
        // to A.
        if (localSeekArgs.seekMode != null)
        {
            this.output.w(SeekArgs.seekModeField);
            this.output.A(localSeekArgs.seekMode.value);
            this.output.x();
        }
        // The position is a primitive long, so it is always written, even when it is 0.
        this.output.w(SeekArgs.positionMillisecondsField);
        this.output.B(localSeekArgs.positionMilliseconds);
        this.output.x();
        this.output.y();
        this.output.K();
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "seek failed: out of sequence response");
        // seek returns nothing, so only field id 1, the PlayerException, is kept. Any other id, 0
        // included, is passed to l_2.a.
        FaultResult localFaultResult = new FaultResult();
        i_2 localProtocol1 = this.input;
        localProtocol1.t();
        while (true)
        {
            d_2 localField = localProtocol1.f();
            if (localField.a == 0)
            {
                localProtocol1.u();
                this.input.p();
                // A reply without field 1 means success. A reply that carries field 1 makes seek
                // throw the PlayerException read from it.
                if (localFaultResult.error != null)
                    throw localFaultResult.error;
                return;
            }
            switch (localField.b)
            {
            case 1:
                if (localField.a == 12)
                {
                    localFaultResult.error = new PlayerException();
                    localFaultResult.error.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            default:
                l_2.a(localProtocol1, localField.a);
                break;
            }
            localProtocol1.g();
        }
    }

    @Override
    public final void removeStatusCallback(DeviceCallback paramDeviceCallback)
        throws g_2
    {
        // Unlike the other void calls, this reply cannot yield a PlayerException; the method
        // declares only g_2.
        this.output.G(new h_2("removeStatusCallback", (byte) 1, ++this.sequenceId));
        CallbackArgs localCallbackArgs = new CallbackArgs(paramDeviceCallback);
        android.support.v4.media.e_2.v("removeStatusCallback_args", this.output);
        // A null callback sends an argument struct with no fields; otherwise the DeviceCallback
        // writes itself under cbField.
        if (localCallbackArgs.cb != null)
        {
            this.output.w(CallbackArgs.cbField);
            localCallbackArgs.cb.write(this.output);
            this.output.x();
        }
        this.output.y();
        this.output.K();
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "removeStatusCallback failed: out of sequence response");
        new AddStatusCallbackResult();
        i_2 localProtocol = this.input;
        localProtocol.t();
        // Every reply field is passed to l_2.a, so the method returns as soon as the struct ends.
        while (true)
        {
            d_2 localField = localProtocol.f();
            if (localField.a == 0)
            {
                localProtocol.u();
                this.input.p();
                return;
            }
            l_2.a(localProtocol, localField.a);
            localProtocol.g();
        }
    }

    @Override
    public final void setMediaSource(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2, String paramString3)
        throws PlayerException, g_2
    {
        // The five parameters map in order to source, metadataJson, autoPlay, playInBg and info in
        // PlayRequest.
        this.output.G(new h_2("setMediaSource", (byte) 1, ++this.sequenceId));
        PlayRequest localSetMediaSourceArgs = new PlayRequest(paramString1, paramString2, paramBoolean1, paramBoolean2, paramString3);
        android.support.v4.media.e_2.v("setMediaSource_args", this.output);
        // The three strings are each omitted when null, while both booleans are always written.
        // Example: ("u", null, true, false, null) sends only source, autoPlay=true and
        // playInBg=false.
        if (localSetMediaSourceArgs.source != null)
        {
            this.output.w(PlayRequest.sourceField);
            this.output.I(localSetMediaSourceArgs.source);
            this.output.x();
        }
        if (localSetMediaSourceArgs.metadataJson != null)
        {
            this.output.w(PlayRequest.metadataJsonField);
            this.output.I(localSetMediaSourceArgs.metadataJson);
            this.output.x();
        }
        this.output.w(PlayRequest.autoPlayField);
        this.output.v(localSetMediaSourceArgs.autoPlay);
        this.output.x();
        this.output.w(PlayRequest.playInBgField);
        this.output.v(localSetMediaSourceArgs.playInBg);
        this.output.x();
        if (localSetMediaSourceArgs.info != null)
        {
            this.output.w(PlayRequest.infoField);
            this.output.I(localSetMediaSourceArgs.info);
            this.output.x();
        }
        this.output.y();
        this.output.K();
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "setMediaSource failed: out of sequence response");
        // As in seek, a reply without field 1 returns normally and field 1 becomes a thrown
        // PlayerException.
        FailureResult localFailureResult = new FailureResult();
        i_2 localProtocol1 = this.input;
        localProtocol1.t();
        while (true)
        {
            d_2 localField = localProtocol1.f();
            if (localField.a == 0)
            {
                localProtocol1.u();
                this.input.p();
                if (localFailureResult.error != null)
                    throw localFailureResult.error;
                return;
            }
            switch (localField.b)
            {
            case 1:
                if (localField.a == 12)
                {
                    localFailureResult.error = new PlayerException();
                    localFailureResult.error.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            default:
                l_2.a(localProtocol1, localField.a);
                break;
            }
            localProtocol1.g();
        }
    }

    @Override
    public final void addStatusCallback(DeviceCallback paramDeviceCallback)
        throws g_2
    {
        // Mirrors removeStatusCallback, but its argument struct is written with
        // AddStatusCallbackArgs.cbDesc.
        this.output.G(new h_2("addStatusCallback", (byte) 1, ++this.sequenceId));
        AddStatusCallbackArgs localAddStatusCallbackArgs = new AddStatusCallbackArgs(paramDeviceCallback);
        android.support.v4.media.e_2.v("addStatusCallback_args", this.output);
        // Only a non-null callback is written, by its own write method, between w and x.
        if (localAddStatusCallbackArgs.callback != null)
        {
            this.output.w(AddStatusCallbackArgs.cbDesc);
            localAddStatusCallbackArgs.callback.write(this.output);
            this.output.x();
        }
        this.output.y();
        this.output.K();
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "addStatusCallback failed: out of sequence response");
        new AddStatusCallbackResult();
        i_2 localProtocol = this.input;
        localProtocol.t();
        while (true)
        {
            d_2 localField = localProtocol.f();
            if (localField.a == 0)
            {
                localProtocol.u();
                this.input.p();
                return;
            }
            // No reply field is kept; each one goes to l_2.a until the end marker.
            l_2.a(localProtocol, localField.a);
            localProtocol.g();
        }
    }

    @Override
    public final long getDuration()
        throws PlayerException, g_2
    {
        // Same no-argument request as getMediaInfo; the reply carries a long at field id 0.
        this.output.G(new h_2("getDuration", (byte) 1, ++this.sequenceId));
        new EmptyArgs2();
        android.support.v4.media.session.c_2.p("getDuration_args", this.output);
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "getDuration failed: out of sequence response");
        DurationResult localDurationResult = new DurationResult();
        i_2 localProtocol1 = this.input;
        localProtocol1.t();
        while (true)
        {
            d_2 localField = localProtocol1.f();
            if (localField.a == 0)
            {
                localProtocol1.u();
                this.input.p();
                // issetFlags[0] stands in for a null check because duration is a primitive long. A
                // reported duration of 0 still counts as present, while a reply lacking field 0
                // leaves the flag false.
                if (localDurationResult.issetFlags[0])
                    return localDurationResult.duration;
                if (localDurationResult.error != null)
                    throw localDurationResult.error;
                // Example: a reply with no fields leaves the flag false and error null, which
                // gives c_2 code 5.
                throw new c_2(5, "getDuration failed: unknown result");
            }
            switch (localField.b)
            {
            case 0:
                // Only tag 10 is read here, via j(). Any other tag at id 0 goes to l_2.a, and the
                // flag stays false.
                if (localField.a == 10)
                {
                    localDurationResult.duration = localProtocol1.j();
                    localDurationResult.issetFlags[0] = true;
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            case 1:
                if (localField.a == 12)
                {
                    localDurationResult.error = new PlayerException();
                    localDurationResult.error.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            default:
                l_2.a(localProtocol1, localField.a);
                break;
            }
            localProtocol1.g();
        }
    }

    @Override
    public final long getPosition()
        throws PlayerException, g_2
    {
        // Same shape as getDuration, using PositionResult and its own issetFlags[0], so a position
        // of 0 is still returned as a value.
        this.output.G(new h_2("getPosition", (byte) 1, ++this.sequenceId));
        new EmptyArgs3();
        android.support.v4.media.session.c_2.p("getPosition_args", this.output);
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "getPosition failed: out of sequence response");
        PositionResult localPositionResult = new PositionResult();
        i_2 localProtocol1 = this.input;
        localProtocol1.t();
        while (true)
        {
            d_2 localField = localProtocol1.f();
            if (localField.a == 0)
            {
                localProtocol1.u();
                this.input.p();
                // A read value wins over an error when both arrived, as in getDuration.
                if (localPositionResult.issetFlags[0])
                    return localPositionResult.position;
                if (localPositionResult.error != null)
                    throw localPositionResult.error;
                throw new c_2(5, "getPosition failed: unknown result");
            }
            switch (localField.b)
            {
            case 0:
                if (localField.a == 10)
                {
                    localPositionResult.position = localProtocol1.j();
                    localPositionResult.issetFlags[0] = true;
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            case 1:
                if (localField.a == 12)
                {
                    localPositionResult.error = new PlayerException();
                    localPositionResult.error.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            default:
                l_2.a(localProtocol1, localField.a);
                break;
            }
            localProtocol1.g();
        }
    }

    @Override
    public final SimplePlayerStatus getStatus()
        throws PlayerException, g_2
    {
        // Same flow as getMediaInfo, returning a SimplePlayerStatus read from field 0 with tag 12.
        this.output.G(new h_2("getStatus", (byte) 1, ++this.sequenceId));
        new EmptyArgs4();
        android.support.v4.media.session.c_2.p("getStatus_args", this.output);
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "getStatus failed: out of sequence response");
        GetStatusResult localGetStatusResult = new GetStatusResult();
        i_2 localProtocol1 = this.input;
        localProtocol1.t();
        while (true)
        {
            d_2 localField = localProtocol1.f();
            if (localField.a == 0)
            {
                localProtocol1.u();
                this.input.p();
                // Status wins over error if both arrive; a reply with neither gives c_2 code 5.
                if (localGetStatusResult.status != null)
                    return localGetStatusResult.status;
                if (localGetStatusResult.error != null)
                    throw localGetStatusResult.error;
                throw new c_2(5, "getStatus failed: unknown result");
            }
            switch (localField.b)
            {
            case 0:
                if (localField.a == 12)
                {
                    localGetStatusResult.status = new SimplePlayerStatus();
                    localGetStatusResult.status.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            case 1:
                if (localField.a == 12)
                {
                    localGetStatusResult.error = new PlayerException();
                    localGetStatusResult.error.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            default:
                l_2.a(localProtocol1, localField.a);
                break;
            }
            localProtocol1.g();
        }
    }

    @Override
    public final void pause()
        throws PlayerException, g_2
    {
        // Same void pattern as seek, but with no argument fields.
        this.output.G(new h_2("pause", (byte) 1, ++this.sequenceId));
        new EmptyArgs5();
        android.support.v4.media.session.c_2.p("pause_args", this.output);
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "pause failed: out of sequence response");
        ExceptionResult localExceptionResult = new ExceptionResult();
        i_2 localProtocol1 = this.input;
        localProtocol1.t();
        while (true)
        {
            d_2 localField = localProtocol1.f();
            if (localField.a == 0)
            {
                localProtocol1.u();
                this.input.p();
                // Only a PlayerException read from field 1 makes pause fail; a reply without it
                // returns normally.
                if (localExceptionResult.error != null)
                    throw localExceptionResult.error;
                return;
            }
            switch (localField.b)
            {
            case 1:
                if (localField.a == 12)
                {
                    localExceptionResult.error = new PlayerException();
                    localExceptionResult.error.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            default:
                l_2.a(localProtocol1, localField.a);
                break;
            }
            localProtocol1.g();
        }
    }

    @Override
    public final void play()
        throws PlayerException, g_2
    {
        // Matches pause except for the method name and the struct names used.
        this.output.G(new h_2("play", (byte) 1, ++this.sequenceId));
        new EmptyResult();
        android.support.v4.media.session.c_2.p("play_args", this.output);
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "play failed: out of sequence response");
        ErrorResult localErrorResult = new ErrorResult();
        i_2 localProtocol1 = this.input;
        localProtocol1.t();
        while (true)
        {
            d_2 localField = localProtocol1.f();
            if (localField.a == 0)
            {
                localProtocol1.u();
                this.input.p();
                // As in pause, the throw happens only after p() has finished with the reply.
                if (localErrorResult.error != null)
                    throw localErrorResult.error;
                return;
            }
            switch (localField.b)
            {
            case 1:
                if (localField.a == 12)
                {
                    localErrorResult.error = new PlayerException();
                    localErrorResult.error.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            default:
                l_2.a(localProtocol1, localField.a);
                break;
            }
            localProtocol1.g();
        }
    }

    @Override
    public final void stop()
        throws PlayerException, g_2
    {
        // Like pause and play: no arguments, a void result, and field 1 turned into a thrown
        // PlayerException.
        this.output.G(new h_2("stop", (byte) 1, ++this.sequenceId));
        new EmptyResult2();
        android.support.v4.media.session.c_2.p("stop_args", this.output);
        this.output.H();
        this.output.a.c();
        h_2 localMessageHeader = this.input.o();
        if (localMessageHeader.b == 3)
        {
            c_2 localTApplicationException = c_2.a(this.input);
            this.input.p();
            throw localTApplicationException;
        }
        if (localMessageHeader.c != this.sequenceId)
            throw new c_2(4, "stop failed: out of sequence response");
        ServiceErrorResult localServiceErrorResult = new ServiceErrorResult();
        i_2 localProtocol1 = this.input;
        localProtocol1.t();
        while (true)
        {
            d_2 localField = localProtocol1.f();
            if (localField.a == 0)
            {
                localProtocol1.u();
                this.input.p();
                // A stop reply that carries no field 1 returns normally.
                if (localServiceErrorResult.error != null)
                    throw localServiceErrorResult.error;
                return;
            }
            switch (localField.b)
            {
            case 1:
                if (localField.a == 12)
                {
                    localServiceErrorResult.error = new PlayerException();
                    localServiceErrorResult.error.read(localProtocol1);
                    break;
                }
                l_2.a(localProtocol1, localField.a);
                break;
            default:
                l_2.a(localProtocol1, localField.a);
                break;
            }
            localProtocol1.g();
        }
    }

    /**
     * Builds PlayerClient instances through k_2.a from a single i_2.
     */
    public static final class Factory
        implements k_2
    {
        @Override
        public final j_2 a(i_2 paramProtocol)
        {
            // One protocol serves as both input and output, so requests and replies pass through
            // the same object.
            return new PlayerClient(paramProtocol, paramProtocol);
        }
    }
}
