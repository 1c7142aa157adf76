package app.drive;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileQueryTask implements Callable {

    public final DriveSession session;
    public final String fileId;

    @Override
    public final Object call() throws IOException {
        DriveSession session = this.session;
        String targetFileId = this.fileId;
        ee.a_2 service = session.service;
        ee.a_2.b_2 inner_function = service.new b_2();
        // fileId is always null because the only constructor sets it that way.
        vd.c_2 listRequest = inner_function.new c_2(targetFileId);
        listRequest.h();
        // The request object is returned, and ListSuccessListener receives it on success.
        return listRequest;
    }

    public FileQueryTask(DriveSession session) {
        this.session = session;
        this.fileId = null;
    }
}
