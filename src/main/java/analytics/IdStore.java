/*
 * Reads a stored identifier from the first agent-prefixed file in the app's files directory and
 * writes one to a separate fixed-name file. Both methods go through AppContextHolder.appContext,
 * which must be set before either is called. Read and write failures are swallowed, so loadId
 * yields null and saveId leaves no complete record.
 */
package analytics;

import android.text.TextUtils;
import android.util.Log;

import app.config.AppContextHolder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class IdStore {

    /**
     * Starts empty; neither method here assigns it.
     */
    public String id = "";
    public final Set<String> invalidIds;

    /**
     * invalidIds is built from five fixed values, including empty, null and the string "null", and
     * wrapped as unmodifiable.
     */
    public IdStore() {
        Set<String> hashSet = new HashSet<String>();
        hashSet.add("");
        hashSet.add(null);
        hashSet.add("null");
        hashSet.add("9774d56d682e549c");
        hashSet.add("dead00beef");
        this.invalidIds = Collections.unmodifiableSet(hashSet);
    }

    public final String loadId() {
        String storedId = null;
        File filesDir = AppContextHolder.appContext.getFilesDir();
        if (filesDir == null) {
            return null;
        }
        // Only the first matching name is used; File.list promises no order, so with several
        // matching files the chosen one is not fixed.
        String[] fileNames = filesDir.list(new AgentFileFilter());
        if (fileNames == null || fileNames.length == 0) {
            return null;
        }
        File fileStreamPath = AppContextHolder.appContext.getFileStreamPath(fileNames[0]);
        if (fileStreamPath != null) {
            if (fileStreamPath.exists()) {
                DataInputStream dataInputStream = null;
                try {
                    dataInputStream = new DataInputStream(new FileInputStream(fileStreamPath));
                    // Only files with the expected two-value header are read; the first string is skipped
                    if (46586 == dataInputStream.readUnsignedShort() && 2 == dataInputStream.readUnsignedShort()) {
                        dataInputStream.readUTF();
                        storedId = dataInputStream.readUTF();
                    }
                } catch (Throwable e) {
                    Log.getStackTraceString(e);
                } finally {
                    StreamUtils.closeQuietly(dataInputStream);
                }
                // storedId is still null when the header does not match or reading throws.
                return storedId;
            }
        }
        return null;
    }

    public static void saveId(String id) {
        // Null or empty ids are ignored and no file is written.
        if (!TextUtils.isEmpty(id)) {
            File fileStreamPath = AppContextHolder.appContext.getFileStreamPath(".flurryb.");
            // Writing happens only when prepareForWrite accepts the path.
            if (FileUtils.prepareForWrite(fileStreamPath)) {
                DataOutputStream dataOutputStream = null;
                try {
                    dataOutputStream = new DataOutputStream(new FileOutputStream(fileStreamPath));
                    // The record is an int 1 followed by the id as modified UTF-8.
                    dataOutputStream.writeInt(1);
                    dataOutputStream.writeUTF(id);
                } catch (Throwable e) {
                    Log.getStackTraceString(e);
                } finally {
                    StreamUtils.closeQuietly(dataOutputStream);
                }
            }
        }
    }
}
