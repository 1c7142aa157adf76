/*
 * Reports the end of one upload so that a queue can move on. As an Rx Consumer, kind 0 reads its
 * argument as a Throwable, shows a failure notice and calls CloudUploadViewModel.finishPathUpload.
 * Any other kind reads a Retrofit Response: on 201 it adds the created item to itemsLiveData and
 * shows progress 100, otherwise it shows a failure, and then it calls finishPathUpload. As a Play
 * services OnFailureListener it serves DriveViewModel instead, reading item as a String and
 * calling removePending.
 */
package app.upload2;

import com.google.android.gms.tasks.OnFailureListener;

import app.drive.DriveViewModel;
import app.model.FileItem;
import retrofit2.Response;
import io.reactivex.rxjava3.functions.Consumer;
import app.utils.NotificationHelper;
import app.viewmodel.base.AppViewModel;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class UploadCompleteListener implements Consumer, OnFailureListener {

    public final int kind;
    /**
     * Typed as AppViewModel because the two listener roles cast it to different view models. The
     * role in use must match the owner actually passed, or the cast throws ClassCastException.
     */
    public final AppViewModel owner;
    public final File file;
    public final String name;
    /**
     * Holds a FileItem folder for the Consumer path and a String for onFailure.
     */
    public final Object item;

    public UploadCompleteListener(AppViewModel owner, File file, String name, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.file = file;
        this.name = name;
        this.item = item;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CloudUploadViewModel cloudUploadViewModel = (CloudUploadViewModel) this.owner;
                File file = this.file;
                String name = this.name;
                FileItem fileItem = (FileItem) this.item;
                Throwable error = (Throwable) obj;
                // The Throwable itself goes unused; only the file's name appears in the notice.
                NotificationHelper.getInstance(cloudUploadViewModel.getAppContext()).showFailed(false, file.getName());
                cloudUploadViewModel.finishPathUpload(name, fileItem);
                return;

            default:
                CloudUploadViewModel cloudUploadViewModel2 = (CloudUploadViewModel) this.owner;
                File file2 = this.file;
                String name2 = this.name;
                FileItem fileItem2 = (FileItem) this.item;
                Response response = (Response) obj;
                Objects.requireNonNull(cloudUploadViewModel2);
                // Only 201 Created counts as success; for example, a 200 lands in the failure
                // branch.
                if (response.code() == 201) {
                    // itemsLiveData must already hold a list from an earlier listing load. The
                    // returned item is appended to that same list object, which is then posted
                    // again.
                    List<FileItem> items = cloudUploadViewModel2.itemsLiveData.getValue();
                    items.add((FileItem) response.body());
                    cloudUploadViewModel2.itemsLiveData.postValue(items);
                    NotificationHelper.getInstance(cloudUploadViewModel2.getAppContext()).showProgress(false, 100, file2.getName());
                } else {
                    NotificationHelper.getInstance(cloudUploadViewModel2.getAppContext()).showFailed(false, file2.getName());
                }
                // finishPathUpload runs on both outcomes so the next queued path still starts.
                cloudUploadViewModel2.finishPathUpload(name2, fileItem2);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        DriveViewModel driveViewModel = (DriveViewModel) this.owner;
        File file = this.file;
        String name = this.name;
        String str = (String) this.item;
        NotificationHelper.getInstance(driveViewModel.appContext).showFailed(false, file.getName());
        // removePending receives the queued path name and the String item that this listener was
        // built with.
        driveViewModel.removePending(name, str);
    }
}
