package app.upload2;

import android.app.Application;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiClient;
import app.api.DriveApi;
import app.cloud.ApiCallbacks;
import app.cloud.DriveSession;
import app.events.EventBus;
import app.events.EventSubscriber;
import app.events.NotificationEvent;
import app.model.FileItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.utils.NotificationHelper;
import app.viewmodel.base.AppViewModel;

import com.applovin.exoplayer2.a.d0_2;
import com.applovin.exoplayer2.a.f0;
import com.applovin.exoplayer2.a.k0_2;
import com.applovin.exoplayer2.a.u_2;
import com.drarirel.casttotv.screenmirroring.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one transfer per queue at a time: downloadQueue holds FileItems to download into the save
 * folder, uploadPaths holds local paths to upload.
 */
public final class CloudUploadViewModel extends AppViewModel implements EventSubscriber {

    public MutableLiveData<Boolean> isLoading;

    public MutableLiveData<List<FileItem>> itemsLiveData;

    public DriveSession session;

    public ArrayList<FileItem> downloadQueue;
    public ArrayList<String> uploadPaths;
    public MutableLiveData<Boolean> isDownloading;

    public MutableLiveData<Boolean> isUploading;
    public Boolean uploadCancelled;

    public FileOutputStream outputStream;

    public MutableLiveData<FileItem> currentItemLiveData;

    public CompositeDisposable disposables;
    public int actionMode;
    public Application application;
    /** The running upload's session URL, set when its session opens. */
    public String uploadUrl;
    /** What a paste does when the folder holds a same-named item. */
    public String pasteOption = "rename";

    public CloudUploadViewModel(@NonNull Application application) {
        super(application);

        this.isLoading = new MutableLiveData<>(false);
        this.itemsLiveData = new MutableLiveData<>();
        this.downloadQueue = new ArrayList();
        this.uploadPaths = new ArrayList();
        this.isDownloading = new MutableLiveData<>(false);
        this.isUploading = new MutableLiveData<>(false);
        this.disposables = new CompositeDisposable();
        this.currentItemLiveData = new MutableLiveData<>();
        this.actionMode = 3;
        this.outputStream = null;
        this.uploadCancelled = false;
        this.application = application;

        // Fetches the session at construction; StateCallback kind 0 stores it only on a 200
        // response, and errors are ignored.
        this.disposables.add(((DriveApi) ApiClient.create("https://graph.microsoft.com/v1.0/")).getSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Loading is shown on subscribe and cleared when the request finishes.
                .doOnSubscribe(new LoadingStartCallback(this, 0))
                .doFinally(new StateCallback(this, 0))
                .subscribe(new StateCallback(this, 0), Functions.emptyConsumer()));


        // Paired with unregister in onCleared; NotificationEvent reaches onEvent only while
        // registered.
        EventBus.getInstance().register(this);
    }

    @Override
    public final void onEvent(Object obj) {
        if (obj instanceof NotificationEvent) {
            // The stream is flushed and closed only while a download is marked active; an
            // IOException is printed and otherwise ignored.
            if (isDownloadActive() && outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isUploadActive()) {
                ((DriveApi) ApiClient.create("https://sn3302.up.1drv.com/")).cancelUpload(uploadUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
                uploadCancelled = true;
            }
        }
    }

    public final void cancelUpload() {
        onEvent(new NotificationEvent());
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
        EventBus.getInstance().unregister(this);
    }

    public final void finishDownload(FileItem item) {
        // Counts down from the end so a removal never shifts an index still to be checked; every
        // entry identical to item is removed.
        int size = downloadQueue.size();
        while (true) {
            int i = size - 1;
            if (size <= 0) {
                break;
            }
            if (downloadQueue.get(i) == item) {
                downloadQueue.remove(i);
            }
            size = i;
        }
        // isDownloading is given false before the next item starts, because startDownload returns
        // early while isDownloadActive reports true.
        isDownloading.setValue(false);
        if (!downloadQueue.isEmpty()) {
            startDownload((FileItem) downloadQueue.get(0));
        }
    }

    public final void finishPathUpload(String name, FileItem item) {
        // Same backward scan as finishDownload, but matching paths with equals.
        int size = this.uploadPaths.size();
        while (true) {
            int i = size - 1;
            if (size <= 0) {
                break;
            }
            if (((String) this.uploadPaths.get(i)).equals(name)) {
                this.uploadPaths.remove(i);
            }
            size = i;
        }
        // The next remaining path is uploaded into the same folder item as the one just finished;
        // isUploading stays raised until the last one ends, so Stop reaches each of them.
        if (!this.uploadPaths.isEmpty()) {
            uploadToFolder((String) this.uploadPaths.get(0), item);
        } else {
            this.isUploading.setValue(false);
        }
    }

    public final void uploadToFolder(String name, FileItem item) {
        File file = new File(name);
        // A null item gives an empty folder path; otherwise the drive-root prefix is stripped,
        // e.g. parent "/drive/root:/Trip" and name "Day1" give "/Trip/Day1".
        String folderPath = item != null ? item.parentReference.path.replace("/drive/root:", "") + "/" + item.name : "";
        this.disposables.add(((DriveApi) ApiClient.create("https://graph.microsoft.com/v1.0/"))
                .prepareUpload(folderPath + File.separator + file.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new d0_2(this, name, item), throwable -> finishPathUpload(name, item)));
    }

    public final void startDownload(FileItem item) {
        // The save folder sits under the public Downloads directory and is created if missing; the
        // local file keeps item.name.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + this.application.getString(R.string.folder_save));
        File file2 = new File(file, item.name);
        if (!file.exists()) {
            file.mkdirs();
        }
        // An item is queued once, even while another download runs; finishDownload starts it later.
        if (!this.downloadQueue.contains(item)) {
            this.downloadQueue.add(item);
        }
        if (isDownloadActive()) {
            return;
        }
        this.isDownloading.setValue(true);
        NotificationHelper.getInstance(getAppContext())
                .showProgress(true, 0, item.name);
        this.disposables.add(((DriveApi) ApiClient.create("https://graph.microsoft.com/v1.0/")).downloadContent(item.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new f0(this, item, file2), new k0_2(this, item, 4)));
    }

    /**
     * Loading is given TRUE on subscribe, and CopyLinkAction kind 0 serves only as the finally
     * action, giving FALSE; the filtered list goes to itemsLiveData.
     */
    public final void loadFiles(ApiCallbacks.LoadCallback callback) {
        this.disposables.add(((DriveApi) ApiClient.create("https://graph.microsoft.com/v1.0/"))
                .listItems().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new LoadingStartCallback(this, 0))
                .doFinally(new CopyLinkAction(this, 0))
                .subscribe(new FilterMediaAction(this), new u_2(callback, 5)));
    }


    /**
     * A null value counts as not uploading.
     */
    public final boolean isDownloadActive() {
        if (this.isDownloading.getValue() == null) {
            return false;
        }
        return this.isDownloading.getValue().booleanValue();
    }

    public final boolean isUploadActive() {
        if (this.isUploading.getValue() == null) {
            return false;
        }
        return this.isUploading.getValue().booleanValue();
    }
}
