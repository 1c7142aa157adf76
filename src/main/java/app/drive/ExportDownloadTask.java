/*
 * Downloads one Drive file into a local file, as a Callable run on a background executor. call()
 * first opens a FileOutputStream on localFile and stores it in the session, so DriveViewModel can
 * close it from outside. It then sends one of two requests, an export to an Office format or a
 * plain media get. Both requests stream into that same output stream in chunks and report progress
 * to the callback.
 */
package app.drive;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

import callback.ResultCallback;

public final class ExportDownloadTask implements Callable {

    public final DriveSession session;
    public final File localFile;
    public final com.google.api.services.drive.model.File driveFile;
    public final ResultCallback callback;

    @Override
    public final Object call() throws IOException {
        DriveSession session = this.session;
        File localFile = this.localFile;
        com.google.api.services.drive.model.File driveFile = this.driveFile;
        ResultCallback callback = this.callback;
        Objects.requireNonNull(session);
        // Opening the stream creates or truncates localFile before any request is sent, so a
        // request that fails leaves an empty or partial file.
        session.outputStream = new FileOutputStream(localFile);
        String mimeType = "";
        // Only the three Google editor types get an export format; for a regular file, mimeType
        // stays empty and the else branch fetches it.
        if (driveFile != null) {
            if (driveFile.getMimeType().equals("application/vnd.google-apps.document")) {
                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            } else if (driveFile.getMimeType().equals("application/vnd.google-apps.presentation")) {
                mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            } else if (driveFile.getMimeType().equals("application/vnd.google-apps.spreadsheet")) {
                mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            }
        }
        // Google Docs files are exported to an Office format, anything else is downloaded as is
        if (!TextUtils.isEmpty(mimeType)) {
            com.google.api.services.drive.Drive service = session.service;
            com.google.api.services.drive.Drive.Files inner_function = service.files();
            Objects.requireNonNull(driveFile);
            com.google.api.services.drive.Drive.Files.Export exportRequest = inner_function.export(driveFile.getId(), mimeType);
            com.google.api.client.googleapis.media.MediaHttpDownloader downloader = exportRequest.getMediaHttpDownloader();
            // UploadCallback and TransferCallback both forward getProgress()*100 while the media
            // is in progress, so the two branches report progress the same way.
            downloader.setProgressListener(new UploadCallback(callback));
            // At 1000000 bytes per chunk, a 2.5 MB file takes three ranged requests, with a
            // progress report after each one.
            downloader.setChunkSize(1000000);
            exportRequest.executeMediaAndDownloadTo(session.outputStream);
        } else {
            com.google.api.services.drive.Drive service = session.service;
            com.google.api.services.drive.Drive.Files inner_function = service.files();
            Objects.requireNonNull(driveFile);
            com.google.api.services.drive.Drive.Files.Get getRequest = inner_function.get(driveFile.getId());
            com.google.api.client.googleapis.media.MediaHttpDownloader downloader = getRequest.getMediaHttpDownloader();
            downloader.setProgressListener(new TransferCallback(callback));
            downloader.setChunkSize(1000000);
            getRequest.executeMediaAndDownloadTo(session.outputStream);
        }
        // The result is always null, so success listeners get nothing from it.
        return null;
    }

    public ExportDownloadTask(DriveSession session, File localFile, com.google.api.services.drive.model.File driveFile, ResultCallback callback) {
        this.session = session;
        this.localFile = localFile;
        this.driveFile = driveFile;
        this.callback = callback;
    }
}
