package media.player;

import app.device.service.DeviceCallback;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Every call follows the same order: write the header with a new sequence id, write the arguments,
 * finish the output, then read the reply on the same input. One call must finish before the next
 * starts on this client, or replies and sequence ids get mixed.
 */
public final class PlayerClient
    extends TServiceClient implements Player
{
    public int sequenceId;
    public TProtocol input;
    public TProtocol output;

    public PlayerClient(TProtocol paramProtocol1, TProtocol paramProtocol2)
    {
        super(paramProtocol1, paramProtocol2);
        this.input = paramProtocol1;
        this.output = paramProtocol2;
    }

    @Override
    public final PlayerMediaInfo getMediaInfo()
        throws PlayerException, TException
    {
        // The id is raised before it is sent, and the check below accepts only a reply that
        // carries the same value. After Integer.MAX_VALUE it wraps to Integer.MIN_VALUE and still
        // matches.
        this.output.writeMessageBegin(new TMessage("getMediaInfo", (byte) 1, ++this.sequenceId));
        new EmptyArgs();
        this.output.writeStructBegin(new TStruct("getMediaInfo_args")); this.output.writeFieldStop(); this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        // A reply of kind 3 has no result struct; its body is read as a c_2. The message is
        // finished with p() before the throw, so the next read starts at a message boundary.
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        // A reply to any other call is rejected with code 4 rather than parsed as this one.
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "getMediaInfo failed: out of sequence response");
        StatusResult localGetMediaInfoResult = new StatusResult();
        TProtocol localProtocol1 = this.input;
        localProtocol1.readStructBegin();
        while (true)
        {
            TField localField = localProtocol1.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol1.readStructEnd();
                this.input.readMessageEnd();
                // A returned value wins over an error when both are present. A reply with neither
                // field raises code 5, so this method never returns null.
                if (localGetMediaInfoResult.mediaInfo != null)
                    return localGetMediaInfoResult.mediaInfo;
                if (localGetMediaInfoResult.error != null)
                    throw localGetMediaInfoResult.error;
                throw new TApplicationException(5, "getMediaInfo failed: unknown result");
            }
            switch (localField.id)
            {
            // Field 0 holds the result and field 1 the PlayerException. Both must carry type code
            // 12, or they are skipped like unknown fields.
            case 0:
                if (localField.type == 12)
                {
                    localGetMediaInfoResult.mediaInfo = new PlayerMediaInfo();
                    localGetMediaInfoResult.mediaInfo.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            case 1:
                if (localField.type == 12)
                {
                    localGetMediaInfoResult.error = new PlayerException();
                    localGetMediaInfoResult.error.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            default:
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            }
            localProtocol1.readFieldEnd();
        }
    }

    @Override
    public final void seek(SeekMode paramSeekMode, long paramLong)
        throws PlayerException, TException
    {
        this.output.writeMessageBegin(new TMessage("seek", (byte) 1, ++this.sequenceId));
        SeekArgs localSeekArgs = new SeekArgs(paramSeekMode, paramLong);
        this.output.writeStructBegin(new TStruct("seek_args"));
        // A null mode is left out of the request entirely. The position is always written, so a
        // position of 0 is still sent.
        if (localSeekArgs.seekMode != null)
        {
            this.output.writeFieldBegin(SeekArgs.seekModeField);
            this.output.writeI32(localSeekArgs.seekMode.value);
            this.output.writeFieldEnd();
        }
        this.output.writeFieldBegin(SeekArgs.positionMillisecondsField);
        this.output.writeI64(localSeekArgs.positionMilliseconds);
        this.output.writeFieldEnd();
        this.output.writeFieldStop();
        this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "seek failed: out of sequence response");
        FaultResult localFaultResult = new FaultResult();
        TProtocol localProtocol1 = this.input;
        localProtocol1.readStructBegin();
        while (true)
        {
            TField localField = localProtocol1.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol1.readStructEnd();
                this.input.readMessageEnd();
                // A void reply with no error field counts as success.
                if (localFaultResult.error != null)
                    throw localFaultResult.error;
                return;
            }
            switch (localField.id)
            {
            case 1:
                if (localField.type == 12)
                {
                    localFaultResult.error = new PlayerException();
                    localFaultResult.error.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            default:
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            }
            localProtocol1.readFieldEnd();
        }
    }

    /**
     * This reply carries no declared fields, so every field read is skipped. Only a kind-3 reply
     * or a sequence mismatch can fail the call.
     */
    @Override
    public final void removeStatusCallback(DeviceCallback paramDeviceCallback)
        throws TException
    {
        this.output.writeMessageBegin(new TMessage("removeStatusCallback", (byte) 1, ++this.sequenceId));
        CallbackArgs localCallbackArgs = new CallbackArgs(paramDeviceCallback);
        this.output.writeStructBegin(new TStruct("removeStatusCallback_args"));
        if (localCallbackArgs.callback != null)
        {
            this.output.writeFieldBegin(CallbackArgs.cbField);
            localCallbackArgs.callback.write(this.output);
            this.output.writeFieldEnd();
        }
        this.output.writeFieldStop();
        this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "removeStatusCallback failed: out of sequence response");
        new AddStatusCallbackResult();
        TProtocol localProtocol = this.input;
        localProtocol.readStructBegin();
        while (true)
        {
            TField localField = localProtocol.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol.readStructEnd();
                this.input.readMessageEnd();
                return;
            }
            TProtocolUtil.skip(localProtocol, localField.type);
            localProtocol.readFieldEnd();
        }
    }

    @Override
    public final void setMediaSource(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2, String paramString3)
        throws PlayerException, TException
    {
        this.output.writeMessageBegin(new TMessage("setMediaSource", (byte) 1, ++this.sequenceId));
        PlayRequest localSetMediaSourceArgs = new PlayRequest(paramString1, paramString2, paramBoolean1, paramBoolean2, paramString3);
        this.output.writeStructBegin(new TStruct("setMediaSource_args"));
        if (localSetMediaSourceArgs.source != null)
        {
            this.output.writeFieldBegin(PlayRequest.sourceField);
            this.output.writeString(localSetMediaSourceArgs.source);
            this.output.writeFieldEnd();
        }
        if (localSetMediaSourceArgs.metadataJson != null)
        {
            this.output.writeFieldBegin(PlayRequest.metadataJsonField);
            this.output.writeString(localSetMediaSourceArgs.metadataJson);
            this.output.writeFieldEnd();
        }
        // The two booleans are always sent. The three strings are left out when null, so the
        // receiver cannot tell null from a value that was never set.
        this.output.writeFieldBegin(PlayRequest.autoPlayField);
        this.output.writeBool(localSetMediaSourceArgs.autoPlay);
        this.output.writeFieldEnd();
        this.output.writeFieldBegin(PlayRequest.playInBgField);
        this.output.writeBool(localSetMediaSourceArgs.playInBg);
        this.output.writeFieldEnd();
        if (localSetMediaSourceArgs.info != null)
        {
            this.output.writeFieldBegin(PlayRequest.infoField);
            this.output.writeString(localSetMediaSourceArgs.info);
            this.output.writeFieldEnd();
        }
        this.output.writeFieldStop();
        this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "setMediaSource failed: out of sequence response");
        FailureResult localFailureResult = new FailureResult();
        TProtocol localProtocol1 = this.input;
        localProtocol1.readStructBegin();
        while (true)
        {
            TField localField = localProtocol1.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol1.readStructEnd();
                this.input.readMessageEnd();
                if (localFailureResult.error != null)
                    throw localFailureResult.error;
                return;
            }
            switch (localField.id)
            {
            case 1:
                if (localField.type == 12)
                {
                    localFailureResult.error = new PlayerException();
                    localFailureResult.error.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            default:
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            }
            localProtocol1.readFieldEnd();
        }
    }

    @Override
    public final void addStatusCallback(DeviceCallback paramDeviceCallback)
        throws TException
    {
        this.output.writeMessageBegin(new TMessage("addStatusCallback", (byte) 1, ++this.sequenceId));
        AddStatusCallbackArgs localAddStatusCallbackArgs = new AddStatusCallbackArgs(paramDeviceCallback);
        this.output.writeStructBegin(new TStruct("addStatusCallback_args"));
        if (localAddStatusCallbackArgs.callback != null)
        {
            this.output.writeFieldBegin(AddStatusCallbackArgs.cbDesc);
            localAddStatusCallbackArgs.callback.write(this.output);
            this.output.writeFieldEnd();
        }
        this.output.writeFieldStop();
        this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "addStatusCallback failed: out of sequence response");
        new AddStatusCallbackResult();
        TProtocol localProtocol = this.input;
        localProtocol.readStructBegin();
        while (true)
        {
            TField localField = localProtocol.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol.readStructEnd();
                this.input.readMessageEnd();
                return;
            }
            // Same as removeStatusCallback: the reply body is drained field by field and nothing
            // is kept.
            TProtocolUtil.skip(localProtocol, localField.type);
            localProtocol.readFieldEnd();
        }
    }

    @Override
    public final long getDuration()
        throws PlayerException, TException
    {
        this.output.writeMessageBegin(new TMessage("getDuration", (byte) 1, ++this.sequenceId));
        new EmptyArgs2();
        this.output.writeStructBegin(new TStruct("getDuration_args")); this.output.writeFieldStop(); this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "getDuration failed: out of sequence response");
        DurationResult localDurationResult = new DurationResult();
        TProtocol localProtocol1 = this.input;
        localProtocol1.readStructBegin();
        while (true)
        {
            TField localField = localProtocol1.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol1.readStructEnd();
                this.input.readMessageEnd();
                // A long cannot be null, so a flag marks that field 0 arrived. This lets a
                // duration of 0 be returned instead of being treated as missing.
                if (localDurationResult.issetFlags[0])
                    return localDurationResult.duration;
                if (localDurationResult.error != null)
                    throw localDurationResult.error;
                throw new TApplicationException(5, "getDuration failed: unknown result");
            }
            switch (localField.id)
            {
            case 0:
                if (localField.type == 10)
                {
                    // Only type code 10 sets the flag; any other type for field 0 leaves it false,
                    // which ends in code 5 unless an error arrived.
                    localDurationResult.duration = localProtocol1.readI64();
                    localDurationResult.issetFlags[0] = true;
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            case 1:
                if (localField.type == 12)
                {
                    localDurationResult.error = new PlayerException();
                    localDurationResult.error.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            default:
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            }
            localProtocol1.readFieldEnd();
        }
    }

    @Override
    public final long getPosition()
        throws PlayerException, TException
    {
        this.output.writeMessageBegin(new TMessage("getPosition", (byte) 1, ++this.sequenceId));
        new EmptyArgs3();
        this.output.writeStructBegin(new TStruct("getPosition_args")); this.output.writeFieldStop(); this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "getPosition failed: out of sequence response");
        PositionResult localPositionResult = new PositionResult();
        TProtocol localProtocol1 = this.input;
        localProtocol1.readStructBegin();
        while (true)
        {
            TField localField = localProtocol1.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol1.readStructEnd();
                this.input.readMessageEnd();
                // As in getDuration, a position of 0 is valid because presence is tracked by the
                // flag, not by the value.
                if (localPositionResult.issetFlags[0])
                    return localPositionResult.position;
                if (localPositionResult.error != null)
                    throw localPositionResult.error;
                throw new TApplicationException(5, "getPosition failed: unknown result");
            }
            switch (localField.id)
            {
            case 0:
                if (localField.type == 10)
                {
                    localPositionResult.position = localProtocol1.readI64();
                    localPositionResult.issetFlags[0] = true;
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            case 1:
                if (localField.type == 12)
                {
                    localPositionResult.error = new PlayerException();
                    localPositionResult.error.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            default:
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            }
            localProtocol1.readFieldEnd();
        }
    }

    @Override
    public final SimplePlayerStatus getStatus()
        throws PlayerException, TException
    {
        this.output.writeMessageBegin(new TMessage("getStatus", (byte) 1, ++this.sequenceId));
        new EmptyArgs4();
        this.output.writeStructBegin(new TStruct("getStatus_args")); this.output.writeFieldStop(); this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "getStatus failed: out of sequence response");
        GetStatusResult localGetStatusResult = new GetStatusResult();
        TProtocol localProtocol1 = this.input;
        localProtocol1.readStructBegin();
        while (true)
        {
            TField localField = localProtocol1.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol1.readStructEnd();
                this.input.readMessageEnd();
                // A null status never comes back from here: without status or error the call
                // raises code 5.
                if (localGetStatusResult.status != null)
                    return localGetStatusResult.status;
                if (localGetStatusResult.error != null)
                    throw localGetStatusResult.error;
                throw new TApplicationException(5, "getStatus failed: unknown result");
            }
            switch (localField.id)
            {
            case 0:
                if (localField.type == 12)
                {
                    localGetStatusResult.status = new SimplePlayerStatus();
                    localGetStatusResult.status.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            case 1:
                if (localField.type == 12)
                {
                    localGetStatusResult.error = new PlayerException();
                    localGetStatusResult.error.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            default:
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            }
            localProtocol1.readFieldEnd();
        }
    }

    @Override
    public final void pause()
        throws PlayerException, TException
    {
        this.output.writeMessageBegin(new TMessage("pause", (byte) 1, ++this.sequenceId));
        new EmptyArgs5();
        this.output.writeStructBegin(new TStruct("pause_args")); this.output.writeFieldStop(); this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "pause failed: out of sequence response");
        ExceptionResult localExceptionResult = new ExceptionResult();
        TProtocol localProtocol1 = this.input;
        localProtocol1.readStructBegin();
        while (true)
        {
            TField localField = localProtocol1.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol1.readStructEnd();
                this.input.readMessageEnd();
                if (localExceptionResult.error != null)
                    throw localExceptionResult.error;
                return;
            }
            switch (localField.id)
            {
            case 1:
                if (localField.type == 12)
                {
                    localExceptionResult.error = new PlayerException();
                    localExceptionResult.error.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            default:
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            }
            localProtocol1.readFieldEnd();
        }
    }

    @Override
    public final void play()
        throws PlayerException, TException
    {
        this.output.writeMessageBegin(new TMessage("play", (byte) 1, ++this.sequenceId));
        new EmptyResult();
        this.output.writeStructBegin(new TStruct("play_args")); this.output.writeFieldStop(); this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "play failed: out of sequence response");
        ErrorResult localErrorResult = new ErrorResult();
        TProtocol localProtocol1 = this.input;
        localProtocol1.readStructBegin();
        while (true)
        {
            TField localField = localProtocol1.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol1.readStructEnd();
                this.input.readMessageEnd();
                if (localErrorResult.error != null)
                    throw localErrorResult.error;
                return;
            }
            switch (localField.id)
            {
            case 1:
                if (localField.type == 12)
                {
                    localErrorResult.error = new PlayerException();
                    localErrorResult.error.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            default:
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            }
            localProtocol1.readFieldEnd();
        }
    }

    @Override
    public final void stop()
        throws PlayerException, TException
    {
        this.output.writeMessageBegin(new TMessage("stop", (byte) 1, ++this.sequenceId));
        new EmptyResult2();
        this.output.writeStructBegin(new TStruct("stop_args")); this.output.writeFieldStop(); this.output.writeStructEnd();
        this.output.writeMessageEnd();
        this.output.getTransport().flush();
        TMessage localMessageHeader = this.input.readMessageBegin();
        if (localMessageHeader.type == 3)
        {
            TApplicationException localTApplicationException = TApplicationException.read(this.input);
            this.input.readMessageEnd();
            throw localTApplicationException;
        }
        if (localMessageHeader.seqid != this.sequenceId)
            throw new TApplicationException(4, "stop failed: out of sequence response");
        ServiceErrorResult localServiceErrorResult = new ServiceErrorResult();
        TProtocol localProtocol1 = this.input;
        localProtocol1.readStructBegin();
        while (true)
        {
            TField localField = localProtocol1.readFieldBegin();
            if (localField.type == 0)
            {
                localProtocol1.readStructEnd();
                this.input.readMessageEnd();
                if (localServiceErrorResult.error != null)
                    throw localServiceErrorResult.error;
                return;
            }
            switch (localField.id)
            {
            case 1:
                if (localField.type == 12)
                {
                    localServiceErrorResult.error = new PlayerException();
                    localServiceErrorResult.error.read(localProtocol1);
                    break;
                }
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            default:
                TProtocolUtil.skip(localProtocol1, localField.type);
                break;
            }
            localProtocol1.readFieldEnd();
        }
    }

    public static final class Factory
        implements TServiceClientFactory<PlayerClient>
    {
        @Override
        public final PlayerClient getClient(TProtocol input, TProtocol output)
        {
            return new PlayerClient(input, output);
        }

        @Override
        public final PlayerClient getClient(TProtocol paramProtocol)
        {
            // One protocol object serves as both input and output, so requests and replies share
            // it.
            return new PlayerClient(paramProtocol, paramProtocol);
        }
    }
}
