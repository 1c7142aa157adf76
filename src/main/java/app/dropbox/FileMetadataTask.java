package app.dropbox;

import auth.DropboxAuthHelper;

/**
 * Use to load file metadata
 */
public final class FileMetadataTask implements io.reactivex.rxjava3.core.SingleOnSubscribe<com.dropbox.core.v2.files.FolderMetadata> {

    public final String path;

    public FileMetadataTask(String path) {
        this.path = path;
    }

    /**
     * Emits the metadata for path using the shared Dropbox client. Exceptions are caught here and
     * passed on as the emitter's error (e.g. a name already taken).
     */
    @Override
    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter<com.dropbox.core.v2.files.FolderMetadata> emitter) {
        try {
            com.dropbox.core.v2.files.FolderMetadata entry = DropboxAuthHelper.client.files().createFolderV2(path).getMetadata();
            emitter.onSuccess(entry);
        } catch (Exception error) {
            emitter.onError(error);
        }

    }
}
