/*
 * Holds three optional strings, source, metadata and extra, that getMediaInfo reads from a reply.
 * read() loops over fields by id and assigns only tag-11 fields with ids 1 to 3, passing
 * everything else to l_2.a. The copy constructor, equals and toString all treat a null field as
 * absent, and hashCode returns a constant 0.
 */
package media.player;

import java.io.Serializable;
import tn.g_2;
import un.d_2;
import un.i_2;
import un.l_2;

public final class PlayerMediaInfo
    implements Serializable
{
    public String source;
    public String metadata;
    public String extra;
    /**
     * Ids 1, 2 and 3 here are the same ids read() switches on, each expecting tag 11.
     */
    public static final d_2 sourceDesc = new d_2("source", (byte) 11, (short) 1);
    public static final d_2 metadataDesc = new d_2("metadata", (byte) 11, (short) 2);
    public static final d_2 extraDesc = new d_2("extra", (byte) 11, (short) 3);

    public PlayerMediaInfo()
    {
    }

    /**
     * On a reused instance, fields the new input lacks keep their old values, because nothing is
     * reset before the loop.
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
                if (localField.a == 11)
                {
                    this.source = paramProtocol.s();
                    break;
                }
                l_2.a(paramProtocol, localField.a);
                break;
            case 2:
                if (localField.a == 11)
                {
                    this.metadata = paramProtocol.s();
                    break;
                }
                l_2.a(paramProtocol, localField.a);
                break;
            case 3:
                if (localField.a == 11)
                {
                    this.extra = paramProtocol.s();
                    break;
                }
                l_2.a(paramProtocol, localField.a);
                break;
            }
            paramProtocol.g();
        }
    }

    @Override
    public final String toString()
    {
        // Example: new PlayerMediaInfo("a", null, "c") prints SimplePlayerMediaInfo(source:a,
        // metadata:null, extra:c).
        StringBuffer localStringBuffer = new StringBuffer("SimplePlayerMediaInfo(");
        localStringBuffer.append("source:");
        if (this.source == null)
            localStringBuffer.append("null");
        else
            localStringBuffer.append(this.source);
        localStringBuffer.append(", ");
        localStringBuffer.append("metadata:");
        if (this.metadata == null)
            localStringBuffer.append("null");
        else
            localStringBuffer.append(this.metadata);
        localStringBuffer.append(", ");
        localStringBuffer.append("extra:");
        if (this.extra == null)
            localStringBuffer.append("null");
        else
            localStringBuffer.append(this.extra);
        localStringBuffer.append(")");
        return localStringBuffer.toString();
    }

    /**
     * Takes source, metadata and extra in that order, with no null checks.
     */
    public PlayerMediaInfo(String paramString1, String paramString2, String paramString3)
    {
        this();
        this.source = paramString1;
        this.metadata = paramString2;
        this.extra = paramString3;
    }

    /**
     * Only non-null fields are copied into an instance whose fields start null, so the copy equals
     * the original. A null argument throws NullPointerException.
     */
    public PlayerMediaInfo(PlayerMediaInfo paramPlayerMediaInfo)
    {
        if (paramPlayerMediaInfo.source != null)
            this.source = paramPlayerMediaInfo.source;
        if (paramPlayerMediaInfo.metadata != null)
            this.metadata = paramPlayerMediaInfo.metadata;
        if (paramPlayerMediaInfo.extra != null)
            this.extra = paramPlayerMediaInfo.extra;
    }

    @Override
    public final boolean equals(Object paramObject)
    {
        boolean bool = false;
        if (paramObject == null)
            return false;
        if (paramObject instanceof PlayerMediaInfo)
        {
            PlayerMediaInfo localPlayerMediaInfo = (PlayerMediaInfo) paramObject;
            boolean thisHasSource = this.source != null;
            boolean thatHasSource = localPlayerMediaInfo.source != null;
            // Fields compare in the order source, metadata, extra, stopping at the first mismatch;
            // null equals only null.
            if ((!thisHasSource && !thatHasSource) || (thisHasSource && thatHasSource && this.source.equals(localPlayerMediaInfo.source)))
            {
                boolean thisHasMetadata = this.metadata != null;
                boolean thatHasMetadata = localPlayerMediaInfo.metadata != null;
                if ((!thisHasMetadata && !thatHasMetadata) || (thisHasMetadata && thatHasMetadata && this.metadata.equals(localPlayerMediaInfo.metadata)))
                {
                    boolean thisHasExtra = this.extra != null;
                    boolean thatHasExtra = localPlayerMediaInfo.extra != null;
                    if ((!thisHasExtra && !thatHasExtra) || (thisHasExtra && thatHasExtra && this.extra.equals(localPlayerMediaInfo.extra)))
                        bool = true;
                }
            }
        }
        return bool;
    }

    @Override
    public final int hashCode()
    {
        // A constant 0 keeps hashCode consistent with equals for every pair of instances.
        return 0;
    }
}
