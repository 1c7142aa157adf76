package app.drive;

import java.util.Comparator;

import app.utils.FileTypeUtils;

public final class FolderFirstComparator implements Comparator {

    public final static FolderFirstComparator instance = new FolderFirstComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        fe.a_2 driveFile = (fe.a_2) obj;
        fe.a_2 driveFile2 = (fe.a_2) obj2;
        boolean isFolder1 = FileTypeUtils.getFileType(driveFile.d).equals("folder");
        // The arguments are swapped so folders sort first. A folder against a non-folder gives -1,
        // and equal kinds give 0.
        return Boolean.compare(FileTypeUtils.getFileType(driveFile2.d).equals("folder"), isFolder1);
    }
}
