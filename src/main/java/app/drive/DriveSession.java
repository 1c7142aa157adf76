/*
 * Holds the Drive service client and the output stream of the current download, which
 * ExportDownloadTask opens and DriveViewModel closes on a notification event; each new
 * DriveViewModel takes the static instance.
 */
package app.drive;

import java.io.FileOutputStream;

public final class DriveSession {

    public static DriveSession instance;
    public final com.google.api.services.drive.Drive service;
    public FileOutputStream outputStream;

    public DriveSession(com.google.api.services.drive.Drive service) {
        this.service = service;
    }

    /**
     * Maps the three Google editor mime types to the Office extension of their export format, e.g.
     * a spreadsheet gives ".xlsx"; a null file or any other type adds no extension.
     */
    public static String extensionFor(com.google.api.services.drive.model.File file) {
        if (file == null) {
            return "";
        }
        if (file.getMimeType().equals("application/vnd.google-apps.document")) {
            return ".docx";
        }
        if (file.getMimeType().equals("application/vnd.google-apps.presentation")) {
            return ".pptx";
        }
        if (file.getMimeType().equals("application/vnd.google-apps.spreadsheet")) {
            return ".xlsx";
        }
        return "";
    }
}
