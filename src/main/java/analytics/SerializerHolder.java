/*
 * Mutable holder for an ObjectSerializer, used by InstallIdStore to encode and decode payload
 * bytes.
 */
package analytics;

public final class SerializerHolder<ObjectType>
{
    public ObjectSerializer<ObjectType> serializer;

    public SerializerHolder(ObjectSerializer<ObjectType> objectSerializer) {
        this.serializer = objectSerializer;
    }
}
