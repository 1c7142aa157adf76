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
        List destParents = destFolderId == null ? Collections.singletonList("root") : Collections.singletonList(destFolderId);
        ee.a_2 service = session.service;
        ee.a_2.b_2 inner_function = service.new b_2();
        // The source is read first so the copy keeps its d value; a null result throws
        // NullPointerException at file.d.
        vd.c_2 getRequest = inner_function.new e_2(sourceFileId);
        fe.a_2 file = (fe.a_2) getRequest.h();
        fe.a_2 copyMetadata = new fe.a_2();
        copyMetadata.f = destParents;
        copyMetadata.d = file.d;
        copyMetadata.e = newName;
        ee.a_2.b_2 inner_function2 = session.service.new b_2();
        vd.c_2 copyRequest = inner_function2.new a_3(sourceFileId, copyMetadata);
        copyRequest.h();
        return copyRequest;
    }

    /**
     * parentId and fileId are left null, so the copy always targets "root" and the source id
     * passed on is null.
     */
    public CopyFileTask(DriveSession session, String name) {
        this.session = session;
        this.parentId = null;
        this.fileId = null;
        this.name = name;
    }
}
