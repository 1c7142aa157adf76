/*
 * A checked exception that doubles as a reply struct holding an optional ModeCode and message.
 * PlayerClient creates one when a reply carries its error field, calls read() to fill it from
 * input, and then throws it. read() assigns only the fields it finds and hands unexpected ones to
 * l_2.a. equals, toString and the copy constructor all treat a null field as absent.
 */
package media.player;

import tn.g_2;
import un.d_2;
import un.i_2;
import un.l_2;

public final class PlayerException extends Exception
{
    public ModeCode error;
    public String message;
    /**
     * The ids 1 and 2 here match what read() accepts: id 1 with tag 8 and id 2 with tag 11.
     */
    public static final d_2 errorDesc = new d_2("error", (byte) 8, (short) 1);
    public static final d_2 messageDesc = new d_2("message", (byte) 11, (short) 2);

    public PlayerException()
    {
    }

    /**
     * Fields absent from the input keep their prior values, since nothing is cleared first. Fields
     * with other ids or tags are passed to l_2.a.
     */
    public final void read(i_2 paramProtocol)
        throws g_2
    {
        paramProtocol.t();
        while (true)
        {
            d_2 localField = paramProtocol.f();
            if (localField.a == 0)
            {
                paramProtocol.u();
                return;
            }
            switch (localField.b)
            {
            default:
                l_2.a(paramProtocol, localField.a);
                break;
            case 1:
                if (localField.a == 8)
                {
                    // Unknown error codes are read as null
                    int value = paramProtocol.i();
                    // Example: 2 maps to ModeCode.TWO, while 3 leaves error null and the loop goes
                    // on to read message.
                    this.error = value != 0 ? value != 1 ? value != 2 ? null : ModeCode.TWO : ModeCode.ONE : ModeCode.ZERO;
                    break;
                }
                l_2.a(paramProtocol, localField.a);
                break;
            case 2:
                if (localField.a == 11)
                {
                    this.message = paramProtocol.s();
                    break;
                }
                l_2.a(paramProtocol, localField.a);
                break;
            }
            paramProtocol.g();
        }
    }

    /**
     * A new instance prints SimplePlayerException(error:null, message:null). A message holding the
     * text null prints the same as a missing one.
     */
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

    /**
     * Neither argument is checked, and nothing is passed to the Exception superclass.
     */
    public PlayerException(ModeCode paramModeCode, String paramString)
    {
        this();
        this.error = paramModeCode;
        this.message = paramString;
    }

    /**
     * Copies only non-null fields, which matches copying both because a new instance starts with
     * nulls. A null argument throws NullPointerException, and the source's stack trace and cause
     * are not carried over.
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
            boolean thisHasError = this.error != null;
            boolean thatHasError = localPlayerException.error != null;
            // Two nulls count as equal, a null against a value as unequal, and otherwise
            // ModeCode.equals decides.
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
        // Every instance hashes to 0, so equal instances always share a hash whatever their
        // fields.
        return 0;
    }

    /**
     * Returns the field rather than the Throwable detail message, which no constructor here sets.
     * The result is null until read() or a constructor assigns message.
     */
    @Override
    public final String getMessage()
    {
        return this.message;
    }
}
