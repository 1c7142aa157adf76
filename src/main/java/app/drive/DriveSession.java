package app.drive;

import java.io.FileOutputStream;

public final class DriveSession {

    /**
     * DriveViewModel copies this when it is constructed, so it must be set before the view model
     * exists.
     */
    public static DriveSession instance;
    public final ee.a_2 service;
    public FileOutputStream outputStream;

    public DriveSession(ee.a_2 service) {
        this.service = service;
    }

    /**
     * Only the three exportable types get an extension; a null file and every other type give "".
     */
    public static String extensionFor(fe.a_2 file) {
        if (file == null) {
            return "";
        }
        if (file.d.equals("application/vnd.google-apps.document")) {
            return ".docx";
        }
        if (file.d.equals("application/vnd.google-apps.presentation")) {
            return ".ppt";
        }
        if (file.d.equals("application/vnd.google-apps.spreadsheet")) {
            return ".xlsx";
        }
        return "";
    }
}
