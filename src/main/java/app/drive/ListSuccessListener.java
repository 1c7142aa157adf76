/*
 * Handles a finished folder listing: the files are sorted folders-first, posted to the model's
 * list and loading is cleared, then the optional callback receives true.
 */
package app.drive;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import callback.ResultCallback;

public final class ListSuccessListener implements OnSuccessListener {

    public final DriveViewModel model;
    public final ResultCallback callback;

    @Override
    public final void onSuccess(Object obj) {
        DriveViewModel model = this.model;
        ResultCallback callback = this.callback;
        com.google.api.services.drive.model.FileList listRequest = (com.google.api.services.drive.model.FileList) obj;
        List d = listRequest.getFiles();
        // Folders are listed first.
        Collections.sort(d, FolderFirstComparator.instance);
        // postValue queues the update for the main thread, while the setValue below applies at
        // once, so observers may see loading turn off before the new list arrives.
        model.files.postValue(d);
        // Loading is cleared before the callback runs, so the
        // callback already sees it off.
        model.loading.setValue(false);
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public ListSuccessListener(DriveViewModel model, ResultCallback callback) {
        this.model = model;
        this.callback = callback;
    }
}
