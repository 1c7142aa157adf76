package app.drive;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class CreateFolderTask implements Callable {

    public final DriveSession session;
    public final String folderId;
    public final String name;

    @Override
    public final Object call() throws IOException {
        DriveSession session = this.session;
        String parentFolderId = this.folderId;
        String folderName = this.name;
        Objects.requireNonNull(session);
        // A null parent places the folder under "root"; the list always holds exactly one parent.
        // With this constructor folderId is always null.
        List parents = parentFolderId == null ? Collections.singletonList("root") : Collections.singletonList(parentFolderId);
        fe.a_2 folderMetadata = new fe.a_2();
        folderMetadata.f = parents;
        folderMetadata.d = "application/vnd.google-apps.folder";
        folderMetadata.e = folderName;
        ee.a_2 service = session.service;
        ee.a_2.b_2 inner_function = service.new b_2();
        vd.c_2 createRequest = inner_function.new b_3(folderMetadata);
        fe.a_2 createdFolder = (fe.a_2) createRequest.h();
        // A null result from h() becomes an IOException, so the Task fails instead of succeeding
        // with null.
        if (createdFolder != null) {
            return createdFolder;
        }
        throw new IOException("Null result when requesting file creation.");
    }

    public CreateFolderTask(DriveSession session, String name) {
        this.session = session;
        this.folderId = null;
        this.name = name;
    }
}
