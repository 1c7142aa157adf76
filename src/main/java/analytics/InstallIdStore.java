/*
 * Keeps an installation identifier as bytes in a file under the app's no-backup directory,
 * encrypted with a key from a KeyStore alias whenever that key can be read. ensureLoaded must run
 * first, because it creates the store. When an existing record yields bytes, it deletes the file
 * and saves them again through encryptAndStore, so a readable record is rewritten under scheme 2
 * with a fresh IV. decryptPayload decrypts an encrypted record with the scheme matching its stored
 * version, or returns a plain record's payload unchanged. Both methods swallow errors and return
 * null or false.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import app.config.AppContextHolder;
import crypto.IdentityConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public final class InstallIdStore
{
    public byte[] cachedBytes = null;
    /**
     * Created on first use by getSecretKey.
     */
    public KeyStoreHolder keyHolder = null;
    /**
     * Encodes the raw bytes before encryption and decodes them after decryption.
     */
    public final SerializerHolder<byte[]> byteCodec = new SerializerHolder<>(new ByteArraySerializer());
    public AtomicFileStore<InstallRecord> store = null;

    /**
     * Ignores the schema number it is given and always returns an InstallRecordSerializer.
     */
    public static final class InstallRecordSerializerFactory implements SerializerFactory<InstallRecord>
    {
        @Override
        public final ObjectSerializer<InstallRecord> createSerializer(int i) {
            return new InstallRecord.InstallRecordSerializer();
        }
    }

    /**
     * Returns null when there is no record, when key is null, when the IV or payload is missing,
     * or when decryption throws. If store has not been set by ensureLoaded, the
     * NullPointerException is caught below and null is returned.
     */
    public final byte[] decryptPayload(Key key) {
        byte[] result = null;
        try {
            InstallRecord read = this.store.read();
            if (read != null) {
                if (read.encrypted) {
                    byte[] iv = read.iv;
                    byte[] payload = read.payload;
                    int version = read.version;
                    // Pick the scheme whose version matches the stored one, falling back to the first
                    int[] schemes = IdentityConfig.values(3);
                    int scheme = 1;
                    for (int candidate : schemes) {
                        if (IdentityConfig.getValue(candidate) == version) {
                            scheme = candidate;
                            break;
                        }
                    }
                    // InstallRecord reads a zero length back as null, so an encrypted record saved
                    // with an empty IV ends here with a null result.
                    if (iv != null && payload != null) {
                        SerializerHolder<byte[]> serializerHolder = this.byteCodec;
                        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                        Objects.requireNonNull(serializerHolder);
                        Object decoded = null;
                        if (key != null) {
                            try {
                                Cipher cipher = Cipher.getInstance(android.support.v4.media.a_2.h(scheme));
                                cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
                                byte[] decrypted = cipher.doFinal(payload);
                                // Decoding the decrypted bytes through the codec reverses the
                                // serialization done in encryptAndStore.
                                decoded = serializerHolder.serializer.read(new ByteArrayInputStream(decrypted));
                            } catch (InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                                e.getMessage();
                            }
                        }
                        result = (byte[]) decoded;
                    }
                    return result;
                }
                result = read.payload;
            }
        } catch (Throwable th) {
        }
        return result;
    }

    public final boolean encryptAndStore(byte[] value) {
        boolean stored = false;
        try {
            // The old file is removed first, so if a later step throws, no record is left behind.
            FileUtils.deleteFile(getInstallationFile());
            SecureRandom secureRandom = new SecureRandom();
            // A new random 16-byte IV is made on every save and kept in the record for decryption.
            byte[] iv = new byte[16];
            secureRandom.nextBytes(iv);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            SerializerHolder<byte[]> serializerHolder = this.byteCodec;
            Key secretKey = getSecretKey();
            Objects.requireNonNull(serializerHolder);
            byte[] encrypted = null;
            if (value != null && secretKey != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                serializerHolder.serializer.write(outputStream, value);
                byte[] serialized = outputStream.toByteArray();
                try {
                    // Writes always use scheme 2, and the record stores IdentityConfig.getValue(2)
                    // as its version, which is what decryptPayload matches on.
                    Cipher cipher = Cipher.getInstance(android.support.v4.media.a_2.h(2));
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
                    encrypted = cipher.doFinal(serialized);
                } catch (InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                    e.getMessage();
                }
            }
            InstallRecord installRecord;
            if (encrypted != null) {
                installRecord = new InstallRecord(encrypted, iv, true, IdentityConfig.getValue(2));
            } else {
                // Used when there is no key or encryption failed. The raw value is kept without
                // codec encoding, which matches decryptPayload returning a plain payload
                // unchanged.
                installRecord = new InstallRecord(value, new byte[0], false, IdentityConfig.getValue(2));
            }
            this.store.write(installRecord);
            stored = true;
        } catch (Throwable th) {
            th.getMessage();
            Log.getStackTraceString(th);
        }
        return stored;
    }

    /**
     * The path is the no-backup directory, then a hidden subdirectory, then a file named
     * "installationNum". Below API 21 the no-backup directory is the files directory plus
     * "no_backup". Requires AppContextHolder.appContext to be set.
     */
    public static File getInstallationFile() {
        StringBuilder sb = new StringBuilder();
        Context context = AppContextHolder.appContext;
        File file;
        if (StreamUtils.isSdkAtLeast(21)) {
            file = context.getNoBackupFilesDir();
        } else {
            String noBackupPath = android.support.v4.media.e_2.m(new StringBuilder().append(context.getFilesDir().getPath()),
                    File.separator, "no_backup");
            file = new File(noBackupPath);
        }
        StringBuilder dirBuilder = new StringBuilder().append(file.getPath());
        String separator = File.separator;
        String flurryDir = android.support.v4.media.e_2.m(dirBuilder, separator, ".flurryNoBackup");
        sb.append(new File(flurryDir).getPath());
        sb.append(separator);
        sb.append("installationNum");
        return new File(sb.toString());
    }

    /**
     * Returns null when the KeyStore is unavailable, the alias is absent or the key cannot be
     * recovered. No password is passed.
     */
    public final Key getSecretKey() {
        if (this.keyHolder == null) {
            this.keyHolder = new KeyStoreHolder();
        }
        KeyStore keyStore = this.keyHolder.keyStore;
        Key key = null;
        if (keyStore != null) {
            try {
                key = keyStore.getKey("fl.install.id.sec.key", null);
            } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException e) {
            }
        }
        return key;
    }

    public final void ensureLoaded() {
        if (this.store == null) {
            this.store = new AtomicFileStore<>(getInstallationFile(), "installationNum", 1, new InstallRecordSerializerFactory());
            // With a null key an encrypted record decodes to null and is left as it is, while a
            // plain record is rewritten, encrypted if a key now exists.
            byte[] decryptPayload = decryptPayload(getSecretKey());
            if (decryptPayload != null) {
                FileUtils.deleteFile(getInstallationFile());
                encryptAndStore(decryptPayload);
            }
        }
    }
}
