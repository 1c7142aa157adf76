package media.player;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Exception carried in player replies. The message and error fields are filled by read() from
 * field ids 1 and 2, not by the Exception constructors.
 */
public final class PlayerException extends Exception
{
    public ModeCode error;
    public String message;
    /**
     * The field type code (8) and id (1) here must match what read() accepts for error; a change
     * to one needs the other.
     */
    public static final TField errorDesc = new TField("error", (byte) 8, (short) 1);
    public static final TField messageDesc = new TField("message", (byte) 11, (short) 2);

    public PlayerException()
    {
    }

    /**
     * Reads fields until one with type 0 ends the struct. Unknown ids, or a known id with a
     * different type code, are skipped, and that field keeps its previous value.
     */
    public final void read(TProtocol paramProtocol)
        throws TException
    {
        paramProtocol.readStructBegin();
        while (true)
        {
            TField localField = paramProtocol.readFieldBegin();
            if (localField.type == 0)
            {
                paramProtocol.readStructEnd();
                return;
            }
            switch (localField.id)
            {
            default:
                TProtocolUtil.skip(paramProtocol, localField.type);
                break;
            case 1:
                if (localField.type == 8)
                {
                    // Unknown error codes are read as null
                    int value = paramProtocol.readI32();
                    this.error = value != 0 ? value != 1 ? value != 2 ? null : ModeCode.TWO : ModeCode.ONE : ModeCode.ZERO;
                    break;
                }
                TProtocolUtil.skip(paramProtocol, localField.type);
                break;
            case 2:
                if (localField.type == 11)
                {
                    this.message = paramProtocol.readString();
                    break;
                }
                TProtocolUtil.skip(paramProtocol, localField.type);
                break;
            }
            paramProtocol.readFieldEnd();
        }
    }

    @Override
    public final String toString()
    {
        StringBuffer localStringBuffer = new StringBuffer("SimplePlayerException(");
        localStringBuffer.append("error:");
        if (this.error == null)
            localStringBuffer.append("null");
        else
            localStringBuffer.append(this.error);
        localStringBuffer.append(", ");
        localStringBuffer.append("message:");
        if (this.message == null)
            localStringBuffer.append("null");
        else
            localStringBuffer.append(this.message);
        localStringBuffer.append(")");
        return localStringBuffer.toString();
    }

    public PlayerException(ModeCode paramModeCode, String paramString)
    {
        this();
        this.error = paramModeCode;
        this.message = paramString;
    }

    /**
     * Copies only non-null fields, so a null field in the source stays null here and the copy
     * equals the source.
     */
    public PlayerException(PlayerException paramPlayerException)
    {
        if (paramPlayerException.error != null)
            this.error = paramPlayerException.error;
        if (paramPlayerException.message != null)
            this.message = paramPlayerException.message;
    }

    @Override
    public final boolean equals(Object paramObject)
    {
        boolean bool = false;
        if (paramObject == null)
            return false;
        if (paramObject instanceof PlayerException)
        {
            PlayerException localPlayerException = (PlayerException) paramObject;
            // Two nulls count as equal; null against non-null does not.
            boolean thisHasError = this.error != null;
            boolean thatHasError = localPlayerException.error != null;
            if ((!thisHasError && !thatHasError) || (thisHasError && thatHasError && this.error.equals(localPlayerException.error)))
            {
                boolean thisHasMessage = this.message != null;
                boolean thatHasMessage = localPlayerException.message != null;
                if ((!thisHasMessage && !thatHasMessage) || (thisHasMessage && thatHasMessage && this.message.equals(localPlayerException.message)))
                    bool = true;
            }
        }
        return bool;
    }

    @Override
    public final int hashCode()
    {
        return 0;
    }

    /**
     * Callers of getMessage() see the text that came over the wire, not the text given to the
     * Exception constructor.
     */
    @Override
    public final String getMessage()
    {
        return this.message;
    }
}
