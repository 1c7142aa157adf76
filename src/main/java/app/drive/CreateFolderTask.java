/*
 * Creates a Drive folder, as a Callable run on a background executor. call() builds metadata with
 * one parent, the Drive folder mime type and the given name, and sends a files().create with no
 * content. It returns the created File, and a request failure or a null response comes out as an
 * IOException.
 */
package app.drive;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class CreateFolderTask implements Callable {

    public final DriveSession session;
    public final String folderId;
    public final String name;

    @Override
    public final Object call() throws IOException {
        DriveSession session = this.session;
        String parentFolderId = this.folderId;
        String folderName = this.name;
        Objects.requireNonNull(session);
        // A null parent places the folder under "root"; the list always holds exactly one parent.
        List parents = parentFolderId == null ? Collections.singletonList("root") : Collections.singletonList(parentFolderId);
        com.google.api.services.drive.model.File folderMetadata = new com.google.api.services.drive.model.File();
        folderMetadata.setParents(parents);
        // This Drive mime type is what makes the created item a folder rather than an empty file.
        folderMetadata.setMimeType("application/vnd.google-apps.folder");
        folderMetadata.setName(folderName);
        com.google.api.services.drive.Drive service = session.service;
        com.google.api.services.drive.Drive.Files inner_function = service.files();
        // The create takes metadata only, with no media content attached, since a folder carries
        // no bytes.
        com.google.api.services.drive.Drive.Files.Create createRequest = inner_function.create(folderMetadata);
        com.google.api.services.drive.model.File createdFolder = createRequest.execute();
        // A null result from execute() becomes an IOException, so the Task fails instead of succeeding
        // with null.
        if (createdFolder != null) {
            return createdFolder;
        }
        throw new IOException("Null result when requesting file creation.");
    }

    public CreateFolderTask(DriveSession session, String folderId, String name) {
        this.session = session;
        this.folderId = folderId;
        this.name = name;
    }
}
