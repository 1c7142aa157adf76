/*
 * Wraps a file in an RxJava Single that yields an OkHttp upload body typed
 * application/octet-stream, or fails when the file cannot be read.
 */
package tasks;

import java.io.File;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Kind 4: the file's content as the body of an upload request.
 */
public final class FileOnSubscribe implements SingleOnSubscribe<RequestBody> {

    public final Object owner;
    public final File file;
    public final int kind;

    public FileOnSubscribe(Object owner, File file, int kind) {
        this.owner = owner;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void subscribe(SingleEmitter<RequestBody> emitter) {
        // A missing or unreadable file fails the Single with the path as the message; the return
        // keeps onSuccess from following onError.
        if (!file.canRead()) {
            emitter.onError(new java.io.FileNotFoundException(file.getPath()));
            return;
        }
        emitter.onSuccess(RequestBody.create(file, MediaType.parse("application/octet-stream")));
    }
}
