/*
 * Holds one saved installation value, with its payload, IV, encrypted flag and scheme version,
 * plus a serializer for a fixed binary layout. The layout is a boolean flag, then the IV length
 * and IV bytes, then the payload length and payload bytes, then the version, with the numbers
 * written big-endian by DataOutputStream. A null array is written as length 0 and read back as
 * null, so empty arrays do not survive a round trip: a plain record saved with new byte[0] as its
 * IV reads back with a null IV.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class InstallRecord
{
    public final byte[] iv;
    public final byte[] payload;
    public final boolean encrypted;
    public final int version;

    public InstallRecord(byte[] payload2, byte[] iv2, boolean encrypted2, int version2) {
        iv = iv2;
        payload = payload2;
        encrypted = encrypted2;
        version = version2;
    }

    public static final class InstallRecordSerializer implements ObjectSerializer
    {
        @Override
        public final void write(OutputStream outputStream, Object obj) throws IOException {
            InstallRecord installRecord = (InstallRecord) obj;
            if (installRecord != null) {
                SerializerOutputStream serializerOutputStream = new SerializerOutputStream(outputStream);
                serializerOutputStream.writeBoolean(installRecord.encrypted);
                if (installRecord.iv == null) {
                    serializerOutputStream.writeInt(0);
                } else {
                    serializerOutputStream.writeInt(installRecord.iv.length);
                    serializerOutputStream.write(installRecord.iv);
                }
                if (installRecord.payload == null) {
                    serializerOutputStream.writeInt(0);
                } else {
                    serializerOutputStream.writeInt(installRecord.payload.length);
                    serializerOutputStream.write(installRecord.payload);
                }
                serializerOutputStream.writeInt(installRecord.version);
                // The flush goes through to the underlying stream, which stays open because close
                // does nothing.
                serializerOutputStream.flush();
            }
        }

        @Override
        public final Object read(InputStream inputStream) throws IOException {
            DataInputStream serializerInputStream = new SerializerInputStream(inputStream);
            boolean readBoolean = serializerInputStream.readBoolean();
            byte[] payload = null;
            int ivLength = serializerInputStream.readInt();
            byte[] iv = null;
            // A length of 0 leaves the array null rather than empty.
            if (ivLength > 0) {
                iv = new byte[ivLength];
                // readFully throws EOFException on a truncated file, and AtomicFileStore.read then
                // deletes that file.
                serializerInputStream.readFully(iv, 0, ivLength);
            }
            int payloadLength = serializerInputStream.readInt();
            if (payloadLength > 0) {
                payload = new byte[payloadLength];
                serializerInputStream.readFully(payload, 0, payloadLength);
            }
            return new InstallRecord(payload, iv, readBoolean, serializerInputStream.readInt());
        }

        // Closing is a no-op so the underlying stream stays open for the caller
        public static final class SerializerInputStream extends DataInputStream
        {
            public SerializerInputStream(InputStream inputStream) {
                super(inputStream);
            }

            @Override
            public final void close() {
            }
        }

        // Closing is a no-op so the underlying stream stays open for the caller
        public static final class SerializerOutputStream extends DataOutputStream
        {
            public SerializerOutputStream(OutputStream outputStream) {
                super(outputStream);
            }

            @Override
            public final void close() {
            }
        }
    }
}
