/*
 * Lists a Dropbox folder as folders and media files only, and also serves as a consumer for a
 * shared link or a failed result. As a SingleOnSubscribe, target is the folder path and the
 * emitter gets the filtered list. As a Consumer, kind 1 treats target as a DownloadViewModel and
 * any other kind treats it as a ResultCallback.
 */
package app.dropbox;

import android.text.TextUtils;
import android.widget.Toast;

import com.drarirel.casttotv.screenmirroring.R;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import auth.DropboxAuthHelper;
import app.utils.DateFormatter;
import app.utils.FileTypeUtils;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

/**
 * accept uses kind. subscribe treats target as a folder path.
 */
public final class FolderActions implements io.reactivex.rxjava3.core.SingleOnSubscribe<List<Metadata>>, io.reactivex.rxjava3.functions.Consumer<Object> {

    public final int kind;
    public final Object target;

    public FolderActions(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Pages with listFolder, then listFolderContinue with the returned cursor, until getHasMore is
     * false, so one emission holds the whole folder. A thrown DbxException becomes the Single's
     * error.
     */
    @Override
    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter<List<Metadata>> emitter) throws com.dropbox.core.DbxException {
        String path = (String) target;
        DbxUserFilesRequests client = DropboxAuthHelper.client.files();
        ListFolderResult files;
        files = client.listFolder(path);
        List<Metadata> metadata = new ArrayList<>();

        // Keep folders and media files only.
        while (true) {
            for (int i = 0; i < files.getEntries().size(); i++) {
                Metadata localMetadata = files.getEntries().get(i);
                // Folders are kept whatever their type. Files are kept only when FileTypeUtils
                // reports video, audio or image.
                String fileType = FileTypeUtils.getMediaType(localMetadata.getName());
                if (files.getEntries().get(i) instanceof FolderMetadata) {
                    metadata.add(files.getEntries().get(i));
                } else if (files.getEntries().get(i) instanceof FileMetadata) {
                    if (fileType.equals("video") || fileType.equals("audio") || fileType.equals("image")) {
                        metadata.add(files.getEntries().get(i));
                    }
                }
            }
            if (!files.getHasMore()) {
                break;
            }
            files = client.listFolderContinue(files.getCursor());
        }

        emitter.onSuccess(metadata);
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1: {
                DownloadViewModel viewModel = ((DownloadViewModel) target);
                // An empty value shows no toast and copies nothing. Otherwise the toast appears
                // and DateFormatter copies the value to the clipboard.
                if (!TextUtils.isEmpty(value.toString())) {
                    Toast.makeText(viewModel.application, viewModel.application.getString(R.string.link_coppied), Toast.LENGTH_SHORT).show();
                    DateFormatter.copyToClipboard(viewModel.application, value.toString());
                }
                return;
            }
            default: {
                // value is ignored here. The callback gets Boolean.FALSE, and a null callback is
                // skipped.
                ResultCallback callback = (ResultCallback) target;
                if (callback != null) {
                    callback.onResult(Boolean.FALSE);
                }
                return;
            }
        }
    }
}
