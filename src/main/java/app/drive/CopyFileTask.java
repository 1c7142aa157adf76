/*
 * Copies a Drive file into a folder under a new name, as a Callable run on a background executor.
 * call() makes two requests in order: a get for the source's metadata, then a copy whose metadata
 * names one destination parent, the source's mime type and the new name. The copied File returned
 * by the service is the result, and a failure in either request surfaces as an IOException from
 * call().
 */
package app.drive;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class CopyFileTask implements Callable {

    public final DriveSession session;
    public final String parentId;
    public final String fileId;
    public final String name;

    @Override
    public final Object call() throws IOException {
        DriveSession session = this.session;
        String destFolderId = this.parentId;
        String sourceFileId = this.fileId;
        String newName = this.name;
        Objects.requireNonNull(session);
        // singletonList gives an immutable list with exactly one parent, so the copy lands in a
        // single folder.
        List destParents = destFolderId == null ? Collections.singletonList("root") : Collections.singletonList(destFolderId);
        com.google.api.services.drive.Drive service = session.service;
        com.google.api.services.drive.Drive.Files inner_function = service.files();
        // The source is read first so the copy keeps its mime type.
        com.google.api.services.drive.Drive.Files.Get getRequest = inner_function.get(sourceFileId);
        com.google.api.services.drive.model.File file = getRequest.execute();
        com.google.api.services.drive.model.File copyMetadata = new com.google.api.services.drive.model.File();
        copyMetadata.setParents(destParents);
        copyMetadata.setMimeType(file.getMimeType());
        copyMetadata.setName(newName);
        // The copy is issued through a fresh files() handle from the same service, after the get
        // has finished.
        com.google.api.services.drive.Drive.Files inner_function2 = session.service.files();
        com.google.api.services.drive.Drive.Files.Copy copyRequest = inner_function2.copy(sourceFileId, copyMetadata);
        return copyRequest.execute();
    }

    /**
     * A null parentId copies into "root".
     */
    public CopyFileTask(DriveSession session, String parentId, String fileId, String name) {
        this.session = session;
        this.parentId = parentId;
        this.fileId = fileId;
        this.name = name;
    }
}
