/*
 * Orders Drive files so folders come before everything else, judging each mime type by the type
 * FileTypeUtils reports for it.
 */
package app.drive;

import java.util.Comparator;

import app.utils.FileTypeUtils;

public final class FolderFirstComparator implements Comparator {

    public final static FolderFirstComparator instance = new FolderFirstComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        com.google.api.services.drive.model.File driveFile = (com.google.api.services.drive.model.File) obj;
        com.google.api.services.drive.model.File driveFile2 = (com.google.api.services.drive.model.File) obj2;
        boolean isFolder1 = FileTypeUtils.getFileType(driveFile.getMimeType()).equals("folder");
        // The arguments are swapped so that true sorts first: folder against file gives
        // compare(false, true) = -1. Ties give 0, so a stable sort keeps the service's order
        // within each group.
        return Boolean.compare(FileTypeUtils.getFileType(driveFile2.getMimeType()).equals("folder"), isFolder1);
    }
}
