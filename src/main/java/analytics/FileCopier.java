/*
 * Moves a file between directory/name locations by copying through NIO channels and then deleting
 * the original.
 */
package analytics;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class FileCopier {

    // Copies source to target, then deletes source once the copy succeeded
    public static boolean copyFile(FilePair source, FilePair target) {
        int valid = 1;
        Object[] pairs = new Object[2];
        pairs[0] = source;
        pairs[1] = target;
        for (Object pair : pairs) {
            if (pair == null) {
                valid = 0;
                break;
            }
        }
        // Either pair being null fails before any file is touched.
        if (valid == 0) {
            return false;
        }
        String[] parts = new String[]{source.dir, source.name, target.dir, target.name};
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                valid = 0;
                break;
            }
        }
        // Any null or empty directory or name also fails early, so no File is built from a missing
        // part.
        if (valid == 0) {
            return false;
        }
        boolean copied = false;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            File sourceFile = new File(source.dir, source.name);
            File targetFile = new File(target.dir, target.name);
            // Missing parent directories are created so opening the output stream does not fail on
            // them.
            targetFile.getParentFile().mkdirs();
            targetFile.delete();
            inputChannel = new FileInputStream(sourceFile).getChannel();
            outputChannel = new FileOutputStream(targetFile).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
            copied = true;
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Both channels are closed whether or not the copy succeeded.
            StreamUtils.closeQuietly(inputChannel);
            StreamUtils.closeQuietly(outputChannel);
        }
        // The result is the outcome of deleting the source, so a successful copy whose source
        // cannot be deleted still returns false.
        return copied ? new File(source.dir, source.name).delete() : copied;
    }
}
