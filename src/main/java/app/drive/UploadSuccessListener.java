/*
 * Finishes a successful upload: the notification is set to 100 and removePending drops the path,
 * which may start the next upload. The new Drive file is then put at the head of the listing.
 */
package app.drive;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.util.List;

import app.utils.NotificationHelper;

public final class UploadSuccessListener implements OnSuccessListener {

    public final DriveViewModel model;
    public final File file;
    public final String name;
    public final String path;

    @Override
    public final void onSuccess(Object obj) {
        DriveViewModel model = this.model;
        File file = this.file;
        String name = this.name;
        String path = this.path;
        com.google.api.services.drive.model.File driveFile = (com.google.api.services.drive.model.File) obj;
        NotificationHelper.getInstance(model.getApplication()).showProgress(false, 100, file.getName());
        // The name field holds the folder id, which removePending passes on to the next upload.
        model.removePending(name, path);
        List d = model.files.getValue();
        // The new file is inserted in place before posting, so it sits above the folders-first
        // order until the next listing.
        d.add(0, driveFile);
        model.files.postValue(d);
    }

    public UploadSuccessListener(DriveViewModel model, File file, String name, String path) {
        this.model = model;
        this.file = file;
        this.name = name;
        this.path = path;
    }
}
