/*
 * Persists one object of type T in a single file through SafeFileStorage, over a StorageBackend
 * built from a name, a schema number and a serializer factory. write opens the file afresh and
 * streams the object into it, deleting the file if any step throws. read returns null when the
 * file is absent and deletes it if decoding throws. Neither method passes an exception to its
 * caller: failure shows only as a missing file or a null result.
 */
package analytics;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AtomicFileStore<T>
{
    public final File file;
    public final SafeFileStorage storage;

    public AtomicFileStore(File file2, String name, int currentSchema, SerializerFactory<T> serializerFactory) {
        this.file = file2;
        this.storage = new SafeFileStorage<>(new StorageBackend<>(name, currentSchema, serializerFactory));
    }

    public final void write(T object) {
        FileOutputStream fileOutputStream = null;
        boolean deleteFile;
        try {
            // A missing parent directory is turned into an exception so that it takes the same
            // cleanup path as a failed write.
            if (!FileUtils.ensureParentDirectory(this.file)) {
                throw new IOException("Cannot create parent directory!");
            }
            fileOutputStream = new FileOutputStream(this.file);
            this.storage.write(fileOutputStream, object);
            // The flag is cleared only after storage.write returns without throwing.
            deleteFile = false;
        } catch (Exception e) {
            this.file.getName();
            Log.getStackTraceString(e);
            deleteFile = true;
        } finally {
            // The stream is closed here, before the delete below runs.
            StreamUtils.closeQuietly(fileOutputStream);
        }
        // A failed write leaves a partial file behind, so drop it
        if (deleteFile) {
            this.file.getName();
            this.file.delete();
        }
    }

    @SuppressWarnings("unchecked")
    public final T read() {
        if (this.file == null) {
            return null;
        }
        if (!this.file.exists()) {
            this.file.getName();
            return null;
        }
        FileInputStream fileInputStream = null;
        Object result = null;
        boolean deleteFile = false;
        try {
            fileInputStream = new FileInputStream(this.file);
            result = this.storage.read(fileInputStream);
        } catch (Exception e) {
            this.file.getName();
            Log.getStackTraceString(e);
            deleteFile = true;
        } finally {
            StreamUtils.closeQuietly(fileInputStream);
        }
        // An unreadable file is treated as corrupt and removed
        if (deleteFile) {
            this.file.getName();
            this.file.delete();
        }
        // Yields null after a failed read, because result is still null when storage.read throws.
        return (T) result;
    }

    /**
     * Returns false when no file is set or the file could not be removed.
     */
    public final boolean delete() {
        File file = this.file;
        if (file == null) {
            return false;
        }
        return file.delete();
    }
}
