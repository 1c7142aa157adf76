/*
 * Uploads one local file into a Drive folder, as a Callable run on a background executor. call()
 * builds metadata with one parent (the folder id, or "root" when null), the given mime type and
 * the file's own name. It pairs that metadata with the file's bytes, sends a files().create and
 * returns the uploaded File. Progress goes to the callback while the upload runs.
 */
package app.drive;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import callback.ResultCallback;

public final class UploadFileTask implements Callable {

    public final DriveSession session;
    public final String parentId;
    public final String mimeType;
    public final File localFile;
    public final ResultCallback callback;

    @Override
    public final Object call() throws IOException {
        DriveSession session = this.session;
        String parentFolderId = this.parentId;
        String mimeType = this.mimeType;
        File localFile = this.localFile;
        ResultCallback callback = this.callback;
        Objects.requireNonNull(session);
        List parents = parentFolderId == null ? Collections.singletonList("root") : Collections.singletonList(parentFolderId);
        com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
        fileMetadata.setParents(parents);
        // The same mime type labels both the metadata and the content below; uploadFile passes the
        // empty string for types it does not map.
        fileMetadata.setMimeType(mimeType);
        fileMetadata.setName(localFile.getName());
        com.google.api.client.http.FileContent fileContent = new com.google.api.client.http.FileContent(mimeType, localFile);
        com.google.api.services.drive.Drive service = session.service;
        com.google.api.services.drive.Drive.Files inner_function = service.files();
        com.google.api.services.drive.Drive.Files.Create uploadRequest = inner_function.create(fileMetadata, fileContent);
        // Unlike the download listeners, this one has no state check, so it reports on every state
        // change, including completion at 100.0.
        com.google.api.client.googleapis.media.MediaHttpUploader uploader = uploadRequest.getMediaHttpUploader();
        // The callback gets the upload progress as a percentage.
        uploader.setProgressListener(progress -> { if (callback != null) callback.onResult(progress.getProgress() * 100.0); });
        // 524288 bytes is 512 KB, a multiple of the 256 KB that resumable uploads require; a 1.5
        // MB file goes up in three chunks.
        uploader.setChunkSize(524288);
        com.google.api.services.drive.model.File uploadedFile = uploadRequest.execute();
        return uploadedFile;
    }

    public UploadFileTask(DriveSession session, String parentId, String mimeType, File localFile, ResultCallback callback) {
        this.session = session;
        this.parentId = parentId;
        this.mimeType = mimeType;
        this.localFile = localFile;
        this.callback = callback;
    }
}
