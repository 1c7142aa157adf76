/*
 * Lists the direct, non-trashed children of one Drive folder, following page tokens to the last
 * page so the returned FileList holds every child. Each file carries only id, name, mimeType,
 * parents, size and modifiedTime.
 */
package app.drive;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileQueryTask implements Callable {

    public final DriveSession session;
    public final String fileId;

    @Override
    public final Object call() throws IOException {
        DriveSession session = this.session;
        String targetFileId = this.fileId;
        com.google.api.services.drive.Drive service = session.service;
        com.google.api.services.drive.Drive.Files inner_function = service.files();
        // A null fileId lists the root folder.
        com.google.api.services.drive.Drive.Files.List listRequest = inner_function.list().setQ("'" + (targetFileId == null ? "root" : targetFileId) + "' in parents and trashed = false").setFields("nextPageToken, files(id, name, mimeType, parents, size, modifiedTime)");
        com.google.api.services.drive.model.FileList result = listRequest.execute();
        // A folder that doesn't fit in one page names the next one; its files are added on.
        while (result.getNextPageToken() != null) {
            com.google.api.services.drive.model.FileList page = listRequest.setPageToken(result.getNextPageToken()).execute();
            // Each page is appended to the first page's list, and its token replaces the old one,
            // so the loop ends at a page that has no token.
            result.getFiles().addAll(page.getFiles());
            result.setNextPageToken(page.getNextPageToken());
        }
        return result;
    }

    public FileQueryTask(DriveSession session, String fileId) {
        this.session = session;
        this.fileId = fileId;
    }
}
