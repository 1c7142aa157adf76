package app.drive;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.events.ResultCallback;

public final class ExportDownloadTask implements Callable {

    public final DriveSession session;
    public final File localFile;
    public final fe.a_2 driveFile;
    public final ResultCallback callback;

    @Override
    public final Object call() throws IOException {
        DriveSession session = this.session;
        File localFile = this.localFile;
        fe.a_2 driveFile = this.driveFile;
        ResultCallback callback = this.callback;
        Objects.requireNonNull(session);
        // The stream is kept on the shared session so DriveViewModel.onEvent can close it during a
        // transfer. Opening it creates or truncates localFile and throws FileNotFoundException if
        // that fails.
        session.outputStream = new FileOutputStream(localFile);
        // An empty string marks a type with no export format; a null driveFile also leaves it
        // empty.
        String mimeType = "";
        if (driveFile != null) {
            if (driveFile.d.equals("application/vnd.google-apps.document")) {
                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            } else if (driveFile.d.equals("application/vnd.google-apps.presentation")) {
                mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            } else if (driveFile.d.equals("application/vnd.google-apps.spreadsheet")) {
                mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            }
        }
        // Google Docs files are exported to an Office format, anything else is downloaded as is
        if (!TextUtils.isEmpty(mimeType)) {
            ee.a_2 service = session.service;
            ee.a_2.b_2 inner_function = service.new b_2();
            Objects.requireNonNull(driveFile);
            ee.a_2.b_2.d_2 exportRequest = inner_function.new d_2(mimeType);
            ud.a_2 downloader = exportRequest.j;
            // Exports report through UploadCallback and plain downloads through TransferCallback;
            // both turn progress into a percentage for callback.
            downloader.b = new UploadCallback(callback);
            downloader.c = 1000000;
            exportRequest.k(session.outputStream);
        } else {
            ee.a_2 service = session.service;
            ee.a_2.b_2 inner_function = service.new b_2();
            // A null driveFile reaches this branch and throws NullPointerException here.
            Objects.requireNonNull(driveFile);
            ee.a_2.b_2.e_2 getRequest = inner_function.new e_2(null);
            ud.a_2 downloader = getRequest.j;
            downloader.b = new TransferCallback(callback);
            downloader.c = 1000000;
            getRequest.k(session.outputStream);
        }
        // Always returns null; the output is the file written through session.outputStream.
        return null;
    }

    public ExportDownloadTask(DriveSession session, File localFile, fe.a_2 driveFile, ResultCallback callback) {
        this.session = session;
        this.localFile = localFile;
        this.driveFile = driveFile;
        this.callback = callback;
    }
}
