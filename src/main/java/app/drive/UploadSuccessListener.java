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
        fe.a_2 driveFile = (fe.a_2) obj;
        // 100 marks completion; uploadFile tracks 0 at the start.
        NotificationHelper.getInstance(model.e()).showProgress(false, 100, file.getName());
        // This runs before the list update because removePending clears uploading and may start
        // the next queued upload.
        model.removePending(name, path);
        List d = model.files.d();
        // New uploads go to the front of the list, which is posted back so observers see it.
        d.add(0, driveFile);
        model.files.l(d);
    }

    public UploadSuccessListener(DriveViewModel model, File file, String name, String path) {
        this.model = model;
        this.file = file;
        this.name = name;
        this.path = path;
    }
}
