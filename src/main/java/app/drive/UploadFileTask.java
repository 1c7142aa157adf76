package app.drive;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.events.ResultCallback;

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
        // A null parentId uploads into "root".
        List parents = parentFolderId == null ? Collections.singletonList("root") : Collections.singletonList(parentFolderId);
        fe.a_2 fileMetadata = new fe.a_2();
        fileMetadata.f = parents;
        // mimeType can be empty when DriveViewModel matched no type; the same value goes to both
        // the metadata and the content.
        fileMetadata.d = mimeType;
        // Only the file name is sent, never its local directory.
        fileMetadata.e = localFile.getName();
        xd.e_2 fileContent = new xd.e_2(mimeType, localFile);
        ee.a_2 service = session.service;
        ee.a_2.b_2 inner_function = service.new b_2();
        vd.c_2 uploadRequest = inner_function.new b_3(fileMetadata, fileContent);
        ud.c_2 uploader = uploadRequest.i;
        // StatusAcceptor reports true only for a 202 response.
        uploader.k = new StatusAcceptor(callback);
        // 524288 is 512 × 1024.
        uploader.n = 524288;
        fe.a_2 uploadedFile = (fe.a_2) uploadRequest.h();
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
